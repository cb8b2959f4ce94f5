// Stand-in for the host's physical resource finder: an identifier to the resource, or null.
package com.ibm.ftt.resources.core.factory;

import com.ibm.ftt.resources.core.physical.IPhysicalResource;
import com.ibm.ftt.resources.zos.zosfactory.IZOSResourceIdentifier;

public interface IPhysicalResourceFinder
{
	IPhysicalResource findPhysicalResource(IZOSResourceIdentifier identifier);
}
