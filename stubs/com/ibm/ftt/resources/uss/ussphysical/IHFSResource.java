// Stand-in for the host's HFS (USS) resource.
package com.ibm.ftt.resources.uss.ussphysical;

import com.ibm.ftt.resources.core.physical.IPhysicalResource;

public interface IHFSResource extends IPhysicalResource
{
}
