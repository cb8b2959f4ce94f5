// Stand-in for the host's MVS file subsystem: one per z/OS system, the system's implementation object.
package com.ibm.ftt.rse.mvs.client.subsystems;

public class MVSFileSubSystem
{
}
