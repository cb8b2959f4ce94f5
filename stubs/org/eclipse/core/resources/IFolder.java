// Stand-in for the Eclipse workspace folder.
package org.eclipse.core.resources;

public interface IFolder extends IContainer
{
}
