/*
 * Copies or moves USS files into MVS data sets on the same system by running cp or mv through the
 * remote command subsystem. copy and move first call sameSystem, passing dest as the z/OS side,
 * and throw UnsupportedOperationException when the systems differ. performCommand builds the
 * command line from the source's HFS path and the destination's quoted data set name, picks a
 * working directory and runs the command through the active workbench shell. Only move transfers
 * persistent properties, and only when the command reports success.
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

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.shells.ui.RemoteCommandHelpers;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.RemoteFileSubSystem;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

public class HFS2ZOSCopyManager extends AbstractCopyManager
{
	public static final String COPY_RIGHT = 
		"  Licensed Materials - Property of IBM, 5724-T07, " +
		"Copyright IBM Corp. 2007 All rights reserved.  " +
		"US Government Users Restricted Rights - Use, duplication " +
		"or disclosure restricted by GSA ADP Schedule " +
		"Contract with IBM Corp.";
	
	public HFS2ZOSCopyManager()
	{}
	
	/**
	 * Same quoting as the base class's private helper, which this class cannot reach. For example,
	 * a'b becomes 'a'\''b'.
	 */
	private static String quoteArgument(String arg)
	{
		return "'" + arg.replace("'", "'\\''") + "'";
	}
	
	public void copy(IPhysicalResource source, IPhysicalResource dest, boolean force, IProgressMonitor monitor) throws OperationFailedException
	{
		// The arguments are passed in reverse order because sameSystem treats its first argument
		// as the z/OS resource, and here that is dest.
		if (sameSystem(dest, source))
		{
			String command = "cp";
			// copy does not use the command's boolean result and moves no persistent properties.
			performCommand(command, source, dest);
		}
		else
			throw new UnsupportedOperationException();
	}
	
	/**
	 * Same as the other copy, except that name is appended to the destination path by the
	 * four-argument performCommand.
	 */
	public void copy(IPhysicalResource source, IPhysicalResource dest, String name, boolean force, IProgressMonitor monitor) throws OperationFailedException
	{
		if (sameSystem(dest, source))
		{
			String command = "cp";
			performCommand(command, source, dest, name);
		}
		else
			throw new UnsupportedOperationException();
	}
	
	/**
	 * After mv succeeds, the persistent properties are moved so they follow the resource to dest.
	 */
	public void move(IPhysicalResource source, IPhysicalResource dest, boolean force, IProgressMonitor monitor)
	{
		if (sameSystem(dest, source))
		{
			String command = "mv";
			
			//move persistent properties
			if (performCommand(command, source, dest))
				PhysicalPropertyManager.getManager().movePersistentProperties(source, dest);
		}
		else
			throw new UnsupportedOperationException();
	}
	
	/**
	 * The system, file subsystem and binary flag all come from the source's USS side. The method
	 * returns whatever runUniversalCommand reports.
	 */
	protected boolean performCommand(String command, IPhysicalResource source, IPhysicalResource dest)
	{
		IUSSSystem system = (IUSSSystem)PBResourceUssUtils.getRoot((IHFSResource)source).getSystem();
		RemoteFileSubSystem ss = PBResourceUssUtils.getFileSubSystem(system);
		IRemoteFile file = PBResourceUssUtils.findResource(system, source.getFullPath());
		boolean isBinary = file.isBinary();
		// Binary files get -F bin. Text files get an empty flag, which leaves extra spaces in the
		// command line that the shell ignores.
		String binary = (isBinary) ? "-F bin" : "";
		String parms = "";
		
		String sourceStr = source.getFullPath().toString();
		String destStr = dest.getFullPath().toString();
		
		IPhysicalResource res = null;
		// The working directory is the directory itself, a file's parent, or the destination for a
		// symbolic link. Source must be one of these three kinds, or res is still null when its
		// path is read.
		if (source instanceof IHFSDirectory)
		{
			res = source;
		}
		else if (source instanceof IHFSFile)
		{
			res = (IPhysicalResource)source.getParent();
		}
		else if(source instanceof IHFSSymbolicLink)
		{
			res = dest;
		}
		String workingDir = res.getFullPath().toString();
		// Needs an open workbench window with an active page and part, whose shell is handed to
		// the command helper.
		IWorkbenchPage pg = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		Shell shell = pg.getActivePart().getSite().getShell();
		
		// For example, a text file /u/me/a.txt copied to ME.SRC gives: cp   '/u/me/a.txt'
		// '//'\''ME.SRC'\'''
		String cmdString = command + ' ' + binary + ' ' + parms + ' ' + quoteArgument(sourceStr) + ' ' + mvsFileName(destStr);
		
		IRemoteCmdSubSystem cmdSubSystem = RemoteCommandHelpers.getCmdSubSystem(ss.getHost());
		
		boolean isCompile = false;
		boolean success = RemoteCommandHelpers.runUniversalCommand(shell, cmdString, workingDir, cmdSubSystem, isCompile);
		
		return success;
	}
	
	protected boolean performCommand(String command, IPhysicalResource source, IPhysicalResource dest, String name)
	{
		IUSSSystem system = (IUSSSystem)PBResourceUssUtils.getRoot((IHFSResource)source).getSystem();
		RemoteFileSubSystem ss = PBResourceUssUtils.getFileSubSystem(system);
		IRemoteFile file = PBResourceUssUtils.findResource(system, source.getFullPath());
		boolean isBinary = file.isBinary();
		String binary = (isBinary) ? "-F bin" : "";
		String parms = "";
		
		String sourceStr = source.getFullPath().toString();
		// For example, dest /ME.SRC with name NEW gives //'/ME.SRC/NEW'.
		String destStr = dest.getFullPath().append(name).toString();
		
		IPhysicalResource res = null;
		if (source instanceof IHFSDirectory)
		{
			res = source;
		}
		else if (source instanceof IHFSFile)
		{
			res = (IPhysicalResource)source.getParent();
		}
		else if(source instanceof IHFSSymbolicLink)
		{
			res = dest;
		}
		// Uses the same working-directory rule as the three-argument form; the appended name does
		// not change it.
		String workingDir = res.getFullPath().toString();
		IWorkbenchPage pg = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		Shell shell = pg.getActivePart().getSite().getShell();
		
		String cmdString = command + ' ' + binary + ' ' + parms + ' ' + quoteArgument(sourceStr) + ' ' + mvsFileName(destStr);
		
		IRemoteCmdSubSystem cmdSubSystem = RemoteCommandHelpers.getCmdSubSystem(ss.getHost());
		
		boolean isCompile = false;
		boolean success = RemoteCommandHelpers.runUniversalCommand(shell, cmdString, workingDir, cmdSubSystem, isCompile);
		
		return success;
	}
}
