// Stand-in for the host's copy manager interface, which this plug-in's managers implement.
package com.ibm.ftt.resources.core.physical;

import com.ibm.ftt.resources.core.physical.util.OperationFailedException;

import org.eclipse.core.runtime.IProgressMonitor;

public interface ICopyManager
{
	void copy(IPhysicalResource source, IPhysicalResource dest, boolean force, IProgressMonitor monitor) throws OperationFailedException;

	void copy(IPhysicalResource source, IPhysicalResource dest, String name, boolean force, IProgressMonitor monitor) throws OperationFailedException;

	void move(IPhysicalResource source, IPhysicalResource dest, boolean force, IProgressMonitor monitor);
}
