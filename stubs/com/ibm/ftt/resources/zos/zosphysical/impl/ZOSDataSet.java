// Stand-in for the host's z/OS data set implementation: /<DSN> on its system.
package com.ibm.ftt.resources.zos.zosphysical.impl;

import com.ibm.ftt.resources.core.physical.IPhysicalContainer;
import com.ibm.ftt.resources.zos.filesystem.IDataSet;
import com.ibm.ftt.resources.zos.zosphysical.IZOSDataSet;
import com.ibm.ftt.resources.zos.zosphysical.RecordFormat;
import com.ibm.ftt.resources.zos.zosphysical.ZOSDataSetCharacteristics;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public abstract class ZOSDataSet extends ZOSResource implements IZOSDataSet
{
	protected final String name;

	protected ZOSDataSet(ZOSSystemImage system, String name)
	{
		super(system);
		this.name = name.toUpperCase();
	}

	public String getName()
	{
		return name;
	}

	public IPath getFullPath()
	{
		return new Path("/" + name);
	}

	public IPhysicalContainer getParent()
	{
		return system.getCatalog();
	}

	public ZOSDataSetCharacteristics getCharacteristics()
	{
		return new ZOSDataSetCharacteristics(new RecordFormat(((IDataSet)getMvsResource()).getRecfm()));
	}
}
