/*
 * Shows a copy-collision dialog for the given members, with a details pane that shows or hides a
 * read-only text area listing each member's absolute path. When processDetails is asked to show
 * details, it builds the text area once through createTextData, which fills it from the member
 * list, and then resizes the shell to fit. When asked to hide them, it disposes the area and
 * shrinks the shell back to the height of the remaining contents. After the superclass creates the
 * buttons, the OK button is widened.
 */
package com.ibm.ftt.resources.copy.preallocate;

import com.ibm.ftt.resources.zos.ZOSResourcesResources;
import com.ibm.ftt.resources.zos.model.MVSFileResource;

import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.rse.internal.ui.dialogs.SystemCopyDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class MVSMemberCopyDialog extends SystemCopyDialog {

	private String[] columnHeaders = new String[] { "", ZOSResourcesResources.RESID_MEMBER_COLLISION_RESOURCE_COLUMN }; //$NON-NLS-1$

	private Text _text;
	private List<MVSFileResource> _members;

	public MVSMemberCopyDialog(Shell shell, List<MVSFileResource> members) {
		super(shell, ZOSResourcesResources.RESID_MEMBER_COLLISION_DIALOG, members);
		_members = members;
	}

	protected boolean processDetails(boolean hideMode) {
		if (hideMode) {
			if (_text == null) {
				detailsButton.setText(IDialogConstants.HIDE_DETAILS_LABEL);
				Composite composite = getTableComposite();
				// The width is measured before the text area is added, so the shell keeps its
				// width and changes only in height.
				Point windowSize = getShell().computeSize(SWT.DEFAULT, SWT.DEFAULT);
				getDialogArea().computeSize(SWT.DEFAULT, SWT.DEFAULT);
				createTextData(composite.getParent());
				Point newSize = composite.getParent().computeSize(SWT.DEFAULT, SWT.DEFAULT);
				composite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
				getShell().setSize(new Point(windowSize.x, newSize.y));
					
				// processDetails returns true on every path, even when details are already in the
				// requested state.
				return true;
			}

		} else {
			if (_text != null) {
				detailsButton.setText(IDialogConstants.SHOW_DETAILS_LABEL);
				Point windowSize = getShell().getSize();
				
				_text.dispose();
				_text = null;
				Point newSize = getContents().computeSize(SWT.DEFAULT, SWT.DEFAULT);
				getShell().setSize(new Point(windowSize.x, newSize.y));
				
			}
		}
		return true;
	}

	/** Creates the read-only text field listing the paths of the
	 * colliding members.
	 */
	protected Text createTextData(Composite parent) {

		_text = new Text(parent, SWT.BORDER | SWT.V_SCROLL | SWT.WRAP | SWT.READ_ONLY);
		GridData data = new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.FILL_BOTH);
		// The height hint gives the area room for five lines at first; a longer member list
		// scrolls because of V_SCROLL.
		data.heightHint = (_text.getLineHeight() * 5);
		_text.setLayoutData(data);
		populateData(_text);
		return _text;
	}

	private void populateData(Text text) {
		for (MVSFileResource member : _members) {
			String path = member.getAbsolutePath();
			text.append(path);
			text.append("\n");
		}
	}

	public String getColumnText(int column) {
		// Column 0 gives the empty header and column 1 the collision column; any other index
		// throws ArrayIndexOutOfBoundsException.
		return columnHeaders[column];
	}

	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		Button yesButton = getOkButton();
		// Only an existing, enabled OK button is widened: an old width hint of 80 becomes 130. The
		// new GridData replaces the old one and keeps only horizontal fill.
		if (yesButton != null && yesButton.isEnabled()) {
			GridData olddata = ((GridData) yesButton.getLayoutData());
			GridData newdata = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
			// Add 50 to make the button wider
			newdata.widthHint = olddata.widthHint + 50;
			yesButton.setLayoutData(newdata);
		}
	}

}
