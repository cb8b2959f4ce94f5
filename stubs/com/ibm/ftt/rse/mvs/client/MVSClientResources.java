// Stand-in for the host's MVS client message bundle.
package com.ibm.ftt.rse.mvs.client;

public class MVSClientResources
{
	public static String PBResourceMvsCopyUtils_Copy_DataSetMember_Progress_Msg = "Copying member {0} of {1}";

	public static String PBResourceMvsCopyUtils_Copy_Operation_Canceled = "The copy operation was cancelled.";

	public static String PBResourceMvsCopyUtils_AllocateSeqDataSetFailedMsg = "The sequential data set could not be allocated.";
}
