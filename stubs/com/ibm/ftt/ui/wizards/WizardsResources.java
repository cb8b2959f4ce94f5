// Stand-in for the host's wizards message bundle.
package com.ibm.ftt.ui.wizards;

public class WizardsResources
{
	public static String NewPBFolderResourceWizard_title0 = "Allocate Data Set";
}
