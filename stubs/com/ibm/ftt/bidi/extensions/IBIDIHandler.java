// Stand-in for the host's bidirectional text handler.
package com.ibm.ftt.bidi.extensions;

public interface IBIDIHandler
{
	boolean isBidiEnabled();
}
