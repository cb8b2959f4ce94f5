// Stand-in for the Eclipse workbench part site: the shell the part lives in.
package org.eclipse.ui;

import org.eclipse.swt.widgets.Shell;

public interface IWorkbenchPartSite
{
	Shell getShell();
}
