// Stand-in for the host's HFS resource factory utility.
package com.ibm.ftt.resources.uss.ussphysical.impl;

import com.ibm.ftt.resources.uss.ussphysical.IHFSFile;
import com.ibm.ftt.resources.uss.ussphysical.IHFSResource;

import java.io.File;

import org.eclipse.core.runtime.IPath;

public class USSPhysicalResourceUtility
{
	public static IHFSFile createHFSFile()
	{
		return new HFSFile(null, null);
	}

	public static IHFSResource findHFSResource(USSSystem system, IPath path)
	{
		File file = new File(system.getHfsFolder(), path.toString());
		if (file.isDirectory())
			return new HFSDirectory(system, path);
		return file.isFile() ? new HFSFile(system, path) : null;
	}
}
