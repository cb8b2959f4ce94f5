// Stand-in for the host's language manager: maps file extensions to languages and languages to groups.
package com.ibm.ftt.core.language.manager;

public interface ILanguageManager
{
	String getExtensionLanguage(String extension, boolean caseSensitive);

	boolean matches(String language, String languageOrGroup);
}
