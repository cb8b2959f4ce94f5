// Stand-in for the host's data set characteristics: the record format the copy code checks.
package com.ibm.ftt.resources.zos.zosphysical;

public class ZOSDataSetCharacteristics
{
	private final RecordFormat recordFormat;

	public ZOSDataSetCharacteristics(RecordFormat recordFormat)
	{
		this.recordFormat = recordFormat;
	}

	public RecordFormat getRecordFormat()
	{
		return recordFormat;
	}
}
