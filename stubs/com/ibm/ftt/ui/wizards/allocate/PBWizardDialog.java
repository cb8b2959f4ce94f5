// Stand-in for the host's wizard dialog.
package com.ibm.ftt.ui.wizards.allocate;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

public class PBWizardDialog extends WizardDialog
{
	public PBWizardDialog(Shell parentShell, IWizard wizard)
	{
		super(parentShell, wizard);
	}
}
