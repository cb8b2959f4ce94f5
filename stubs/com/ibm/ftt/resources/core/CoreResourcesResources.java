// Stand-in for the host's core resources message bundle.
package com.ibm.ftt.resources.core;

public class CoreResourcesResources
{
	public static String PREALLOCATOR_ERROR_LRECL_TOO_BIG = "The record length of the source is too big for the target data set.";
}
