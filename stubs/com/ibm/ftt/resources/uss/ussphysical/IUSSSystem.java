// Stand-in for the host's USS system image.
package com.ibm.ftt.resources.uss.ussphysical;

import com.ibm.ftt.resources.core.physical.IOSImage;

public interface IUSSSystem extends IOSImage
{
}
