// Stand-in for the host's physical file: a workspace file, HFS file or member.
package com.ibm.ftt.resources.core.physical;

import com.ibm.ftt.resources.core.physical.util.OperationFailedException;

import java.io.InputStream;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IPhysicalFile extends IPhysicalResource
{
	InputStream getContents(boolean force) throws OperationFailedException;

	void create(InputStream contents, boolean force, IProgressMonitor monitor) throws OperationFailedException;

	String getNameWithoutExtension();

	String getFileExtension();
}
