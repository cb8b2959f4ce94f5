// Stand-in for the host's workspace physical resource: an IPhysicalResource wrapping a workspace resource.
package com.ibm.ftt.resources.eclipse.eclipsephysical.impl;

import com.ibm.ftt.resources.core.physical.IOSImage;
import com.ibm.ftt.resources.core.physical.IPhysicalContainer;
import com.ibm.ftt.resources.core.physical.IPhysicalResource;

import java.util.Arrays;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;

public abstract class ZResource implements IPhysicalResource
{
	private final IResource referent;

	protected ZResource(IResource referent)
	{
		this.referent = referent;
	}

	public IResource getReferent()
	{
		return referent;
	}

	public String getName()
	{
		return referent.getName();
	}

	public IPath getFullPath()
	{
		return referent.getFullPath();
	}

	public IPhysicalContainer getParent()
	{
		IContainer parent = referent.getParent();
		if (parent instanceof IProject)
		{
			return new ZProject((IProject) parent);
		}
		if (parent instanceof IFolder)
		{
			return new ZFolder((IFolder) parent);
		}
		return null;
	}

	public IOSImage getSystem()
	{
		return null;
	}

	public boolean exists()
	{
		return referent.exists();
	}

	public <T> T getAdapter(Class<T> adapter)
	{
		return adapter.isInstance(this) ? adapter.cast(this) : null;
	}

	IAdaptable[] wrappedMembers()
	{
		try
		{
			return Arrays.stream(((IContainer) referent).members())
					.map(member -> member instanceof IFile ? new ZFile((IFile) member) : new ZFolder((IFolder) member))
					.toArray(IAdaptable[]::new);
		}
		catch (CoreException e)
		{
			return new IAdaptable[0];
		}
	}
}
