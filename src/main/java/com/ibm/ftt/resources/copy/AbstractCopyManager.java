/*
 * Copies and moves resources between z/OS data sets and USS files by running shell commands. The
 * class holds shared helpers for its subclasses, which supply copy, move and performCommand.
 * mvsFileName turns a data set name into a shell-quoted //'NAME' argument. sameSystem checks that
 * both resources sit on the same system image.
 */
package com.ibm.ftt.resources.copy;

import com.ibm.ftt.resource.uss.PBResourceUssUtils;
import com.ibm.ftt.resources.core.physical.ICopyManager;
import com.ibm.ftt.resources.core.physical.IOSImage;
import com.ibm.ftt.resources.core.physical.IPhysicalResource;
import com.ibm.ftt.resources.core.physical.util.OperationFailedException;
import com.ibm.ftt.resources.uss.ussphysical.IHFSResource;
import com.ibm.ftt.resources.zos.PBResourceMvsUtils;
import com.ibm.ftt.resources.zos.zosphysical.IZOSResource;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract class AbstractCopyManager implements ICopyManager
{
	public static final String COPY_RIGHT = 
		"  Licensed Materials - Property of IBM, 5724-T07, " +
		"Copyright IBM Corp. 2007 All rights reserved.  " +
		"US Government Users Restricted Rights - Use, duplication " +
		"or disclosure restricted by GSA ADP Schedule " +
		"Contract with IBM Corp.";
	
	protected AbstractCopyManager()
	{}
	
	public abstract void copy(IPhysicalResource source, IPhysicalResource dest, boolean force, IProgressMonitor monitor) throws OperationFailedException;
	
	public abstract void move(IPhysicalResource source, IPhysicalResource dest, boolean force, IProgressMonitor monitor);
	
	protected abstract boolean performCommand(String command, IPhysicalResource source, IPhysicalResource dest);
	
	/**
	 * Wraps the name in //'...' and then shell-quotes the whole thing. For example, ME.SRC becomes
	 * //'ME.SRC', which is emitted as '//'\''ME.SRC'\''', so the shell passes //'ME.SRC' to the
	 * command.
	 */
	protected String mvsFileName(String fileStr)
	{
		return quoteArgument("//'" + fileStr + "'");
	}
	
	private static String quoteArgument(String arg)
	{
		// Each embedded quote becomes '\'' (close the quote, add an escaped quote, reopen), so the
		// shell receives arg unchanged. For example, a'b becomes 'a'\''b'.
		return "'" + arg.replace("'", "'\\''") + "'";
	}
	
	/**
	 * The first argument must be a z/OS resource and the second a USS resource, because of the
	 * casts; any other type throws ClassCastException. System names are compared
	 * case-insensitively.
	 */
	protected boolean sameSystem(IPhysicalResource source, IPhysicalResource dest)
	{
		IOSImage sourceSystem = PBResourceMvsUtils.getRoot((IZOSResource)source).getSystem();
		IOSImage destSystem = PBResourceUssUtils.getRoot((IHFSResource)dest).getSystem();
		
		return sourceSystem.getName().equalsIgnoreCase(destSystem.getName());
	}
}
