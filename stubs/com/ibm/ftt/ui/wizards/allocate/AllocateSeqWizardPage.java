// Stand-in for the host's allocate wizard page: system, data set name, record format and length.
package com.ibm.ftt.ui.wizards.allocate;

import com.ibm.ftt.resources.zos.PBResourceMvsUtils;
import com.ibm.ftt.resources.zos.zosphysical.IZOSDataSet;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSSystemImage;
import com.ibm.ftt.rse.mvs.client.tso.utils.TSOCommandProcessor;

import org.eclipse.core.runtime.Path;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.rse.services.files.RemoteFileException;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class AllocateSeqWizardPage extends WizardPage
{
	private String systemName;
	private String dataSetName = "";
	private Text nameText;
	private Text recfmText;
	private Text lreclText;
	private IZOSDataSet newResource;

	public AllocateSeqWizardPage()
	{
		super("allocateSeq");
		setTitle("Allocate Sequential Data Set");
	}

	public void setInitialSystemName(String name)
	{
		systemName = name;
	}

	public void setInitialDatasetName(String name)
	{
		dataSetName = name;
	}

	public void createControl(Composite parent)
	{
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		addField(composite, "System:", systemName).setEditable(false);
		nameText = addField(composite, "Data set name:", dataSetName);
		recfmText = addField(composite, "Record format:", "FB");
		lreclText = addField(composite, "Record length:", "80");
		setControl(composite);
	}

	private Text addField(Composite composite, String label, String value)
	{
		new Label(composite, SWT.NONE).setText(label);
		Text text = new Text(composite, SWT.BORDER);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		text.setText(value);
		return text;
	}

	boolean allocate()
	{
		String name = nameText.getText().trim().toUpperCase();
		IZOSDataSet dataSet = (IZOSDataSet)PBResourceMvsUtils.getResource(ZOSSystemImage.get(systemName), new Path(name), false);
		try
		{
			new TSOCommandProcessor().allocateNewMvsDS(dataSet, name, null, false, "0", "", "", "", "PS", "", recfmText.getText().trim(), lreclText.getText().trim(), "", "", 0);
		}
		catch (RemoteFileException | InterruptedException e)
		{
			setErrorMessage(e.getMessage());
			return false;
		}
		newResource = dataSet;
		return true;
	}

	public IZOSDataSet getNewResource()
	{
		return newResource;
	}
}
