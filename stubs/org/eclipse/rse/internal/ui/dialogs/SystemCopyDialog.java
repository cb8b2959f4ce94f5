// Stand-in for the remote systems copy confirmation dialog: a table of resources with Details, Yes and Cancel buttons.
package org.eclipse.rse.internal.ui.dialogs;

import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

public class SystemCopyDialog extends Dialog
{
	protected Button detailsButton;

	private final List<?> objects;
	private String title;
	private String description;
	private String cancelButtonLabel = IDialogConstants.CANCEL_LABEL;
	private Label descriptionLabel;
	private Composite tableComposite;
	private boolean showDetails = true;
	private boolean cancelled = true;

	public SystemCopyDialog(Shell shell, String title, List<?> objects)
	{
		super(shell);
		this.title = title;
		this.objects = objects;
	}

	public void setTitle(String title)
	{
		this.title = title;
		if (getShell() != null && !getShell().isDisposed())
		{
			getShell().setText(title != null ? title : "");
		}
	}

	public void setDescription(String description)
	{
		this.description = description;
		if (descriptionLabel != null && !descriptionLabel.isDisposed())
		{
			descriptionLabel.setText(description != null ? description : "");
			descriptionLabel.getParent().layout();
		}
	}

	public void setCancelButtonLabel(String label)
	{
		cancelButtonLabel = label;
		Button cancelButton = getButton(IDialogConstants.CANCEL_ID);
		if (cancelButton != null && !cancelButton.isDisposed())
		{
			cancelButton.setText(label);
			cancelButton.getParent().layout();
		}
	}

	public boolean wasCancelled()
	{
		return cancelled;
	}

	public String getColumnText(int column)
	{
		return "";
	}

	protected boolean processDetails(boolean show)
	{
		return true;
	}

	protected Composite getTableComposite()
	{
		return tableComposite;
	}

	public Button getOkButton()
	{
		return getButton(IDialogConstants.OK_ID);
	}

	public int open()
	{
		cancelled = true;
		showDetails = true;
		return super.open();
	}

	protected void configureShell(Shell shell)
	{
		super.configureShell(shell);
		shell.setText(title != null ? title : "");
	}

	protected Control createDialogArea(Composite parent)
	{
		Composite composite = (Composite) super.createDialogArea(parent);

		descriptionLabel = new Label(composite, SWT.WRAP);
		descriptionLabel.setText(description != null ? description : "");
		GridData labelData = new GridData(GridData.FILL_HORIZONTAL);
		labelData.widthHint = convertHorizontalDLUsToPixels(IDialogConstants.MINIMUM_MESSAGE_AREA_WIDTH);
		descriptionLabel.setLayoutData(labelData);

		tableComposite = new Composite(composite, SWT.NONE);
		GridLayout tableLayout = new GridLayout();
		tableLayout.marginWidth = 0;
		tableLayout.marginHeight = 0;
		tableComposite.setLayout(tableLayout);
		tableComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

		Table table = new Table(tableComposite, SWT.BORDER | SWT.FULL_SELECTION | SWT.V_SCROLL | SWT.H_SCROLL);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		GridData tableData = new GridData(GridData.FILL_BOTH);
		tableData.heightHint = table.getItemHeight() * 8;
		table.setLayoutData(tableData);

		for (int i = 0; i < 2; i++)
		{
			TableColumn column = new TableColumn(table, SWT.LEFT);
			column.setText(getColumnText(i));
		}
		if (objects != null)
		{
			for (Object object : objects)
			{
				TableItem item = new TableItem(table, SWT.NONE);
				item.setText(0, "");
				item.setText(1, String.valueOf(object));
			}
		}
		for (TableColumn column : table.getColumns())
		{
			column.pack();
		}
		return composite;
	}

	protected void createButtonsForButtonBar(Composite parent)
	{
		detailsButton = createButton(parent, IDialogConstants.DETAILS_ID, IDialogConstants.SHOW_DETAILS_LABEL, false);
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.YES_LABEL, true);
		createButton(parent, IDialogConstants.CANCEL_ID, cancelButtonLabel, false);
	}

	protected void buttonPressed(int buttonId)
	{
		if (buttonId == IDialogConstants.DETAILS_ID)
		{
			if (processDetails(showDetails))
			{
				showDetails = !showDetails;
			}
			return;
		}
		super.buttonPressed(buttonId);
	}

	protected void okPressed()
	{
		cancelled = false;
		super.okPressed();
	}
}
