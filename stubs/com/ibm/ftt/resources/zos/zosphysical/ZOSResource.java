// Stand-in for the host's z/OS resource model type that MVSFileResource holds.
package com.ibm.ftt.resources.zos.zosphysical;

import com.ibm.ftt.resources.core.physical.IPhysicalResource;

public interface ZOSResource extends IPhysicalResource
{
}
