// Stand-in for the Eclipse resources plug-in: the workspace held in the folder named by workspace.root.
package org.eclipse.core.resources;

public final class ResourcesPlugin
{
	public static IWorkspace getWorkspace()
	{
		return () -> new WorkspaceResource.Root();
	}
}
