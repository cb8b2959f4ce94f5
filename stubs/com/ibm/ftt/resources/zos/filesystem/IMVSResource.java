// Stand-in for the host's MVS file layer resource: a data set or member on the system.
package com.ibm.ftt.resources.zos.filesystem;

import com.ibm.ftt.resources.core.physical.IMVSFileMapping;

import java.io.InputStream;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.services.files.RemoteFileException;

public interface IMVSResource
{
	String getName();

	void checkHostCp() throws RemoteFileException;

	boolean isMinerSince(String version);

	String getExtension();

	boolean isBinary();

	String getHostCp();

	String getLocalCp();

	IMVSFileMapping getMVSFileMapping();

	void copy(String name, IProgressMonitor monitor) throws RemoteFileException, InterruptedException;

	void copy(IPartitionedDataSet pds, String name, IProgressMonitor monitor) throws RemoteFileException, InterruptedException;

	void delete(IProgressMonitor monitor) throws RemoteFileException, InterruptedException;

	void putFile(InputStream contents, String encoding, boolean append, IMVSFileMapping mapping, IProgressMonitor monitor) throws RemoteFileException;
}
