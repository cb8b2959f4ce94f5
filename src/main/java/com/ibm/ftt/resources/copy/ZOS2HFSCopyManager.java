/*
 * Copies or moves MVS data sets and members to USS paths on the same system by running cp or mv
 * through the remote command subsystem. copy and move call sameSystem with source as the z/OS side
 * and throw UnsupportedOperationException when the systems differ. performCommand uses the
 * destination's USS system, takes the binary flag from the source's MVS resource and derives the
 * working directory from dest. Both copy forms then copy persistent properties to dest without
 * checking the command's result; move copies none.
 */
package com.ibm.ftt.resources.copy;

import com.ibm.ftt.resource.uss.PBResourceUssUtils;
import com.ibm.ftt.resources.core.impl.PhysicalPropertyManager;
import com.ibm.ftt.resources.core.physical.IPhysicalResource;
import com.ibm.ftt.resources.core.physical.util.OperationFailedException;
import com.ibm.ftt.resources.uss.ussphysical.IHFSDirectory;
import com.ibm.ftt.resources.uss.ussphysical.IHFSFile;
import com.ibm.ftt.resources.uss.ussphysical.IHFSResource;
import com.ibm.ftt.resources.uss.ussphysical.IHFSSymbolicLink;
import com.ibm.ftt.resources.uss.ussphysical.IUSSSystem;
import com.ibm.ftt.resources.zos.filesystem.IMVSResource;
import com.ibm.ftt.resources.zos.zosphysical.IZOSPartitionedDataSet;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSPartitionedDataSet;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSResource;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.shells.ui.RemoteCommandHelpers;
import org.eclipse.rse.subsystems.files.core.subsystems.RemoteFileSubSystem;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

public class ZOS2HFSCopyManager extends AbstractCopyManager
{
	public static final String COPY_RIGHT = 
		"  Licensed Materials - Property of IBM, 5724-T07, " +
		"Copyright IBM Corp. 2007 All rights reserved.  " +
		"US Government Users Restricted Rights - Use, duplication " +
		"or disclosure restricted by GSA ADP Schedule " +
		"Contract with IBM Corp.";
	
	public ZOS2HFSCopyManager()
	{}
	
	/**
	 * Same quoting as the base class's private helper. It is used here for the USS destination
	 * path.
	 */
	private static String quoteArgument(String arg)
	{
		return "'" + arg.replace("'", "'\\''") + "'";
	}
	
	public void copy(IPhysicalResource source, IPhysicalResource dest, boolean force, IProgressMonitor monitor) throws OperationFailedException
	{
		if (sameSystem(source, dest))
		{
			String command = "cp";
			performCommand(command, source, dest);
			
			//copy persistent properties
			PhysicalPropertyManager.getManager().copyPersistentProperties(source, dest);
		}
		else
			throw new UnsupportedOperationException();
	}
	
	/**
	 * Runs cp to dest/name first, then copies the properties under a name that may carry an
	 * extension.
	 */
	public void copy(IPhysicalResource source, IPhysicalResource dest, String name, boolean force, IProgressMonitor monitor) throws OperationFailedException
	{
		if (sameSystem(source, dest))
		{
			String command = "cp";
			performCommand(command, source, dest, name);
			
			//  get extension for new name
			if (dest instanceof IZOSPartitionedDataSet) {
				IZOSPartitionedDataSet pds = (IZOSPartitionedDataSet) dest;
				// The cast requires the concrete ZOSPartitionedDataSet class, not just the
				// interface.
				IMVSResource mRes = ((ZOSPartitionedDataSet) pds).getMvsResource();
				String ext = mRes.getExtension();
				if (ext != null && ext.length() > 0) {
					name = name + '.' + ext;
				}
			}
			
			//copy persistent properties
			PhysicalPropertyManager.getManager().copyPersistentProperties(source, dest, name);
		}
		else
			throw new UnsupportedOperationException();
	}
	
	/**
	 * The mv result is not used, and no persistent properties are moved.
	 */
	public void move(IPhysicalResource source, IPhysicalResource dest, boolean force, IProgressMonitor monitor)
	{
		if (sameSystem(source, dest))
		{
			String command = "mv";
			performCommand(command, source, dest);
		}
		else
			throw new UnsupportedOperationException();
	}
	
