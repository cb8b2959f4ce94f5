// Stand-in for the host's MVS resource utilities: roots, handles, preferences, the shell and select-and-reveal.
package com.ibm.ftt.resources.zos;

import com.ibm.ftt.resources.core.physical.IPhysicalResource;
import com.ibm.ftt.resources.zos.zosphysical.IZOSCatalog;
import com.ibm.ftt.resources.zos.zosphysical.IZOSResource;
import com.ibm.ftt.resources.zos.zosphysical.IZOSSystemImage;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSPartitionedDataSet;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSSequentialDataSet;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSSystemImage;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class PBResourceMvsUtils
{
	public static IZOSCatalog getRoot(IZOSResource resource)
	{
		return ((ZOSSystemImage)resource.getSystem()).getCatalog();
	}

	public static boolean isMVS(IPhysicalResource resource)
	{
		return resource instanceof IZOSResource;
	}

	public static IZOSResource getResource(IZOSSystemImage system, IPath path, boolean pds)
	{
		ZOSSystemImage image = (ZOSSystemImage)system;
		return pds ? new ZOSPartitionedDataSet(image, path.toString()) : new ZOSSequentialDataSet(image, path.toString());
	}

	public static IPreferenceStore getPreferenceStore()
	{
		File file = new File(ZOSSystemImage.getRoot(), "preferences.properties");
		PreferenceStore store = new PreferenceStore(file.getPath());
		try
		{
			if (file.exists())
				store.load();
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
		return store;
	}

	public static Shell getShell()
	{
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActivePart().getSite().getShell();
	}

	public static void dataSetSelectandReveal(IPhysicalResource resource)
	{
		System.out.println("Select and reveal: " + resource.getSystem().getName() + ':' + resource.getFullPath());
	}
}
