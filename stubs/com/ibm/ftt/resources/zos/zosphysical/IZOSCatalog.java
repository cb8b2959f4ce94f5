// Stand-in for the host's z/OS catalog: every data set of one system.
package com.ibm.ftt.resources.zos.zosphysical;

import com.ibm.ftt.resources.core.physical.IPhysicalContainer;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IZOSCatalog extends IPhysicalContainer
{
	IAdaptable findMember(String name, IProgressMonitor monitor);
}
