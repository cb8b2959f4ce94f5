// Stand-in for the host's MVS file mapping: code pages, transfer mode and conversion options.
package com.ibm.ftt.resources.core.physical;

import com.ibm.ftt.resources.core.physical.util.OperationFailedException;

public interface IMVSFileMapping
{
	String getTransferMode2();

	void setTransferMode(String mode);

	String getHostCodePage();

	void setHostCodePage(String codePage);

	String getLocalCodePage();

	void setLocalCodePage(String codePage);

	String getPLILogicalNotSymbol();

	void setPLILogicalNotSymbol(String symbol);

	String getLanguageForExtension();

	void setLanguageForExtension(String language);

	String getBCTFilePath();

	void setBCTFilePath(String path) throws OperationFailedException;

	String getBidiOptionsSpec();

	void setBidiOptionsSpec(String spec);
}
