// Stand-in for the host's HFS directory implementation.
package com.ibm.ftt.resources.uss.ussphysical.impl;

import com.ibm.ftt.resources.uss.ussphysical.IHFSDirectory;

import java.util.Arrays;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;

public class HFSDirectory extends HFSResource implements IHFSDirectory
{
	public HFSDirectory(USSSystem system, IPath path)
	{
		super(system, path);
	}

	public IAdaptable[] members()
	{
		String[] names = getFile().list();
		if (names == null)
			return new IAdaptable[0];
		Arrays.sort(names);
		return Arrays.stream(names).map(name -> USSPhysicalResourceUtility.findHFSResource(system, path.append(name))).toArray(IAdaptable[]::new);
	}
}
