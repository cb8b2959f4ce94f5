// Stand-in for the host's UI event broker: a forced-cancel flag and the set of event ids that cancel.
package com.ibm.ftt.resources.core.impl.events;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class SystemUIEventBroker
{
	private static final SystemUIEventBroker INSTANCE = new SystemUIEventBroker();

	private volatile boolean forceCancel;
	private final Set<Integer> cancelEvents = ConcurrentHashMap.newKeySet();

	public static SystemUIEventBroker getInstance()
	{
		return INSTANCE;
	}

	public void setForceCancel(boolean forceCancel)
	{
		this.forceCancel = forceCancel;
	}

	public void addCancelEvent(int eventId)
	{
		cancelEvents.add(eventId);
	}

	public void removeCancelEvent(int eventId)
	{
		cancelEvents.remove(eventId);
	}
}
