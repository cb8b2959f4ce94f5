// Stand-in for the Eclipse workspace: the way to its root.
package org.eclipse.core.resources;

public interface IWorkspace
{
	IWorkspaceRoot getRoot();
}
