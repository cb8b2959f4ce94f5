// Stand-in for the Eclipse workspace container: a resource that holds files and folders.
package org.eclipse.core.resources;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

public interface IContainer extends IResource
{
	IResource[] members() throws CoreException;

	IFile getFile(IPath path);
}
