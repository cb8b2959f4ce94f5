// Stand-in for the host's z/OS resource implementation: a handle over its MVS file layer resource.
package com.ibm.ftt.resources.zos.zosphysical.impl;

import com.ibm.ftt.resources.core.physical.IOSImage;
import com.ibm.ftt.resources.core.physical.util.OperationFailedException;
import com.ibm.ftt.resources.zos.filesystem.IMVSResource;
import com.ibm.ftt.resources.zos.filesystem.MVSResource;
import com.ibm.ftt.resources.zos.zosphysical.IZOSResource;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract class ZOSResource implements IZOSResource
{
	protected final ZOSSystemImage system;
	private MVSResource mvsResource;

	protected ZOSResource(ZOSSystemImage system)
	{
		this.system = system;
	}

	protected abstract MVSResource createMvsResource();

	public MVSResource getMvsResource()
	{
		if (mvsResource == null)
			mvsResource = createMvsResource();
		return mvsResource;
	}

	public void setMvsResource(IMVSResource resource)
	{
		mvsResource = (MVSResource)resource;
	}

	public void notifyPendingReplaceOfMVSResource()
	{
		mvsResource = null;
	}

	public IOSImage getSystem()
	{
		return system;
	}

	public boolean exists()
	{
		return getMvsResource().exists();
	}

	public void delete(boolean force, IProgressMonitor monitor) throws OperationFailedException
	{
		try
		{
			getMvsResource().delete(monitor);
		}
		catch (Exception e)
		{
			throw new OperationFailedException(e.getMessage(), "com.ibm.ftt.resources.zos", 268435460, e);
		}
	}

	public <T> T getAdapter(Class<T> adapter)
	{
		return adapter.isInstance(this) ? adapter.cast(this) : null;
	}
}
