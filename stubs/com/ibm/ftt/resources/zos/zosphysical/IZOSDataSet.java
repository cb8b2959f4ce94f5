// Stand-in for the host's z/OS data set.
package com.ibm.ftt.resources.zos.zosphysical;

public interface IZOSDataSet extends IZOSResource
{
	ZOSDataSetCharacteristics getCharacteristics();
}
