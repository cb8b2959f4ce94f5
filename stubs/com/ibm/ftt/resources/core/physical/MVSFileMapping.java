// Stand-in for the host's MVS file mapping class: the fields that the copy code reads and merges.
package com.ibm.ftt.resources.core.physical;

public class MVSFileMapping implements IMVSFileMapping
{
	private String transferMode;
	private String hostCodePage;
	private String localCodePage;
	private String pliLogicalNotSymbol;
	private String languageForExtension;
	private String bctFilePath;
	private String bidiOptionsSpec;

	public String getTransferMode2()
	{
		return transferMode;
	}

	public void setTransferMode(String mode)
	{
		transferMode = mode;
	}

	public String getHostCodePage()
	{
		return hostCodePage;
	}

	public void setHostCodePage(String codePage)
	{
		hostCodePage = codePage;
	}

	public String getLocalCodePage()
	{
		return localCodePage;
	}

	public void setLocalCodePage(String codePage)
	{
		localCodePage = codePage;
	}

	public String getPLILogicalNotSymbol()
	{
		return pliLogicalNotSymbol;
	}

	public void setPLILogicalNotSymbol(String symbol)
	{
		pliLogicalNotSymbol = symbol;
	}

	public String getLanguageForExtension()
	{
		return languageForExtension;
	}

	public void setLanguageForExtension(String language)
	{
		languageForExtension = language;
	}

	public String getBCTFilePath()
	{
		return bctFilePath;
	}

	/**
	 * This stub stores the path with no check and never throws OperationFailedException, though
	 * the interface allows one.
	 */
	public void setBCTFilePath(String path)
	{
		bctFilePath = path;
	}

	public String getBidiOptionsSpec()
	{
		return bidiOptionsSpec;
	}

	public void setBidiOptionsSpec(String spec)
	{
		bidiOptionsSpec = spec;
	}
}
