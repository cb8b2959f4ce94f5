// Stand-in for the host's physical container: a folder, directory, PDS or catalog.
package com.ibm.ftt.resources.core.physical;

import org.eclipse.core.runtime.IAdaptable;

public interface IPhysicalContainer extends IPhysicalResource
{
	IAdaptable[] members();
}
