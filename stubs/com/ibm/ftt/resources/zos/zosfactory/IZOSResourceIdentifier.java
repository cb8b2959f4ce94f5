// Stand-in for the host's z/OS resource identifier: system, data set and member names.
package com.ibm.ftt.resources.zos.zosfactory;

public interface IZOSResourceIdentifier
{
	void setSystem(String system);

	String getSystem();

	void setDataSetName(String dataSetName);

	String getDataSetName();

	void setMemberName(String memberName);

	String getMemberName();
}
