// Stand-in for the host's system image: one remote system by name.
package com.ibm.ftt.resources.core.physical;

public interface IOSImage
{
	String getName();

	Object getSystemImplementation();
}
