// Stand-in for the Eclipse workbench operation support: the operation history undoable work runs through.
package org.eclipse.ui.operations;

import org.eclipse.core.commands.operations.IOperationHistory;

public interface IWorkbenchOperationSupport
{
	IOperationHistory getOperationHistory();
}
