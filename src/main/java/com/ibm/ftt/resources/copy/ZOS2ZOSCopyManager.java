/*
 * Copies between z/OS resources by delegating to PBResourceMvsCopyUtils rather than running shell
 * commands. The three-argument copy requires both sides to be z/OS resources and dispatches on the
 * destination type. The named copy instead checks the exact class pair against ValidCopyCombos and
 * sends a partitioned-to-partitioned copy to the destination's catalog. move always throws
 * UnsupportedOperationException.
 */
package com.ibm.ftt.resources.copy;

import com.ibm.ftt.resources.copy.preallocate.PBResourceMvsCopyUtils;
import com.ibm.ftt.resources.core.physical.ICopyManager;
import com.ibm.ftt.resources.core.physical.IPhysicalResource;
import com.ibm.ftt.resources.core.physical.util.OperationFailedException;
import com.ibm.ftt.resources.zos.zosphysical.IZOSDataSetMember;
import com.ibm.ftt.resources.zos.zosphysical.IZOSPartitionedDataSet;
import com.ibm.ftt.resources.zos.zosphysical.IZOSResource;

import org.eclipse.core.runtime.IProgressMonitor;

public class ZOS2ZOSCopyManager implements ICopyManager
{
	public static final String COPY_RIGHT = 
		"  Licensed Materials - Property of IBM, 5724-T07, " +
		"Copyright IBM Corp. 2007 All rights reserved.  " +
		"US Government Users Restricted Rights - Use, duplication " +
		"or disclosure restricted by GSA ADP Schedule " +
		"Contract with IBM Corp.";
	
	public ZOS2ZOSCopyManager()
	{}
	
	public void copy(IPhysicalResource source, IPhysicalResource dest, boolean force, IProgressMonitor monitor ) throws OperationFailedException
	{
		if (!(source instanceof IZOSResource && dest instanceof IZOSResource))
			throw new UnsupportedOperationException();
		
		// A z/OS destination that is neither a partitioned data set nor a member falls through
		// both branches: nothing is copied and nothing is thrown.
		if (dest instanceof IZOSPartitionedDataSet)
		{
			//dest folder
			PBResourceMvsCopyUtils.copyToFolder((IZOSResource)source, (IZOSPartitionedDataSet)dest, null, force, monitor);
		}
		else if (dest instanceof IZOSDataSetMember)
		{
			if (source instanceof IZOSDataSetMember)
			{
				//dest file
				PBResourceMvsCopyUtils.copyToFile((IZOSDataSetMember)source, (IZOSDataSetMember)dest, null, force, monitor);
			}
			else
			{	
				//only a member can be copied onto a member
				throw new UnsupportedOperationException();
			}
		}
	}
	
	public void copy(IPhysicalResource source, IPhysicalResource dest, String name, boolean force, IProgressMonitor monitor) throws OperationFailedException
	{
		// Checks exact implementation classes, not interfaces. For example, ZOSSequentialDataSet
		// to ZOSPartitionedDataSet passes, while ZOSDataSetMember to ZOSDataSetMember fails.
		if (!ValidCopyCombos.isValid(source.getClass(), dest.getClass()))
			throw new UnsupportedOperationException();

		IPhysicalResource newDest = dest;
		
		if ( (source instanceof IZOSPartitionedDataSet) && (dest instanceof IZOSPartitionedDataSet) )
		{
			// A partitioned data set is copied into the catalog of the destination
			newDest = (IPhysicalResource)((IZOSPartitionedDataSet)newDest).getCatalog();
		}
		
		PBResourceMvsCopyUtils.copyToFolder(source, newDest, name, force, monitor);
	}

	/**
	 * Always throws, whatever the arguments, so callers cannot move resources within z/OS through
	 * this manager.
	 */
	public void move(IPhysicalResource source, IPhysicalResource dest, boolean force, IProgressMonitor monitor)
	{
		throw new UnsupportedOperationException();
		//MVS tranfer function does not support move action
	}
}
