// Stand-in for the Eclipse workbench window: its active page.
package org.eclipse.ui;

public interface IWorkbenchWindow
{
	IWorkbenchPage getActivePage();
}
