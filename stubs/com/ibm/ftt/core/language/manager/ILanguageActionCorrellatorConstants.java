// Stand-in for the host's language group names used to pick data set record formats.
package com.ibm.ftt.core.language.manager;

public interface ILanguageActionCorrellatorConstants
{
	String MvsFixedSourceLanguageGroup = "MvsFixedSourceLanguageGroup";

	String MvsVariableSourceLanguageGroup = "MvsVariableSourceLanguageGroup";
}
