// Stand-in for the remote files UI message bundle.
package org.eclipse.rse.internal.files.ui;

public class FileResources
{
	public static String MSG_UPLOADING_PROGRESS = "Uploading...";

	public static String FILEMSG_DELETE_FILE_FAILED = "Could not delete {0}";
}
