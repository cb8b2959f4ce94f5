// Stand-in for the host's HFS resource implementation: an HFS path on a system.
package com.ibm.ftt.resources.uss.ussphysical.impl;

import com.ibm.ftt.resources.core.physical.IOSImage;
import com.ibm.ftt.resources.core.physical.IPhysicalContainer;
import com.ibm.ftt.resources.uss.ussphysical.IHFSResource;

import java.io.File;

import org.eclipse.core.runtime.IPath;

public abstract class HFSResource implements IHFSResource
{
	protected USSSystem system;
	protected IPath path;

	protected HFSResource(USSSystem system, IPath path)
	{
		this.system = system;
		this.path = path;
	}

	public File getFile()
	{
		return new File(system.getHfsFolder(), path.toString());
	}

	public String getName()
	{
		return path.lastSegment();
	}

	public IPath getFullPath()
	{
		return path;
	}

	public IPhysicalContainer getParent()
	{
		return new HFSDirectory(system, path.removeLastSegments(1));
	}

	public IOSImage getSystem()
	{
		return system;
	}

	public boolean exists()
	{
		return getFile().exists();
	}

	public <T> T getAdapter(Class<T> adapter)
	{
		return adapter.isInstance(this) ? adapter.cast(this) : null;
	}
}
