// Stand-in for the host's workspace physical project: its files and folders as physical resources.
package com.ibm.ftt.resources.eclipse.eclipsephysical.impl;

import com.ibm.ftt.resources.core.physical.IPhysicalContainer;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;

public class ZProject extends ZResource implements IPhysicalContainer
{
	public ZProject(IProject project)
	{
		super(project);
	}

	public IAdaptable[] members()
	{
		return wrappedMembers();
	}
}
