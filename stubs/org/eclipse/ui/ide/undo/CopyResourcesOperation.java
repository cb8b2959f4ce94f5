// Stand-in for the Eclipse undoable copy of a workspace resource: copy on execute and redo, delete the copy on undo.
package org.eclipse.ui.ide.undo;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class CopyResourcesOperation extends AbstractOperation
{
	private final IResource resource;
	private final IPath destinationPath;
	private IResource copy;

	public CopyResourcesOperation(IResource resource, IPath destinationPath, String label)
	{
		super(label);
		this.resource = resource;
		this.destinationPath = destinationPath;
	}

	public IStatus execute(IProgressMonitor monitor, IAdaptable uiInfo) throws ExecutionException
	{
		try
		{
			resource.copy(destinationPath, false, monitor);
		}
		catch (CoreException e)
		{
			throw new ExecutionException(e.getMessage(), e);
		}
		copy = ResourcesPlugin.getWorkspace().getRoot().findMember(destinationPath);
		return Status.OK_STATUS;
	}

	public IStatus redo(IProgressMonitor monitor, IAdaptable uiInfo) throws ExecutionException
	{
		return execute(monitor, uiInfo);
	}

	public IStatus undo(IProgressMonitor monitor, IAdaptable uiInfo) throws ExecutionException
	{
		if (copy != null)
		{
			// Deletes the copy directly from the file system, so the workspace is not told of the
			// deletion, unlike the Eclipse operation, which undoes through the workspace resource
			// API.
			try (Stream<Path> walk = Files.walk(copy.getLocation().toPath()))
			{
				List<Path> paths = walk.sorted(Comparator.reverseOrder()).collect(Collectors.toList());
				for (Path path : paths)
				{
					Files.delete(path);
				}
			}
			catch (IOException e)
			{
				throw new ExecutionException("Could not delete " + copy.getFullPath() + ": " + e, e);
			}
			copy = null;
		}
		return Status.OK_STATUS;
	}
}
