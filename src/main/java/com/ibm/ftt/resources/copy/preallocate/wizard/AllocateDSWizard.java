/*
 * Runs the inherited sequential data set allocation wizard for a known destination: its page is
 * prefilled with the catalog's system name and the given data set name, and after a successful
 * finish the new data set is kept for the caller.
 */
package com.ibm.ftt.resources.copy.preallocate.wizard;

import com.ibm.ftt.resources.zos.zosphysical.IZOSCatalog;
import com.ibm.ftt.resources.zos.zosphysical.IZOSDataSet;
import com.ibm.ftt.ui.wizards.allocate.AllocateSeqWizard;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * 
 * Input: destination MF name and destination catalog resource
 * Outputs: created data set resource
 */
public class AllocateDSWizard extends AllocateSeqWizard {
	public static final String COPY_RIGHT = "  Licensed Materials - Property of IBM, 5724-T07, Copyright IBM Corp. 2013 All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	protected IZOSDataSet targetDS = null;
	protected String destDSName = null;
	protected IZOSCatalog destCatalog = null;
	protected IStructuredSelection emptySelection = null;

	public AllocateDSWizard(String destDSName, IZOSCatalog dest) {
		super();
		this.destDSName = destDSName;
		this.destCatalog = dest;
		// This one empty selection is returned by every getSelection call.
		emptySelection = new StructuredSelection();
	}

	public IStructuredSelection getSelection() {
		return emptySelection;
	}

	public void addPages() {
		super.addPages();
		if (mainPage != null) {
			// The catalog given to the constructor must not be null, or adding pages throws.
			String initialSystemName = this.destCatalog.getSystem().getName();
			mainPage.setInitialSystemName(initialSystemName);
			mainPage.setInitialDatasetName(destDSName);
		}
	}

	public boolean performFinish() {
		if (super.performFinish()) {
			// Set only when the inherited finish succeeds; a failed finish leaves targetDS
			// unchanged.
			this.targetDS = fAllocatePDSWizardPage.getNewResource();
			return true;
		}
		return false;
	}
	
	/**
	 * Returns null until performFinish has succeeded.
	 */
	public IZOSDataSet getCreatedDataSet() {
		return targetDS;
	}
}
