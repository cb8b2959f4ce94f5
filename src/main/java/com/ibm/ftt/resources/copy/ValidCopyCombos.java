/*
 * Keeps a table of allowed source and target implementation class pairs and answers whether a
 * given pair is in it. isValid builds the table on first use through init and then scans it in
 * order. Classes are compared by identity, so a subclass of a listed class does not match. put
 * skips pairs that are already present, so the table holds no duplicates.
 */
package com.ibm.ftt.resources.copy;

import com.ibm.ftt.resources.eclipse.eclipsephysical.impl.ZFile;
import com.ibm.ftt.resources.eclipse.eclipsephysical.impl.ZFolder;
import com.ibm.ftt.resources.eclipse.eclipsephysical.impl.ZProject;
import com.ibm.ftt.resources.uss.ussphysical.impl.HFSDirectory;
import com.ibm.ftt.resources.uss.ussphysical.impl.HFSFile;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSCatalog;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSDataSetMember;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSDataSetMemberGeneration;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSPartitionedDataSet;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSSequentialDataSet;

import java.util.Vector;

public class ValidCopyCombos
{
	/**
	 * Stays null until the first isValid call fills it, so code that reads this field directly
	 * before then sees null.
	 */
	public static Vector<CheckEntry> registry = null;

	
	private static void init()
	{
		// The table is built only once. registry is assigned before any put runs, which the nested
		// isValid calls depend on.
		if (registry == null)
		{
			registry = new Vector<CheckEntry>();
			
			// File -> Folder
			put(HFSFile.class, HFSDirectory.class);
			put(HFSFile.class, ZOSPartitionedDataSet.class);
			
			// Member -> Folder
			put(ZOSDataSetMember.class, HFSDirectory.class);
			put(ZOSDataSetMember.class, ZOSPartitionedDataSet.class);

			put(ZOSDataSetMemberGeneration.class, ZOSPartitionedDataSet.class);
			
			// Member -> Catalog
			put(ZOSDataSetMember.class, ZOSCatalog.class);
			
			// Sequential or partitioned data set -> Catalog, sequential -> Partitioned data set
			put(ZOSSequentialDataSet.class, ZOSCatalog.class);
			put(ZOSPartitionedDataSet.class, ZOSCatalog.class);
			put(ZOSSequentialDataSet.class, ZOSPartitionedDataSet.class);
			
			// Workspace file -> Partitioned data set
			put(ZFile.class, ZOSPartitionedDataSet.class);

			// Workspace file -> Catalog
			put(ZFile.class, ZOSCatalog.class);

			// Workspace file -> Directory
			put(ZFile.class, HFSDirectory.class);

			// File -> Workspace folder
			put(ZFile.class, ZFolder.class);

			// Folder -> Workspace folder
			put(ZFolder.class, ZFolder.class);
			
			// File or folder -> Project
			put(ZFile.class, ZProject.class);
			put(ZFolder.class, ZProject.class);
			
			// Partitioned data set -> Partitioned data set
			put(ZOSPartitionedDataSet.class, ZOSPartitionedDataSet.class);
			
			// Folder -> Catalog
			put(ZFolder.class, ZOSCatalog.class);

			// Folder -> PDS
			put(ZFolder.class, ZOSPartitionedDataSet.class);
		}
	}

	/**
	 * put calls isValid, which calls init again. Because registry is already non-null by then,
	 * that init returns at once and there is no recursion.
	 */
	private static void put(Class sourceType, Class targetType)
	{
		if (!isValid(sourceType, targetType))
		{
			registry.add(new CheckEntry(sourceType, targetType));
		}
	}
	
	public static boolean isValid(Class sourceType, Class targetType)
	{
		init();
		
		for (int i = 0; i < registry.size(); i++)
		{
			CheckEntry entry = registry.elementAt(i);
			// Exact class identity is required. For example, HFSFile to ZOSCatalog returns false,
			// because that pair is never registered.
			if ( (sourceType == entry.sourceType) && (targetType == entry.targetType) )
				return true;
		}
		
		// Also returns false for a null argument, because no entry holds null.
		return false;
	}
}
