// Stand-in for the host's MVS member.
package com.ibm.ftt.resources.zos.filesystem;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.services.files.RemoteFileException;

public interface IMember extends IMVSResource
{
	IPartitionedDataSet getPartitionedDataSet();

	void copyModule(IPartitionedDataSet pds, String name, IProgressMonitor monitor) throws RemoteFileException, InterruptedException;
}
