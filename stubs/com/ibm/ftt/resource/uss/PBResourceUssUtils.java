// Stand-in for the host's USS resource utilities: roots, the file subsystem and remote file lookups.
package com.ibm.ftt.resource.uss;

import com.ibm.ftt.resources.uss.ussphysical.IHFSResource;
import com.ibm.ftt.resources.uss.ussphysical.IUSSSystem;
import com.ibm.ftt.resources.uss.ussphysical.impl.HFSDirectory;
import com.ibm.ftt.resources.uss.ussphysical.impl.USSSystem;

import java.util.Set;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.RemoteFileSubSystem;

public class PBResourceUssUtils
{
	private static final Set<String> BINARY_EXTENSIONS = Set.of("bin", "class", "jar", "zip");

	public static IHFSResource getRoot(IHFSResource resource)
	{
		return new HFSDirectory((USSSystem)resource.getSystem(), Path.ROOT);
	}

	public static RemoteFileSubSystem getFileSubSystem(IUSSSystem system)
	{
		return (RemoteFileSubSystem)system.getSystemImplementation();
	}

	public static IRemoteFile findResource(IUSSSystem system, IPath path)
	{
		String extension = path.getFileExtension();
		// This stub ignores the system and looks nothing up remotely: the handle counts as binary
		// only for the extensions bin, class, jar or zip, in any case.
		return () -> extension != null && BINARY_EXTENSIONS.contains(extension.toLowerCase());
	}
}
