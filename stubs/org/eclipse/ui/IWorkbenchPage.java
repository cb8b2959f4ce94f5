// Stand-in for the Eclipse workbench page: its active part.
package org.eclipse.ui;

public interface IWorkbenchPage
{
	IWorkbenchPart getActivePart();
}
