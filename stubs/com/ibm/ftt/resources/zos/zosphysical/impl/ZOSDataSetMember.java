// Stand-in for the host's member implementation: contents and create over its data set's folder.
package com.ibm.ftt.resources.zos.zosphysical.impl;

import com.ibm.ftt.resources.core.physical.IMVSFileMapping;
import com.ibm.ftt.resources.core.physical.IPhysicalContainer;
import com.ibm.ftt.resources.core.physical.util.OperationFailedException;
import com.ibm.ftt.resources.zos.filesystem.Member;
import com.ibm.ftt.resources.zos.filesystem.MVSResource;
import com.ibm.ftt.resources.zos.zosphysical.IZOSDataSetMember;
import com.ibm.ftt.resources.zos.zosphysical.IZOSPartitionedDataSet;

import java.io.InputStream;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.services.files.RemoteFileException;

public class ZOSDataSetMember extends ZOSResource implements IZOSDataSetMember
{
	private final ZOSPartitionedDataSet dataSet;
	private final String memberName;
	private IMVSFileMapping mappingOverride;

	public ZOSDataSetMember(ZOSPartitionedDataSet dataSet, String name)
	{
		super(dataSet.system);
		this.dataSet = dataSet;
		this.memberName = MVSResource.memberName(name);
	}

	protected MVSResource createMvsResource()
	{
		return new Member(system.getFolder(), dataSet.getName(), memberName);
	}

	public String getName()
	{
		String ext = dataSet.getMvsResource().getExtension();
		return ext == null ? memberName : memberName + '.' + ext;
	}

	public String getNameWithoutExtension()
	{
		return memberName;
	}

	public String getFileExtension()
	{
		return dataSet.getMvsResource().getExtension();
	}

	public IPath getFullPath()
	{
		return dataSet.getFullPath().append(memberName);
	}

	public IPhysicalContainer getParent()
	{
		return dataSet;
	}

	public IZOSPartitionedDataSet getDataset()
	{
		return dataSet;
	}

	public InputStream getContents(boolean force) throws OperationFailedException
	{
		try
		{
			return getMvsResource().getContents();
		}
		catch (RemoteFileException e)
		{
			throw new OperationFailedException(e.getMessage(), "com.ibm.ftt.resources.zos", 268435460, e);
		}
	}

	public void create(InputStream contents, boolean force, IProgressMonitor monitor) throws OperationFailedException
	{
		createWithMapping(contents, force, mappingOverride, monitor);
	}

	public void create(InputStream contents, boolean force, String encoding, IProgressMonitor monitor) throws OperationFailedException
	{
		create(contents, force, monitor);
	}

	public void createWithMapping(InputStream contents, boolean force, IMVSFileMapping mapping, IProgressMonitor monitor) throws OperationFailedException
	{
		try
		{
			getMvsResource().putFile(contents, null, false, mapping, monitor);
		}
		catch (RemoteFileException e)
		{
			throw new OperationFailedException(e.getMessage(), "com.ibm.ftt.resources.zos", 268435460, e);
		}
	}

	public void setMVSFileMappingOverride(IMVSFileMapping mapping)
	{
		mappingOverride = mapping;
	}
}
