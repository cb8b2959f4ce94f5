// Stand-in for the host's z/OS system image: the folder <zos.root>/<SYSTEM>, one object per name.
package com.ibm.ftt.resources.zos.zosphysical.impl;

import com.ibm.ftt.resources.zos.zosphysical.IZOSSystemImage;
import com.ibm.ftt.rse.mvs.client.subsystems.MVSFileSubSystem;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ZOSSystemImage implements IZOSSystemImage
{
	private static final Map<String, ZOSSystemImage> systems = new HashMap<String, ZOSSystemImage>();

	private final String name;
	private final MVSFileSubSystem subSystem;
	private final ZOSCatalog catalog;

	private ZOSSystemImage(String name)
	{
		this.name = name;
		subSystem = new MVSFileSubSystem();
		catalog = new ZOSCatalog(this);
	}

	public static synchronized ZOSSystemImage get(String name)
	{
		return systems.computeIfAbsent(name.toUpperCase(), ZOSSystemImage::new);
	}

	public static File getRoot()
	{
		return new File(System.getProperty("zos.root", "zos"));
	}

	public File getFolder()
	{
		return new File(getRoot(), name);
	}

	public String getName()
	{
		return name;
	}

	public Object getSystemImplementation()
	{
		return subSystem;
	}

	public ZOSCatalog getCatalog()
	{
		return catalog;
	}
}
