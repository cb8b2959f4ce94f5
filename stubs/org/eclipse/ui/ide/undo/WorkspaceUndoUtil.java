// Stand-in for the Eclipse workspace undo utility: the UI info adapter that carries a shell.
package org.eclipse.ui.ide.undo;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.swt.widgets.Shell;

public final class WorkspaceUndoUtil
{
	public static IAdaptable getUIInfoAdapter(Shell shell)
	{
		return new IAdaptable()
		{
			public <T> T getAdapter(Class<T> adapter)
			{
				return adapter == Shell.class ? adapter.cast(shell) : null;
			}
		};
	}
}
