// Stand-in for the host's z/OS physical resource: a data set or a member.
package com.ibm.ftt.resources.zos.zosphysical;

import com.ibm.ftt.resources.core.physical.util.OperationFailedException;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IZOSResource extends ZOSResource
{
	void delete(boolean force, IProgressMonitor monitor) throws OperationFailedException;
}
