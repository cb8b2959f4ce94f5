// Stand-in for the host's z/OS system image.
package com.ibm.ftt.resources.zos.zosphysical;

import com.ibm.ftt.resources.core.physical.IOSImage;

public interface IZOSSystemImage extends IOSImage
{
}
