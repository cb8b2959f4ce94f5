// Stand-in for the host's mapping proposer lookup: finds proposers registered as Java services.
package com.ibm.ftt.resources.zos.util.extension;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

public class MappingProposerContributorFinder
{
	public static List<IMappingProposer> findMappingProposers()
	{
		List<IMappingProposer> proposers = new ArrayList<IMappingProposer>();
		for (IMappingProposer proposer : ServiceLoader.load(IMappingProposer.class))
		{
			proposers.add(proposer);
		}
		return proposers;
	}
}
