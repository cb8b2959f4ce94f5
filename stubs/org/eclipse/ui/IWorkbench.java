// Stand-in for the Eclipse workbench: its active window and operation support.
package org.eclipse.ui;

import org.eclipse.ui.operations.IWorkbenchOperationSupport;

public interface IWorkbench
{
	IWorkbenchWindow getActiveWorkbenchWindow();

	IWorkbenchOperationSupport getOperationSupport();
}
