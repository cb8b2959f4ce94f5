// Stand-in for the host's bidirectional text plug-in: its handler follows the "bidi.enabled" preference.
package com.ibm.ftt.bidi.extensions;

import com.ibm.ftt.resources.zos.PBResourceMvsUtils;

public class Activator
{
	private static final IBIDIHandler HANDLER = new PreferenceBIDIHandler();

	public static IBIDIHandler getBIDIHandler()
	{
		return HANDLER;
	}

	private static final class PreferenceBIDIHandler implements IBIDIHandler
	{
		public boolean isBidiEnabled()
		{
			return PBResourceMvsUtils.getPreferenceStore().getBoolean("bidi.enabled");
		}
	}
}
