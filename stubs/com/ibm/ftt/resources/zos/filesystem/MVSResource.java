// Stand-in for the host's MVS file layer: data sets and members as files under <zos.root>/<SYSTEM>/mvs, attributes in datasets.properties.
package com.ibm.ftt.resources.zos.filesystem;

import com.ibm.ftt.resources.core.physical.IMVSFileMapping;
import com.ibm.ftt.resources.core.physical.MVSFileMapping;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.Properties;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.services.files.RemoteFileException;

/**
 * Keeps each data set and member as a local file under the system folder's mvs directory, with
 * attributes in datasets.properties, where the product reads and writes them on a remote z/OS
 * system.
 */
public abstract class MVSResource implements IMVSResource
{
	/**
	 * isMinerSince compares against this fixed version, so its answer never depends on a connected
	 * host, unlike the product, which asks the host it is connected to.
	 */
	private static final String SERVER_VERSION = "9.1";
	private static final Map<String, String> DEFAULTS = Map.of("RECFM", "FB", "LRECL", "80", "BLKSIZE", "3200", "UNITS", "TRACK",
			"PRIMARY", "1", "SECONDARY", "1", "HOSTCP", "IBM-037", "LOCALCP", "UTF-8");

	protected final File systemFolder;
	protected final String dataSetName;

	protected MVSResource(File systemFolder, String dataSetName)
	{
		this.systemFolder = systemFolder;
		this.dataSetName = dataSetName.toUpperCase();
	}

	public static String memberName(String nameOrPath)
	{
		String name = nameOrPath.substring(Math.max(nameOrPath.lastIndexOf('/'), nameOrPath.lastIndexOf('\\')) + 1);
		int dot = name.indexOf('.');
		return (dot > -1 ? name.substring(0, dot) : name).toUpperCase();
	}

	public abstract File getFile();

	protected File dataSetFile()
	{
		return new File(new File(systemFolder, "mvs"), dataSetName);
	}

	public boolean exists()
	{
		return getFile().exists();
	}

	public String attribute(String key)
	{
		String value = loadAttributes(systemFolder).getProperty(dataSetName + '.' + key);
		if (value != null)
			return value;
		if (key.equals("DSORG"))
			return dataSetFile().isDirectory() ? "PO" : "PS";
		if (key.equals("DIRBLK"))
			return dataSetFile().isDirectory() ? "5" : "0";
		return DEFAULTS.getOrDefault(key, "");
	}

	public static Properties loadAttributes(File systemFolder)
	{
		Properties properties = new Properties();
		File file = new File(systemFolder, "datasets.properties");
		if (file.exists())
		{
			try (InputStream in = new FileInputStream(file))
			{
				properties.load(in);
			}
			catch (IOException e)
			{
				throw new IllegalStateException(e);
			}
		}
		return properties;
	}

	public static void storeAttributes(File systemFolder, Properties properties) throws RemoteFileException
	{
		try (OutputStream out = new FileOutputStream(new File(systemFolder, "datasets.properties")))
		{
			properties.store(out, null);
		}
		catch (IOException e)
		{
			throw new RemoteFileException(e.getMessage(), e);
		}
	}

	public InputStream getContents() throws RemoteFileException
	{
		try
		{
			return new FileInputStream(getFile());
		}
		catch (IOException e)
		{
			throw new RemoteFileException(getName() + " cannot be read: " + e.getMessage(), e);
		}
	}

	public void checkHostCp() throws RemoteFileException
	{
		String hostCp = getHostCp();
		try
		{
			if (Charset.isSupported(hostCp))
				return;
		}
		catch (IllegalArgumentException e)
		{
			// an illegal name is as unknown as an unsupported one
		}
		throw new RemoteFileException("The host code page " + hostCp + " of " + getName() + " is not supported.");
	}

	public boolean isMinerSince(String version)
	{
		String[] have = SERVER_VERSION.split("\\.");
		String[] want = version.split("\\.");
		for (int i = 0; i < Math.max(have.length, want.length); i++)
		{
			int h = i < have.length ? Integer.parseInt(have[i]) : 0;
			int w = i < want.length ? Integer.parseInt(want[i]) : 0;
			if (h != w)
				return h > w;
		}
		return true;
	}

	public String getExtension()
	{
		String ext = attribute("EXT");
		return ext.isEmpty() ? null : ext;
	}

	public boolean isBinary()
	{
		return attribute("RECFM").equals("U");
	}

	public String getHostCp()
	{
		return attribute("HOSTCP");
	}

	public String getLocalCp()
	{
		return attribute("LOCALCP");
	}

	public IMVSFileMapping getMVSFileMapping()
	{
		MVSFileMapping mapping = new MVSFileMapping();
		mapping.setHostCodePage(getHostCp());
		mapping.setLocalCodePage(getLocalCp());
		mapping.setTransferMode(isBinary() ? "binary" : "text");
		return mapping;
	}

	public void copy(String name, IProgressMonitor monitor) throws RemoteFileException, InterruptedException
	{
		String target = name.toUpperCase();
		if (new File(dataSetFile().getParentFile(), target).exists())
			throw new RemoteFileException("Data set " + target + " already exists.");
		Properties properties = loadAttributes(systemFolder);
		for (String key : new String[] { "RECFM", "LRECL", "BLKSIZE", "UNITS", "PRIMARY", "SECONDARY", "HOSTCP", "LOCALCP", "VOLUME", "MGMTCLASS", "STORCLASS", "DATACLASS", "EXT" })
			if (!attribute(key).isEmpty())
				properties.setProperty(target + '.' + key, attribute(key));
		properties.setProperty(target + ".DSORG", "PS");
		writeTo(new File(dataSetFile().getParentFile(), target));
		storeAttributes(systemFolder, properties);
	}

	public void copy(IPartitionedDataSet pds, String name, IProgressMonitor monitor) throws RemoteFileException, InterruptedException
	{
		File folder = ((MVSResource)pds).getFile();
		if (!folder.isDirectory())
			throw new RemoteFileException("Partitioned data set " + pds.getName() + " does not exist.");
		writeTo(new File(folder, memberName(name)));
	}

	private void writeTo(File target) throws RemoteFileException
	{
		try
		{
			Files.copy(getFile().toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		catch (IOException e)
		{
			throw new RemoteFileException(getName() + " cannot be copied: " + e.getMessage(), e);
		}
	}

	public void delete(IProgressMonitor monitor) throws RemoteFileException, InterruptedException
	{
		File file = getFile();
		File[] children = file.listFiles();
		if (children != null)
			for (File child : children)
				child.delete();
		if (!file.delete())
			throw new RemoteFileException(getName() + " cannot be deleted.");
	}

	public void putFile(InputStream contents, String encoding, boolean append, IMVSFileMapping mapping, IProgressMonitor monitor) throws RemoteFileException
	{
		try (OutputStream out = new FileOutputStream(getFile(), append))
		{
			contents.transferTo(out);
			contents.close();
		}
		catch (IOException e)
		{
			throw new RemoteFileException(getName() + " cannot be written: " + e.getMessage(), e);
		}
	}
}
