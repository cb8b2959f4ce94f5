// Stand-in for the host's PDS member.
package com.ibm.ftt.resources.zos.zosphysical;

import com.ibm.ftt.resources.core.physical.IMVSFileMapping;
import com.ibm.ftt.resources.core.physical.IPhysicalFile;

public interface IZOSDataSetMember extends IZOSResource, IPhysicalFile
{
	IZOSPartitionedDataSet getDataset();

	void setMVSFileMappingOverride(IMVSFileMapping mapping);
}
