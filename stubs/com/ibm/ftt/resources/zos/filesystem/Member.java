// Stand-in for the host's MVS member: a file in its data set's folder.
package com.ibm.ftt.resources.zos.filesystem;

import java.io.File;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.services.files.RemoteFileException;

public class Member extends MVSResource implements IMember
{
	private final String memberName;

	public Member(File systemFolder, String dataSetName, String memberName)
	{
		super(systemFolder, dataSetName);
		this.memberName = memberName(memberName);
	}

	public File getFile()
	{
		return new File(dataSetFile(), memberName);
	}

	public String getName()
	{
		return memberName;
	}

	public IPartitionedDataSet getPartitionedDataSet()
	{
		return new PartitionedDataSet(systemFolder, dataSetName);
	}

	public void copyModule(IPartitionedDataSet pds, String name, IProgressMonitor monitor) throws RemoteFileException, InterruptedException
	{
		copy(pds, name, monitor);
	}
}
