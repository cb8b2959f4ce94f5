// Stand-in for the host's MVS message catalogue: message texts looked up by their number.
package com.ibm.ftt.rse.mvs.util;

import java.util.Map;

public class FFSMessageUtil
{
	private static final Map<Integer, String> MESSAGES = Map.of(
			2037, "FFS2037E The target partitioned data set has record format U. Only a member of a record format U data set can be copied into it.");

	public static String getMessage(int id, int code1, int code2, int code3, Object[] substitutions)
	{
		return MESSAGES.getOrDefault(id, "Unknown message id " + id + ".");
	}
}
