// Stand-in for the host's MVS sequential data set: a file under mvs/.
package com.ibm.ftt.resources.zos.filesystem;

import java.io.File;
import java.util.Properties;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.services.files.RemoteFileException;

public class DataSet extends MVSResource implements IDataSet
{
	public DataSet(File systemFolder, String dataSetName)
	{
		super(systemFolder, dataSetName);
	}

	public File getFile()
	{
		return dataSetFile();
	}

	public String getName()
	{
		return dataSetName;
	}

	public void listds(IProgressMonitor monitor) throws RemoteFileException, InterruptedException
	{
		if (!exists())
			throw new RemoteFileException("Data set " + dataSetName + " does not exist.");
	}

	public String getRecfm()
	{
		return attribute("RECFM");
	}

	public String getLrecl()
	{
		return attribute("LRECL");
	}

	public String getBlksize()
	{
		return attribute("BLKSIZE");
	}

	public String getSpaceUnits()
	{
		return attribute("UNITS");
	}

	public String getPrimary()
	{
		return attribute("PRIMARY");
	}

	public String getSecondary()
	{
		return attribute("SECONDARY");
	}

	public void delete(IProgressMonitor monitor) throws RemoteFileException, InterruptedException
	{
		super.delete(monitor);
		Properties properties = loadAttributes(systemFolder);
		properties.keySet().removeIf(key -> ((String)key).startsWith(dataSetName + '.'));
		storeAttributes(systemFolder, properties);
	}
}
