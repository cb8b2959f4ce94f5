// Stand-in for the host's z/OS resources message bundle.
package com.ibm.ftt.resources.zos;

/**
 * These are fixed English strings and nothing is loaded for the user's locale, unlike the
 * product's message bundle.
 */
public class ZOSResourcesResources
{
	public static String RESID_MEMBER_COLLISION_DIALOG = "Members Already Exist";

	public static String RESID_MEMBER_MEMBERS_ONLY_COLLISION_DIALOG = "Target Members Already Exist";

	public static String RESID_MEMBER_COLLISION_RESOURCE_COLUMN = "Resource";

	public static String RESID_MEMBER_COLLISION_COPY_VERBIAGE = "The following members already exist in the target. Do you want to overwrite them?";
}
