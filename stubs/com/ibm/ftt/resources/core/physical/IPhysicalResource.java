// Stand-in for the host's physical resource: a file, folder, data set or member anywhere.
package com.ibm.ftt.resources.core.physical;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;

public interface IPhysicalResource extends IAdaptable
{
	String getName();

	IPath getFullPath();

	IPhysicalContainer getParent();

	IOSImage getSystem();

	boolean exists();
}