	/**
	 * Builds "cp [-F bin] <mvsFileName(source)> <quoted dest>". The binary flag comes from the
	 * source's MVS resource, and the working directory comes from dest.
	 */
	protected boolean performCommand(String command, IPhysicalResource source, IPhysicalResource dest)
	{
		// dest is the USS side here, so the system and subsystem come from it. dest must therefore
		// be an IHFSResource, and source must be a ZOSResource.
		IUSSSystem system = (IUSSSystem)PBResourceUssUtils.getRoot((IHFSResource)dest).getSystem();
		RemoteFileSubSystem ss = PBResourceUssUtils.getFileSubSystem(system);
		IMVSResource mres = ((ZOSResource)source).getMvsResource();
		boolean isBinary = mres.isBinary();
		String binary = (isBinary) ? "-F bin" : "";
		String sourceStr = source.getFullPath().toString();
		String destStr = dest.getFullPath().toString();
		String parms = "";
		
		IPhysicalResource res = null;
		// The working directory is dest itself when dest is a directory or link, or the parent
		// when dest is a file. Any other dest type leaves res null when its path is read.
		if (dest instanceof IHFSDirectory)
		{
			res = dest;
		}
		else if (dest instanceof IHFSFile)
		{
			res = (IPhysicalResource)dest.getParent();
		}
		else if (dest instanceof IHFSSymbolicLink)
		{
			res = dest;
		}
		String workingDir = res.getFullPath().toString();
		
		IWorkbenchPage pg = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		Shell shell = pg.getActivePart().getSite().getShell();
		// For example, a text data set ME.SRC copied to /u/me gives: cp   '//'\''ME.SRC'\'''
		// '/u/me'
		String cmdString = command + ' ' + binary + ' ' + parms + ' ' + mvsFileName(sourceStr) + ' ' + quoteArgument(destStr);
		
		IRemoteCmdSubSystem cmdSubSystem = RemoteCommandHelpers.getCmdSubSystem(ss.getHost());
		
		boolean isCompile = false;
		boolean success = RemoteCommandHelpers.runUniversalCommand(shell, cmdString, workingDir, cmdSubSystem, isCompile);
		
		return success;
	}
	
	/**
	 * Same as the three-argument form, except that name is appended to dest's path.
	 */
	protected boolean performCommand(String command, IPhysicalResource source, IPhysicalResource dest, String name)
	{
		IUSSSystem system = (IUSSSystem)PBResourceUssUtils.getRoot((IHFSResource)dest).getSystem();
		RemoteFileSubSystem ss = PBResourceUssUtils.getFileSubSystem(system);
		IMVSResource mres = ((ZOSResource)source).getMvsResource();
		boolean isBinary = mres.isBinary();
		String binary = (isBinary) ? "-F bin" : "";
		String sourceStr = source.getFullPath().toString();
		// For example, dest /u/me with name NEW gives /u/me/NEW.
		String destStr = dest.getFullPath().append(name).toString();
		String parms = "";
		
		// Uses the same working-directory rule as the three-argument form, based on dest before
		// the name is appended.
		IPhysicalResource res = null;
		if (dest instanceof IHFSDirectory)
		{
			res = dest;
		}
		else if (dest instanceof IHFSFile)
		{
			res = (IPhysicalResource)dest.getParent();
		}
		else if (dest instanceof IHFSSymbolicLink)
		{
			res = dest;
		}
		String workingDir = res.getFullPath().toString();
		
		IWorkbenchPage pg = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		Shell shell = pg.getActivePart().getSite().getShell();
		String cmdString = command + ' ' + binary + ' ' + parms + ' ' + mvsFileName(sourceStr) + ' ' + quoteArgument(destStr);
		
		IRemoteCmdSubSystem cmdSubSystem = RemoteCommandHelpers.getCmdSubSystem(ss.getHost());
		
		boolean isCompile = false;
		boolean success = RemoteCommandHelpers.runUniversalCommand(shell, cmdString, workingDir, cmdSubSystem, isCompile);
		
		return success;
	}
}
