// Stand-in for the host's code page helper: tells EBCDIC code pages from others through Java's charsets.
package com.ibm.ftt.core.impl.utils;

import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;

public class CodepageUtil
{
	public static boolean isEBCDICEncoding(String cp)
	{
		if (cp == null)
		{
			return false;
		}
		Charset charset;
		try
		{
			if (!Charset.isSupported(cp))
			{
				return false;
			}
			charset = Charset.forName(cp);
		}
		catch (IllegalCharsetNameException e)
		{
			return false;
		}
		if (!charset.canEncode())
		{
			return false;
		}
		byte[] bytes = "A".getBytes(charset);
		return bytes.length == 1 && bytes[0] == (byte) 0xC1;
	}
}
