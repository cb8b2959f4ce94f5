/*
 * Pairs a source resource class with a target class it may be copied to.
 */
package com.ibm.ftt.resources.copy;

public class CheckEntry
{
	protected Class<?> sourceType = null;
	protected Class<?> targetType = null;
	
	public CheckEntry(Class<?> sourceType, Class<?> targetType)
	{
		this.sourceType = sourceType;
		this.targetType = targetType;
	}
}
