// Stand-in for the remote systems UI message bundle.
package org.eclipse.rse.internal.ui;

public class SystemResources
{
	public static String RESID_COPY_TITLE = "Copy";
}
