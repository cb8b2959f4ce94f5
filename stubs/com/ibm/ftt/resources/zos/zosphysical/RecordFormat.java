// Stand-in for the host's record format: a RECFM by its code, 12 being U.
package com.ibm.ftt.resources.zos.zosphysical;

import java.util.Arrays;
import java.util.List;

public class RecordFormat
{
	private static final List<String> CODES = Arrays.asList("F", "FA", "FB", "FBA", "FBM", "FBS", "FM", "V", "VA", "VB", "VBA", "VBM", "U", "VS", "VBS");

	private final String recfm;

	public RecordFormat(String recfm)
	{
		this.recfm = recfm;
	}

	public int getValue()
	{
		return CODES.indexOf(recfm.toUpperCase());
	}
}
