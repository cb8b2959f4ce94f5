// Stand-in for the remote system explorer's remote file.
package org.eclipse.rse.subsystems.files.core.subsystems;

public interface IRemoteFile
{
	boolean isBinary();
}
