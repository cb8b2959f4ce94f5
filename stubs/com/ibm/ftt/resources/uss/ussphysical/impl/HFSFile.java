// Stand-in for the host's HFS file implementation: contents and create over the system's hfs folder.
package com.ibm.ftt.resources.uss.ussphysical.impl;

import com.ibm.ftt.resources.core.physical.util.OperationFailedException;
import com.ibm.ftt.resources.uss.ussphysical.IHFSDirectory;
import com.ibm.ftt.resources.uss.ussphysical.IHFSFile;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;

public class HFSFile extends HFSResource implements IHFSFile
{
	public HFSFile(USSSystem system, IPath path)
	{
		super(system, path);
	}

	public void setName(String name)
	{
		path = (path == null ? Path.ROOT : path.removeLastSegments(1)).append(name);
	}

	public void setParent(IHFSDirectory parent)
	{
		system = (USSSystem)parent.getSystem();
		path = parent.getFullPath().append(path == null ? "" : path.lastSegment());
	}

	public InputStream getContents(boolean force) throws OperationFailedException
	{
		try
		{
			return new FileInputStream(getFile());
		}
		catch (IOException e)
		{
			throw new OperationFailedException(e.getMessage(), "com.ibm.ftt.resources.uss", 268435460, e);
		}
	}

	public void create(InputStream contents, boolean force, IProgressMonitor monitor) throws OperationFailedException
	{
		try (OutputStream out = new FileOutputStream(getFile()))
		{
			contents.transferTo(out);
			contents.close();
		}
		catch (IOException e)
		{
			throw new OperationFailedException(e.getMessage(), "com.ibm.ftt.resources.uss", 268435460, e);
		}
	}

	public String getNameWithoutExtension()
	{
		String name = getName();
		int dot = name.lastIndexOf('.');
		return dot > 0 ? name.substring(0, dot) : name;
	}

	public String getFileExtension()
	{
		return path.getFileExtension();
	}
}
