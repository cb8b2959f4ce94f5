// Stand-in for the host's workspace file metadata: a file laid out as .../<SYSTEM>/<HLQ>/<DSN>/<MEMBER>[.ext] names that member.
package com.ibm.ftt.resources.zos;

import com.ibm.ftt.resources.zos.filesystem.PartitionedDataSet;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSSystemImage;

import java.io.File;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;

public class PBSystemIFileProperties
{
	private final IResource resource;

	public PBSystemIFileProperties(IResource resource)
	{
		this.resource = resource;
	}

	public Object getMVSResource()
	{
		IPath path = resource.getFullPath();
		if (path.segmentCount() < 4)
			return null;
		File system = ZOSSystemImage.get(path.segment(path.segmentCount() - 4)).getFolder();
		if (!system.isDirectory())
			return null;
		return new PartitionedDataSet(system, path.segment(path.segmentCount() - 2)).findMember(path.lastSegment());
	}
}
