// Stand-in for the remote system explorer's remote file exception.
package org.eclipse.rse.services.files;

public class RemoteFileException extends Exception
{
	public RemoteFileException(String message)
	{
		super(message);
	}

	public RemoteFileException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
