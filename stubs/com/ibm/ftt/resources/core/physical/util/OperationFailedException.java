// Stand-in for the host's failed-operation exception, with its plug-in id and code.
package com.ibm.ftt.resources.core.physical.util;

public class OperationFailedException extends Exception
{
	public OperationFailedException(String message, String pluginId, int code)
	{
		super(message);
	}

	public OperationFailedException(String message, String pluginId, int code, Throwable cause)
	{
		super(message, cause);
	}
}
