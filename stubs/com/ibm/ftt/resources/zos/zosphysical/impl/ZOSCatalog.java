// Stand-in for the host's z/OS catalog: every data set under the system's mvs/ folder.
package com.ibm.ftt.resources.zos.zosphysical.impl;

import com.ibm.ftt.resources.core.physical.IOSImage;
import com.ibm.ftt.resources.core.physical.IPhysicalContainer;
import com.ibm.ftt.resources.zos.zosphysical.IZOSCatalog;

import java.io.File;
import java.util.Arrays;
import java.util.Objects;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;

public class ZOSCatalog implements IZOSCatalog
{
	private final ZOSSystemImage system;

	ZOSCatalog(ZOSSystemImage system)
	{
		this.system = system;
	}

	private File mvsFolder()
	{
		return new File(system.getFolder(), "mvs");
	}

	public IAdaptable findMember(String name, IProgressMonitor monitor)
	{
		File file = new File(mvsFolder(), name.toUpperCase());
		if (file.isDirectory())
			return new ZOSPartitionedDataSet(system, name);
		if (file.isFile())
			return new ZOSSequentialDataSet(system, name);
		return null;
	}

	public IAdaptable[] members()
	{
		String[] names = mvsFolder().list();
		if (names == null)
			return new IAdaptable[0];
		Arrays.sort(names);
		return Arrays.stream(names).map(name -> findMember(name, null)).filter(Objects::nonNull).toArray(IAdaptable[]::new);
	}

	public String getName()
	{
		return system.getName();
	}

	public IPath getFullPath()
	{
		return Path.ROOT;
	}

	public IPhysicalContainer getParent()
	{
		return null;
	}

	public IOSImage getSystem()
	{
		return system;
	}

	public boolean exists()
	{
		return system.getFolder().isDirectory();
	}

	public <T> T getAdapter(Class<T> adapter)
	{
		return adapter.isInstance(this) ? adapter.cast(this) : null;
	}
}
