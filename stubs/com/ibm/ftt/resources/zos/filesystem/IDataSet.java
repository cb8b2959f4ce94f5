// Stand-in for the host's MVS data set with its attributes.
package com.ibm.ftt.resources.zos.filesystem;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.services.files.RemoteFileException;

public interface IDataSet extends IMVSResource
{
	void listds(IProgressMonitor monitor) throws RemoteFileException, InterruptedException;

	String getRecfm();

	String getLrecl();

	String getBlksize();

	String getSpaceUnits();

	String getPrimary();

	String getSecondary();
}
