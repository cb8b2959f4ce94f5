// Stand-in for the Eclipse workspace root: finds workspace resources by path or file system location.
package org.eclipse.core.resources;

import org.eclipse.core.runtime.IPath;

public interface IWorkspaceRoot extends IContainer
{
	IFile getFileForLocation(IPath location);

	IResource findMember(IPath path);
}
