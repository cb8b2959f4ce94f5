// Stand-in for the host's persistent property store: <zos.root>/properties.properties, keys <SYSTEM>:<full path>#<name>.
package com.ibm.ftt.resources.core.impl;

import com.ibm.ftt.resources.core.physical.IPhysicalResource;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSSystemImage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class PhysicalPropertyManager
{
	private static final PhysicalPropertyManager manager = new PhysicalPropertyManager();

	public static PhysicalPropertyManager getManager()
	{
		return manager;
	}

	private static String key(IPhysicalResource resource, String path)
	{
		return resource.getSystem().getName() + ':' + path + '#';
	}

	public void copyPersistentProperties(IPhysicalResource source, IPhysicalResource dest)
	{
		transfer(source, key(dest, dest.getFullPath().toString()), false);
	}

	public void copyPersistentProperties(IPhysicalResource source, IPhysicalResource dest, String name)
	{
		transfer(source, key(dest, dest.getFullPath().append(name).toString()), false);
	}

	public void movePersistentProperties(IPhysicalResource source, IPhysicalResource dest)
	{
		transfer(source, key(dest, dest.getFullPath().toString()), true);
	}

	private synchronized void transfer(IPhysicalResource source, String targetKey, boolean remove)
	{
		File file = new File(ZOSSystemImage.getRoot(), "properties.properties");
		if (!file.exists())
			return;
		Properties properties = new Properties();
		try
		{
			try (InputStream in = new FileInputStream(file))
			{
				properties.load(in);
			}
			String sourceKey = key(source, source.getFullPath().toString());
			for (String key : properties.stringPropertyNames())
			{
				if (key.startsWith(sourceKey))
				{
					properties.setProperty(targetKey + key.substring(sourceKey.length()), properties.getProperty(key));
					if (remove)
						properties.remove(key);
				}
			}
			try (OutputStream out = new FileOutputStream(file))
			{
				properties.store(out, null);
			}
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
