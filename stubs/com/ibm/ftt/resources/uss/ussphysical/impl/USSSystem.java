// Stand-in for the host's USS system image: the folder <zos.root>/<SYSTEM>/hfs, one object per name.
package com.ibm.ftt.resources.uss.ussphysical.impl;

import com.ibm.ftt.resources.uss.ussphysical.IUSSSystem;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSSystemImage;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.rse.subsystems.files.core.subsystems.RemoteFileSubSystem;

public class USSSystem implements IUSSSystem
{
	private static final Map<String, USSSystem> systems = new HashMap<String, USSSystem>();

	private final String name;
	private final RemoteFileSubSystem subSystem;

	private USSSystem(String name)
	{
		this.name = name;
		subSystem = new RemoteFileSubSystem(this);
	}

	public static synchronized USSSystem get(String name)
	{
		return systems.computeIfAbsent(name.toUpperCase(), USSSystem::new);
	}

	public File getHfsFolder()
	{
		return new File(new File(ZOSSystemImage.getRoot(), name), "hfs");
	}

	public String getName()
	{
		return name;
	}

	public Object getSystemImplementation()
	{
		return subSystem;
	}
}
