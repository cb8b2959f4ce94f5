// Stand-in for the host's MVS partitioned data set: a folder under mvs/ whose files are its members.
package com.ibm.ftt.resources.zos.filesystem;

import java.io.File;

public class PartitionedDataSet extends DataSet implements IPartitionedDataSet
{
	public PartitionedDataSet(File systemFolder, String dataSetName)
	{
		super(systemFolder, dataSetName);
	}

	public IMember findMember(String name)
	{
		Member member = new Member(systemFolder, dataSetName, name);
		return member.exists() ? member : null;
	}
}
