// Stand-in for the host's tracing facility: writes each trace entry as one line to standard error.
package com.ibm.ftt.common.tracing;

public class Trace
{
	public static void trace(Object source, String pluginId, int level, String message)
	{
		trace(source, pluginId, level, message, null);
	}

	public static void trace(Object source, String pluginId, int level, String message, Throwable throwable)
	{
		StringBuilder line = new StringBuilder();
		line.append("TRACE(").append(level).append(") ").append(pluginId);
		if (source != null)
		{
			line.append(" [").append(source.getClass().getName()).append(']');
		}
		line.append(": ").append(message);
		if (throwable != null)
		{
			line.append(" (").append(throwable.getMessage() != null ? throwable.getMessage() : throwable.getClass().getName()).append(')');
		}
		System.err.println(line);
	}
}
