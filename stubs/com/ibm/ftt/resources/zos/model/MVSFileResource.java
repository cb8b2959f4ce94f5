// Stand-in for the host's MVS file model object: a named entry wrapping a z/OS resource.
package com.ibm.ftt.resources.zos.model;

import com.ibm.ftt.resources.core.physical.IPhysicalResource;
import com.ibm.ftt.resources.zos.zosphysical.ZOSResource;
import com.ibm.ftt.rse.mvs.client.subsystems.MVSFileSubSystem;

public class MVSFileResource
{
	private final MVSFileSubSystem subSystem;
	private String name;
	private IPhysicalResource resource;

	public MVSFileResource(MVSFileSubSystem subSystem)
	{
		this.subSystem = subSystem;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public void setZOSResource(IPhysicalResource resource, boolean flag)
	{
		this.resource = resource;
	}

	public ZOSResource getZOSResource()
	{
		return (ZOSResource) resource;
	}

	public String getAbsolutePath()
	{
		if (resource == null || resource.getFullPath() == null)
		{
			return null;
		}
		return resource.getFullPath().toString();
	}

	public String toString()
	{
		return name;
	}
}
