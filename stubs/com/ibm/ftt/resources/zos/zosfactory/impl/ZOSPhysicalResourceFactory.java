// Stand-in for the host's z/OS resource factory: member handles in a PDS.
package com.ibm.ftt.resources.zos.zosfactory.impl;

import com.ibm.ftt.resources.core.factory.IPhysicalResourceFactory;
import com.ibm.ftt.resources.core.physical.IPhysicalContainer;
import com.ibm.ftt.resources.core.physical.IPhysicalResource;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSDataSetMember;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSPartitionedDataSet;

public class ZOSPhysicalResourceFactory implements IPhysicalResourceFactory
{
	public IPhysicalResource getPhysicalResource(IPhysicalContainer parent, Class<?> type, String name)
	{
		return new ZOSDataSetMember((ZOSPartitionedDataSet)parent, name);
	}
}
