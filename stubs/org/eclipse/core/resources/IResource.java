// Stand-in for the Eclipse workspace resource: a file, folder, project or the root, backed by the folder on disk.
package org.eclipse.core.resources;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IResource
{
	int DEPTH_INFINITE = 2;

	String getName();

	IPath getFullPath();

	IContainer getParent();

	IProject getProject();

	void refreshLocal(int depth, IProgressMonitor monitor) throws CoreException;

	IPath getLocation();

	boolean exists();

	void copy(IPath destination, boolean force, IProgressMonitor monitor) throws CoreException;
}
