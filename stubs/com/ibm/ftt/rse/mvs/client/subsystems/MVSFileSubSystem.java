// Stand-in for the host's MVS file subsystem: one per z/OS system.
package com.ibm.ftt.rse.mvs.client.subsystems;

import com.ibm.ftt.resources.zos.zosphysical.IZOSSystemImage;

public class MVSFileSubSystem
{
	private final IZOSSystemImage system;

	public MVSFileSubSystem(IZOSSystemImage system)
	{
		this.system = system;
	}

	public IZOSSystemImage getSystem()
	{
		return system;
	}
}
