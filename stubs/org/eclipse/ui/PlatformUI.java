// Stand-in for the Eclipse platform UI: one workbench whose window, page, part and site share one shell.
package org.eclipse.ui;

import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.commands.operations.OperationHistoryFactory;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.operations.IWorkbenchOperationSupport;

public final class PlatformUI
{
	private static final Workbench WORKBENCH = new Workbench();

	/**
	 * This stub always returns the same object, which also acts as window, page, part and site,
	 * while Eclipse's getWorkbench throws IllegalStateException when no workbench is running.
	 */
	public static IWorkbench getWorkbench()
	{
		return WORKBENCH;
	}

	private static final class Workbench implements IWorkbench, IWorkbenchWindow, IWorkbenchPage, IWorkbenchPart, IWorkbenchPartSite, IWorkbenchOperationSupport
	{
		private Shell shell;

		public IWorkbenchWindow getActiveWorkbenchWindow()
		{
			return this;
		}

		public IWorkbenchOperationSupport getOperationSupport()
		{
			return this;
		}

		public IWorkbenchPage getActivePage()
		{
			return this;
		}

		public IWorkbenchPart getActivePart()
		{
			return this;
		}

		public IWorkbenchPartSite getSite()
		{
			return this;
		}

		public synchronized Shell getShell()
		{
			if (shell == null || shell.isDisposed())
			{
				Display display = Display.getDefault();
				display.syncExec(() -> shell = new Shell(display));
			}
			return shell;
		}

		public IOperationHistory getOperationHistory()
		{
			return OperationHistoryFactory.getOperationHistory();
		}
	}
}
