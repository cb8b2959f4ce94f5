// Stand-in for the host's error log: writes each entry as one line to standard error.
package com.ibm.ftt.common.logging;

import org.eclipse.core.runtime.IStatus;

public class LogUtil
{
	public static void log(int severity, String message, String pluginId)
	{
		log(severity, message, pluginId, null);
	}

	public static void log(int severity, String message, String pluginId, Throwable throwable)
	{
		StringBuilder line = new StringBuilder();
		line.append(severityWord(severity)).append(' ').append(pluginId).append(": ").append(message);
		if (throwable != null)
		{
			line.append(" (").append(throwable.getMessage() != null ? throwable.getMessage() : throwable.getClass().getName()).append(')');
		}
		System.err.println(line);
	}

	private static String severityWord(int severity)
	{
		switch (severity)
		{
			case IStatus.OK:
				return "OK";
			case IStatus.INFO:
				return "INFO";
			case IStatus.WARNING:
				return "WARNING";
			case IStatus.ERROR:
				return "ERROR";
			case IStatus.CANCEL:
				return "CANCEL";
			default:
				return "SEVERITY(" + severity + ")";
		}
	}
}
