// Stand-in for the host's mapping proposer extension: proposes a file mapping for a copy.
package com.ibm.ftt.resources.zos.util.extension;

import com.ibm.ftt.resources.core.physical.IMVSFileMapping;
import com.ibm.ftt.resources.core.physical.IPhysicalFile;
import com.ibm.ftt.resources.core.physical.IPhysicalResource;

public interface IMappingProposer
{
	IMVSFileMapping proposeMapping(IPhysicalFile source, IPhysicalResource target);
}
