// Stand-in for the host's HFS directory.
package com.ibm.ftt.resources.uss.ussphysical;

import com.ibm.ftt.resources.core.physical.IPhysicalContainer;

public interface IHFSDirectory extends IHFSResource, IPhysicalContainer
{
}
