// Stand-in for the host's PDS implementation: members from its folder.
package com.ibm.ftt.resources.zos.zosphysical.impl;

import com.ibm.ftt.resources.zos.filesystem.MVSResource;
import com.ibm.ftt.resources.zos.filesystem.PartitionedDataSet;
import com.ibm.ftt.resources.zos.zosphysical.IZOSCatalog;
import com.ibm.ftt.resources.zos.zosphysical.IZOSPartitionedDataSet;

import java.util.Arrays;

import org.eclipse.core.runtime.IAdaptable;

public class ZOSPartitionedDataSet extends ZOSDataSet implements IZOSPartitionedDataSet
{
	public ZOSPartitionedDataSet(ZOSSystemImage system, String name)
	{
		super(system, name);
	}

	protected MVSResource createMvsResource()
	{
		return new PartitionedDataSet(system.getFolder(), name);
	}

	public IAdaptable[] members()
	{
		String[] names = getMvsResource().getFile().list();
		if (names == null)
			return new IAdaptable[0];
		Arrays.sort(names);
		return Arrays.stream(names).map(member -> new ZOSDataSetMember(this, member)).toArray(IAdaptable[]::new);
	}

	public IZOSCatalog getCatalog()
	{
		return system.getCatalog();
	}
}
