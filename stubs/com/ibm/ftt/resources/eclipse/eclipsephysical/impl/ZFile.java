// Stand-in for the host's workspace physical file: contents read from and written to the workspace file.
package com.ibm.ftt.resources.eclipse.eclipsephysical.impl;

import com.ibm.ftt.resources.core.physical.IPhysicalFile;
import com.ibm.ftt.resources.core.physical.util.OperationFailedException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class ZFile extends ZResource implements IPhysicalFile
{
	public ZFile(IFile file)
	{
		super(file);
	}

	public InputStream getContents(boolean force) throws OperationFailedException
	{
		try
		{
			return ((IFile) getReferent()).getContents();
		}
		catch (CoreException e)
		{
			throw new OperationFailedException(e.getMessage(), "com.ibm.ftt.resources.eclipse", 268435460, e);
		}
	}

	/**
	 * This stub ignores the monitor and writes the bytes straight to disk through java.nio,
	 * bypassing the workspace, so its resource tree is not refreshed.
	 */
	public void create(InputStream contents, boolean force, IProgressMonitor monitor) throws OperationFailedException
	{
		Path file = getReferent().getLocation().toPath();
		if (Files.exists(file) && !force)
		{
			throw new OperationFailedException("Resource " + getFullPath() + " already exists.", "com.ibm.ftt.resources.eclipse", 268435460);
		}
		try (InputStream in = contents)
		{
			Files.createDirectories(file.getParent());
			Files.copy(in, file, StandardCopyOption.REPLACE_EXISTING);
		}
		catch (IOException e)
		{
			throw new OperationFailedException(e.getMessage(), "com.ibm.ftt.resources.eclipse", 268435460, e);
		}
	}

	public String getNameWithoutExtension()
	{
		String name = getName();
		int dot = name.lastIndexOf('.');
		return dot < 0 ? name : name.substring(0, dot);
	}

	public String getFileExtension()
	{
		return ((IFile) getReferent()).getFileExtension();
	}
}
