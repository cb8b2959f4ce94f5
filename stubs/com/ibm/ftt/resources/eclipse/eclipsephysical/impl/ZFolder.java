// Stand-in for the host's workspace physical folder: its files and folders as physical resources.
package com.ibm.ftt.resources.eclipse.eclipsephysical.impl;

import com.ibm.ftt.resources.core.physical.IPhysicalContainer;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IAdaptable;

public class ZFolder extends ZResource implements IPhysicalContainer
{
	public ZFolder(IFolder folder)
	{
		super(folder);
	}

	public IAdaptable[] members()
	{
		return wrappedMembers();
	}
}
