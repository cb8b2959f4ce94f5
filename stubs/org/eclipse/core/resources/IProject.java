// Stand-in for the Eclipse workspace project: a top-level folder of the workspace.
package org.eclipse.core.resources;

public interface IProject extends IContainer
{
}
