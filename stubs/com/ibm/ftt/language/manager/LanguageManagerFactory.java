// Stand-in for the host's language manager factory: one fixed table of extensions, languages and groups.
package com.ibm.ftt.language.manager;

import com.ibm.ftt.core.language.manager.ILanguageActionCorrellatorConstants;
import com.ibm.ftt.core.language.manager.ILanguageManager;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class LanguageManagerFactory
{
	private static final ILanguageManager SINGLETON = new LanguageManager();

	public static ILanguageManager getSingleton()
	{
		return SINGLETON;
	}

	private static final class LanguageManager implements ILanguageManager
	{
		/**
		 * This stub holds a fixed table of ten extensions and two groups, so any other extension
		 * gives null and any other group name matches only itself.
		 */
		private static final Map<String, String> LANGUAGES = Map.of(
				"cbl", "COBOL",
				"cob", "COBOL",
				"cpy", "COBOL",
				"pli", "PLI",
				"asm", "ASM",
				"jcl", "JCL",
				"c", "C",
				"h", "C",
				"cpp", "CPP",
				"hpp", "CPP");

		private static final Map<String, Set<String>> GROUPS = Map.of(
				ILanguageActionCorrellatorConstants.MvsFixedSourceLanguageGroup, Set.of("COBOL", "PLI", "ASM", "JCL"),
				ILanguageActionCorrellatorConstants.MvsVariableSourceLanguageGroup, Set.of("C", "CPP"));

		public String getExtensionLanguage(String extension, boolean caseSensitive)
		{
			if (extension == null)
			{
				return null;
			}
			return LANGUAGES.get(caseSensitive ? extension : extension.toLowerCase(Locale.ROOT));
		}

		public boolean matches(String language, String languageOrGroup)
		{
			if (language == null || languageOrGroup == null)
			{
				return false;
			}
			if (language.equals(languageOrGroup))
			{
				return true;
			}
			Set<String> group = GROUPS.get(languageOrGroup);
			return group != null && group.contains(language);
		}
	}
}
