// Stand-in for the host's MVS partitioned data set.
package com.ibm.ftt.resources.zos.filesystem;

public interface IPartitionedDataSet extends IDataSet
{
	IMember findMember(String name);
}
