// Stand-in for the host's z/OS partitioned data set (PDS).
package com.ibm.ftt.resources.zos.zosphysical;

import com.ibm.ftt.resources.core.physical.IPhysicalContainer;

public interface IZOSPartitionedDataSet extends IZOSDataSet, IPhysicalContainer
{
	IZOSCatalog getCatalog();
}
