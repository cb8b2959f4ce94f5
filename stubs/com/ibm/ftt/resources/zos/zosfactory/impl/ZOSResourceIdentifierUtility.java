// Stand-in for the host's identifier factory.
package com.ibm.ftt.resources.zos.zosfactory.impl;

import com.ibm.ftt.resources.zos.zosfactory.IZOSResourceIdentifier;

public class ZOSResourceIdentifierUtility
{
	public static IZOSResourceIdentifier createZOSResourceIdentifier()
	{
		return new IZOSResourceIdentifier()
		{
			private String system;
			private String dataSetName;
			private String memberName;

			public void setSystem(String system)
			{
				this.system = system;
			}

			public String getSystem()
			{
				return system;
			}

			public void setDataSetName(String dataSetName)
			{
				this.dataSetName = dataSetName;
			}

			public String getDataSetName()
			{
				return dataSetName;
			}

			public void setMemberName(String memberName)
			{
				this.memberName = memberName;
			}

			public String getMemberName()
			{
				return memberName;
			}
		};
	}
}
