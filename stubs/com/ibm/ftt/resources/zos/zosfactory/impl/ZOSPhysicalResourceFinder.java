// Stand-in for the host's z/OS resource finder: an identifier to the catalog, data set or member that exists, else null.
package com.ibm.ftt.resources.zos.zosfactory.impl;

import com.ibm.ftt.resources.core.factory.IPhysicalResourceFinder;
import com.ibm.ftt.resources.core.physical.IPhysicalResource;
import com.ibm.ftt.resources.zos.zosfactory.IZOSResourceIdentifier;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSCatalog;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSDataSetMember;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSPartitionedDataSet;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSSystemImage;

public class ZOSPhysicalResourceFinder implements IPhysicalResourceFinder
{
	public IPhysicalResource findPhysicalResource(IZOSResourceIdentifier identifier)
	{
		ZOSCatalog catalog = ZOSSystemImage.get(identifier.getSystem()).getCatalog();
		if (!catalog.exists())
			return null;
		if (identifier.getDataSetName() == null || identifier.getDataSetName().isEmpty())
			return catalog;
		IPhysicalResource dataSet = (IPhysicalResource)catalog.findMember(identifier.getDataSetName(), null);
		if (identifier.getMemberName() == null || dataSet == null)
			return dataSet;
		if (!(dataSet instanceof ZOSPartitionedDataSet))
			return null;
		ZOSDataSetMember member = new ZOSDataSetMember((ZOSPartitionedDataSet)dataSet, identifier.getMemberName());
		return member.exists() ? member : null;
	}
}
