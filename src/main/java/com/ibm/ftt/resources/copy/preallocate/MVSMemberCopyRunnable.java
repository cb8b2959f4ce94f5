/*
 * Shows the member-collision dialog for a list of existing members and records whether the user
 * accepted it. run builds the dialog, relabels cancel as "No to all", applies the title if one was
 * given, opens the dialog and stores the outcome. getOk reports that outcome, so it is meaningful
 * only after run has finished; before that it returns false.
 */
package com.ibm.ftt.resources.copy.preallocate;

import com.ibm.ftt.resources.zos.ZOSResourcesResources;
import com.ibm.ftt.resources.zos.model.MVSFileResource;

import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;

public class MVSMemberCopyRunnable implements Runnable {

	private List<MVSFileResource> _existingMembers;
	private boolean _ok = false;
	private String _dialogTitle = null;

	public MVSMemberCopyRunnable(List<MVSFileResource> existingMembers) {
		this._existingMembers = existingMembers;
	}

	public MVSMemberCopyRunnable(List<MVSFileResource> existingMembers, String dialogTitle) {
		this._existingMembers = existingMembers;
		this._dialogTitle = dialogTitle;
	}

	public void run() {

		// The dialog gets no parent shell, and because it creates SWT widgets, run must execute on
		// the display thread.
		MVSMemberCopyDialog dlg = new MVSMemberCopyDialog(null, _existingMembers);
		dlg.setCancelButtonLabel(IDialogConstants.NO_TO_ALL_LABEL);
		dlg.setDescription(ZOSResourcesResources.RESID_MEMBER_COLLISION_COPY_VERBIAGE);
		
		if (this._dialogTitle != null) {
			dlg.setTitle(this._dialogTitle);
		}

		dlg.open();

		// The stored result comes only from wasCancelled, checked after open returns.
		if (!dlg.wasCancelled()) {
			_ok = true;
		} else {
			_ok = false;
		}
	}

	/**
	 * Get the value of the user's selection from the Overwrite Panel
	 * @return true if the user did not cancel the dialog, false otherwise
	 */
	public boolean getOk() {
		return _ok;
	}

}
