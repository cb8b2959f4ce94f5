// Stand-in for the Eclipse workspace file: contents, charset and in-memory session properties.
package org.eclipse.core.resources;

import java.io.InputStream;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.QualifiedName;

public interface IFile extends IResource
{
	String getCharset() throws CoreException;

	InputStream getContents() throws CoreException;

	Object getSessionProperty(QualifiedName key) throws CoreException;

	void setSessionProperty(QualifiedName key, Object value) throws CoreException;

	String getFileExtension();
}
