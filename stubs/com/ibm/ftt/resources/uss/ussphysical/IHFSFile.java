// Stand-in for the host's HFS file.
package com.ibm.ftt.resources.uss.ussphysical;

import com.ibm.ftt.resources.core.physical.IPhysicalFile;

public interface IHFSFile extends IHFSResource, IPhysicalFile
{
	void setName(String name);

	void setParent(IHFSDirectory parent);
}
