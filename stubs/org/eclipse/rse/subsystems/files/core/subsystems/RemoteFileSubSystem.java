// Stand-in for the remote system explorer's file subsystem: the system it serves.
package org.eclipse.rse.subsystems.files.core.subsystems;

import com.ibm.ftt.resources.core.physical.IOSImage;

public class RemoteFileSubSystem
{
	private final IOSImage host;

	public RemoteFileSubSystem(IOSImage host)
	{
		this.host = host;
	}

	public IOSImage getHost()
	{
		return host;
	}
}
