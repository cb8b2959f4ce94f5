// Stand-in for the host's sequential data set implementation.
package com.ibm.ftt.resources.zos.zosphysical.impl;

import com.ibm.ftt.resources.core.physical.IMVSFileMapping;
import com.ibm.ftt.resources.core.physical.util.OperationFailedException;
import com.ibm.ftt.resources.zos.filesystem.DataSet;
import com.ibm.ftt.resources.zos.filesystem.MVSResource;

import java.io.InputStream;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.services.files.RemoteFileException;

public class ZOSSequentialDataSet extends ZOSDataSet
{
	public ZOSSequentialDataSet(ZOSSystemImage system, String name)
	{
		super(system, name);
	}

	protected MVSResource createMvsResource()
	{
		return new DataSet(system.getFolder(), name);
	}

	public void setContents(InputStream contents, boolean force, String encoding, IProgressMonitor monitor) throws OperationFailedException
	{
		doSetContents(null, contents, force, encoding, false, null, monitor);
	}

	public void doSetContents(Object localFile, InputStream contents, boolean force, String encoding, boolean append, IMVSFileMapping mapping, IProgressMonitor monitor) throws OperationFailedException
	{
		try
		{
			getMvsResource().putFile(contents, encoding, append, mapping, monitor);
		}
		catch (RemoteFileException e)
		{
			throw new OperationFailedException(e.getMessage(), "com.ibm.ftt.resources.zos", 268435460, e);
		}
	}
}
