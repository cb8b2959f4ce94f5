// Stand-in for the host's HFS symbolic link.
package com.ibm.ftt.resources.uss.ussphysical;

public interface IHFSSymbolicLink extends IHFSResource
{
}
