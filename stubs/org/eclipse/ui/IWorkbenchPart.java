// Stand-in for the Eclipse workbench part: its site.
package org.eclipse.ui;

public interface IWorkbenchPart
{
	IWorkbenchPartSite getSite();
}
