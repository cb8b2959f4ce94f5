// Stand-in for the host's allocate sequential data set wizard: one page, and Finish allocates through TSO.
package com.ibm.ftt.ui.wizards.allocate;

import org.eclipse.jface.wizard.Wizard;

public class AllocateSeqWizard extends Wizard
{
	protected AllocateSeqWizardPage mainPage;
	protected AllocateSeqWizardPage fAllocatePDSWizardPage;

	public void addPages()
	{
		mainPage = new AllocateSeqWizardPage();
		fAllocatePDSWizardPage = mainPage;
		addPage(mainPage);
	}

	public boolean performFinish()
	{
		return mainPage.allocate();
	}
}
