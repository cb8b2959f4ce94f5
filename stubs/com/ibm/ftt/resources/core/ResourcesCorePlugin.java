// Stand-in for the host's resources core plug-in: finders and factories by id.
package com.ibm.ftt.resources.core;

import com.ibm.ftt.resources.core.factory.IPhysicalResourceFactory;
import com.ibm.ftt.resources.core.factory.IPhysicalResourceFinder;
import com.ibm.ftt.resources.eclipse.eclipsefactory.impl.EclipsePhysicalResourceFactory;
import com.ibm.ftt.resources.zos.zosfactory.impl.ZOSPhysicalResourceFactory;
import com.ibm.ftt.resources.zos.zosfactory.impl.ZOSPhysicalResourceFinder;

import java.util.Map;

public class ResourcesCorePlugin
{
	/**
	 * Only zos has a finder, and only zos and eclipse have factories; any other id gives null
	 * here.
	 */
	private static final Map<String, IPhysicalResourceFinder> finders = Map.of("zos", new ZOSPhysicalResourceFinder());
	private static final Map<String, IPhysicalResourceFactory> factories = Map.of("zos", new ZOSPhysicalResourceFactory(), "eclipse", new EclipsePhysicalResourceFactory());

	public static IPhysicalResourceFinder getPhysicalResourceFinder(String id)
	{
		return finders.get(id);
	}

	public static IPhysicalResourceFactory getPhysicalResourceFactory(String id)
	{
		return factories.get(id);
	}
}
