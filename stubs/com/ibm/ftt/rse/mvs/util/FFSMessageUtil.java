// Stand-in for the host's MVS message catalogue: message texts looked up by their number.
package com.ibm.ftt.rse.mvs.util;

import java.util.Map;

import org.eclipse.osgi.util.NLS;

public class FFSMessageUtil
{
	private static final Map<Integer, String> MESSAGES = Map.of(
			2037, "FFS2037E The target partitioned data set has record format U. Only a member of a record format U data set can be copied into it.");

	public static String getMessage(int id, int code1, int code2, int code3, Object[] substitutions)
	{
		String text = MESSAGES.get(id);
		if (text == null)
		{
			return "Unknown message id " + id + ".";
		}
		if (substitutions != null && substitutions.length > 0)
		{
			text = NLS.bind(text, substitutions);
		}
		if (code1 != 0 || code2 != 0 || code3 != 0)
		{
			text = text + " (" + code1 + ", " + code2 + ", " + code3 + ")";
		}
		return text;
	}
}
