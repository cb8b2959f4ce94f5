// Stand-in for the host's TSO command processor: LISTDSI and ALLOCATE on the stand-in system's folder.
package com.ibm.ftt.rse.mvs.client.tso.utils;

import com.ibm.ftt.resources.zos.filesystem.DataSet;
import com.ibm.ftt.resources.zos.filesystem.IDataSet;
import com.ibm.ftt.resources.zos.filesystem.MVSResource;
import com.ibm.ftt.resources.zos.filesystem.PartitionedDataSet;
import com.ibm.ftt.resources.zos.zosphysical.IZOSDataSet;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSSystemImage;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Properties;

import org.eclipse.rse.services.files.RemoteFileException;

public class TSOCommandProcessor
{
	public Hashtable<String, String> listdsi(IZOSDataSet dataSet)
	{
		DataSet ds = new DataSet(((ZOSSystemImage)dataSet.getSystem()).getFolder(), dataSet.getName());
		Hashtable<String, String> result = new Hashtable<String, String>();
		String[][] keys = { { "VOLUME", "VOLUME" }, { "ADIRBLK", "DIRBLK" }, { "PRIMARY", "PRIMARY" }, { "SECONDS", "SECONDARY" },
				{ "UNITS", "UNITS" }, { "DSORG", "DSORG" }, { "LRECL", "LRECL" }, { "BLKSIZE", "BLKSIZE" }, { "EXPDT", "EXPDT" },
				{ "RECFM", "RECFM" }, { "DSSMS", "DSNTYPE" }, { "MGMTCLASS", "MGMTCLASS" }, { "DATACLASS", "DATACLASS" }, { "STORCLASS", "STORCLASS" } };
		for (String[] key : keys)
		{
			String value = ds.attribute(key[1]);
			result.put(key[0], value.isEmpty() ? "." : value);
		}
		if (result.get("DSSMS").equals("."))
			result.put("DSSMS", ds.attribute("DSORG").equals("PO") ? "PDS" : "SEQ");
		return result;
	}

	public IDataSet allocateNewMvsDS(IZOSDataSet dataSet, String name, String likeName, boolean pds, String directoryBlocks, String units, String primary,
			String secondary, String organization, String dataSetNameType, String recordFormat, String recordLength, String blockSize, String volume, int maxgens)
			throws RemoteFileException, InterruptedException
	{
		return allocateNewMvsDS(dataSet, name, likeName, pds, directoryBlocks, units, primary, secondary, organization, dataSetNameType, recordFormat,
				recordLength, blockSize, volume, maxgens, null, null, null);
	}

	public IDataSet allocateNewMvsDS(IZOSDataSet dataSet, String name, String likeName, boolean pds, String directoryBlocks, String units, String primary,
			String secondary, String organization, String dataSetNameType, String recordFormat, String recordLength, String blockSize, String volume, int maxgens,
			String managementClass, String storageClass, String dataClass) throws RemoteFileException, InterruptedException
	{
		File systemFolder = ((ZOSSystemImage)dataSet.getSystem()).getFolder();
		String dsn = name.toUpperCase();
		File file = new File(new File(systemFolder, "mvs"), dsn);
		if (file.exists())
			throw new RemoteFileException("Data set " + dsn + " already exists.");
		DataSet like = (likeName == null || likeName.isEmpty()) ? null : new DataSet(systemFolder, likeName);
		String[] keys = { "DIRBLK", "UNITS", "PRIMARY", "SECONDARY", "DSORG", "DSNTYPE", "RECFM", "LRECL", "BLKSIZE", "VOLUME", "MGMTCLASS", "STORCLASS", "DATACLASS" };
		String[] values = { pds ? directoryBlocks : "0", units, primary, secondary, organization, dataSetNameType, recordFormat, recordLength, blockSize, volume,
				managementClass, storageClass, dataClass };
		Properties properties = MVSResource.loadAttributes(systemFolder);
		for (int i = 0; i < keys.length; i++)
		{
			String value = values[i];
			if ((value == null || value.isEmpty()) && like != null)
				value = like.attribute(keys[i]);
			if (keys[i].equals("UNITS") && value != null && value.endsWith("S"))
				value = value.substring(0, value.length() - 1);
			if (value != null && !value.isEmpty())
				properties.setProperty(dsn + '.' + keys[i], value);
		}
		properties.setProperty(dsn + ".DSORG", pds ? "PO" : "PS");
		try
		{
			if (!(pds ? file.mkdirs() : file.createNewFile()))
				throw new RemoteFileException("Data set " + dsn + " cannot be allocated.");
		}
		catch (IOException e)
		{
			throw new RemoteFileException("Data set " + dsn + " cannot be allocated: " + e.getMessage(), e);
		}
		MVSResource.storeAttributes(systemFolder, properties);
		return pds ? new PartitionedDataSet(systemFolder, dsn) : new DataSet(systemFolder, dsn);
	}
}
