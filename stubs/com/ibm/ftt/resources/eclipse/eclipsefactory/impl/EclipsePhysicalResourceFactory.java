// Stand-in for the host's workspace physical resource factory: wraps workspace resources as physical resources.
package com.ibm.ftt.resources.eclipse.eclipsefactory.impl;

import com.ibm.ftt.resources.core.factory.IPhysicalResourceFactory;
import com.ibm.ftt.resources.core.physical.IPhysicalContainer;
import com.ibm.ftt.resources.core.physical.IPhysicalResource;
import com.ibm.ftt.resources.eclipse.eclipsephysical.impl.ZFile;
import com.ibm.ftt.resources.eclipse.eclipsephysical.impl.ZFolder;
import com.ibm.ftt.resources.eclipse.eclipsephysical.impl.ZProject;
import com.ibm.ftt.resources.eclipse.eclipsephysical.impl.ZResource;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;

public class EclipsePhysicalResourceFactory implements IPhysicalResourceFactory
{
	public IPhysicalResource getPhysicalResource(IPhysicalContainer parent, Class<?> type, String name)
	{
		// This stub ignores the type argument and always yields a ZFile, so this method never
		// gives a folder.
		return new ZFile(((IContainer) ((ZResource) parent).getReferent()).getFile(IPath.forPosix(name)));
	}

	public IPhysicalResource createPhysicalResource(IResource resource)
	{
		if (resource instanceof IFile)
		{
			return new ZFile((IFile) resource);
		}
		if (resource instanceof IFolder)
		{
			return new ZFolder((IFolder) resource);
		}
		if (resource instanceof IProject)
		{
			return new ZProject((IProject) resource);
		}
		return null;
	}
}
