// Stand-in for the host's physical resource factory: a handle of a type and name in a container.
package com.ibm.ftt.resources.core.factory;

import com.ibm.ftt.resources.core.physical.IPhysicalContainer;
import com.ibm.ftt.resources.core.physical.IPhysicalResource;

public interface IPhysicalResourceFactory
{
	IPhysicalResource getPhysicalResource(IPhysicalContainer parent, Class<?> type, String name);
}
