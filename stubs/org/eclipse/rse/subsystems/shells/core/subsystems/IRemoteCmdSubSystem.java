// Stand-in for the remote system explorer's command subsystem: the system that runs the commands.
package org.eclipse.rse.subsystems.shells.core.subsystems;

import com.ibm.ftt.resources.core.physical.IOSImage;

public interface IRemoteCmdSubSystem
{
	IOSImage getHost();
}
