// Stand-in for the Eclipse workspace resource handles: files, folders, projects and the root, read from the folder on disk.
package org.eclipse.core.resources;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.Status;

abstract class WorkspaceResource implements IResource
{
	private static final Map<IPath, Map<QualifiedName, Object>> SESSION_PROPERTIES = new ConcurrentHashMap<>();

	final IPath path;

	WorkspaceResource(IPath path)
	{
		this.path = path.makeAbsolute().removeTrailingSeparator();
	}

	static Path rootDirectory()
	{
		return Paths.get(System.getProperty("workspace.root", "workspace")).toAbsolutePath().normalize();
	}

	static Path fileOf(IPath path)
	{
		Path file = rootDirectory();
		for (String segment : path.segments())
		{
			file = file.resolve(segment);
		}
		return file;
	}

	static WorkspaceResource existing(IPath path)
	{
		Path file = fileOf(path);
		if (path.segmentCount() == 0)
		{
			return new Root();
		}
		if (Files.isDirectory(file))
		{
			return path.segmentCount() == 1 ? new Project(path) : new Folder(path);
		}
		if (Files.isRegularFile(file) && path.segmentCount() > 1)
		{
			return new File(path);
		}
		return null;
	}

	static CoreException error(String message, Throwable cause)
	{
		return new CoreException(new Status(IStatus.ERROR, "org.eclipse.core.resources", message, cause));
	}

	public String getName()
	{
		return path.segmentCount() == 0 ? "" : path.lastSegment();
	}

	public IPath getFullPath()
	{
		return path;
	}

	public IContainer getParent()
	{
		IPath parent = path.removeLastSegments(1);
		switch (path.segmentCount())
		{
			case 0:
				return null;
			case 1:
				return new Root();
			case 2:
				return new Project(parent);
			default:
				return new Folder(parent);
		}
	}

	public IProject getProject()
	{
		return path.segmentCount() == 0 ? null : new Project(path.uptoSegment(1));
	}

	/**
	 * Does nothing in this stub, while in Eclipse it brings the workspace tree back in step with
	 * the file system to the given depth.
	 */
	public void refreshLocal(int depth, IProgressMonitor monitor) throws CoreException
	{
	}

	public IPath getLocation()
	{
		return IPath.fromPath(fileOf(path));
	}

	/**
	 * This stub answers true only for a directory on disk, even for the root, while in Eclipse the
	 * workspace root always exists.
	 */
	public boolean exists()
	{
		return Files.isDirectory(fileOf(path));
	}

	public void copy(IPath destination, boolean force, IProgressMonitor monitor) throws CoreException
	{
		IPath target = destination.isAbsolute() ? destination : path.removeLastSegments(1).append(destination);
		Path from = fileOf(path);
		Path to = fileOf(target);
		if (!exists())
		{
			throw error("Resource " + path + " does not exist.", null);
		}
		if (target.segmentCount() < (this instanceof IFile ? 2 : 1) || path.isPrefixOf(target))
		{
			throw error("Cannot copy " + path + " to " + target + ".", null);
		}
		if (Files.exists(to) && !force)
		{
			throw error("Resource " + target + " already exists.", null);
		}
		try (Stream<Path> walk = Files.walk(from))
		{
			for (Path source : (Iterable<Path>) walk::iterator)
			{
				Path copy = to.resolve(from.relativize(source).toString());
				if (Files.isDirectory(source))
				{
					Files.createDirectories(copy);
				}
				else
				{
					Files.createDirectories(copy.getParent());
					Files.copy(source, copy, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
		catch (IOException e)
		{
			throw error("Could not copy " + path + " to " + target + ": " + e, e);
		}
	}

	static class Container extends WorkspaceResource implements IContainer
	{
		Container(IPath path)
		{
			super(path);
		}

		public IResource[] members() throws CoreException
		{
			try (Stream<Path> children = Files.list(fileOf(path)))
			{
				return children.map(child -> existing(path.append(child.getFileName().toString())))
						.filter(Objects::nonNull)
						.sorted(Comparator.comparing(IResource::getName))
						.toArray(IResource[]::new);
			}
			catch (IOException e)
			{
				throw error("Could not list " + path + ": " + e, e);
			}
		}

		public IFile getFile(IPath relative)
		{
			return new File(path.append(relative));
		}
	}

	static final class Root extends Container implements IWorkspaceRoot
	{
		Root()
		{
			super(IPath.ROOT);
		}

		public IFile getFileForLocation(IPath location)
		{
			Path root = rootDirectory();
			Path file = Paths.get(location.toOSString()).toAbsolutePath().normalize();
			if (!file.startsWith(root) || Files.isDirectory(file) || root.relativize(file).getNameCount() < 2)
			{
				return null;
			}
			IPath workspacePath = IPath.ROOT;
			for (Path name : root.relativize(file))
			{
				workspacePath = workspacePath.append(name.toString());
			}
			return new File(workspacePath);
		}

		public IResource findMember(IPath workspacePath)
		{
			return existing(workspacePath.makeAbsolute());
		}
	}

	static final class Project extends Container implements IProject
	{
		Project(IPath path)
		{
			super(path);
		}
	}

	static final class Folder extends Container implements IFolder
	{
		Folder(IPath path)
		{
			super(path);
		}
	}

	static final class File extends WorkspaceResource implements IFile
	{
		File(IPath path)
		{
			super(path);
		}

		public boolean exists()
		{
			return Files.isRegularFile(fileOf(path));
		}

		/**
		 * This stub always answers UTF-8, while in Eclipse the charset comes from the file's own
		 * setting, its content or its parent's default.
		 */
		public String getCharset() throws CoreException
		{
			return "UTF-8";
		}

		public InputStream getContents() throws CoreException
		{
			try
			{
				return Files.newInputStream(fileOf(path));
			}
			catch (IOException e)
			{
				throw error("Could not read " + path + ": " + e, e);
			}
		}

		/**
		 * This stub does no existence check here, while Eclipse throws CoreException when the
		 * resource does not exist.
		 */
		public Object getSessionProperty(QualifiedName key) throws CoreException
		{
			return SESSION_PROPERTIES.getOrDefault(path, Map.of()).get(key);
		}

		public void setSessionProperty(QualifiedName key, Object value) throws CoreException
		{
			if (value == null)
			{
				SESSION_PROPERTIES.getOrDefault(path, new ConcurrentHashMap<>()).remove(key);
			}
			else
			{
				SESSION_PROPERTIES.computeIfAbsent(path, p -> new ConcurrentHashMap<>()).put(key, value);
			}
		}

		public String getFileExtension()
		{
			return path.getFileExtension();
		}
	}
}
