package com.ti.et.phoenix.app;

import com.ti.et.phoenix.nsdk.LuaIdeApplication;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * The Application Delegate manager will be responsible to provide an interface to application delegates
 * used to notify of pertinent operation events specified in the NotifyDelegates enum.
 * 
 *
 */
public class AppDelegateManager {
	/**
	 * The map gives lookup by scope, the vector keeps registration order for notification; adding
	 * a scope again replaces the map entry but adds a second entry to the vector.
	 */
	private HashMap<String, IApplication> mapAppDelegates;
	private Vector<IApplication> vectorDelegates;
	
	private static final Logger LOG = Logger.getLogger(AppDelegateManager.class.getName());

	/**
	 * Delegate notification events
	 */
	public enum NotifyDelegates {
		DID_CLOSE, DID_OPEN, WILL_CLOSE, WILL_OPEN, WILL_FORCE_CLOSE;
	}

	/**
	 * AppDelegateManager c'tor
	 */
	public AppDelegateManager() {
		mapAppDelegates = new HashMap<String, IApplication>();
		vectorDelegates = new Vector<IApplication>();		
	}

	/**
	 * getAppDelegates
	 * 
	 * @return Set<String> of the delegate identifiers
	 */
	public synchronized Set<String> getAppDelegates() {
		// Returns the live key set of the map, which is not guarded by this lock once returned.
		return mapAppDelegates.keySet();
	}

	/**
	 * add a delegate to this manager
	 * 
	 * @param scope unique identifier for this delegate
	 * @param delegate application instance
	 */
	public synchronized void addDelegate(String scope, IApplication delegate) {
		mapAppDelegates.put(scope, delegate);
		vectorDelegates.add(delegate);
	}

	/**
	 * getDelegate
	 * 
	 * @param scope unique identifier for requested delegate
	 * 
	 * @return IApplication delegate
	 */
	public synchronized IApplication getDelegate(String scope) {
		return mapAppDelegates.get(scope);
	}

	/** 
	 * Notify all delegates of a generic event
	 * 
	 * @param notificationEvent
	 * @return true if it is right to continue
	 */
	public synchronized boolean notifyDelegates(NotifyDelegates notificationEvent) {
		Iterator<IApplication> vectorElements;
		// Close events go to delegates in reverse registration order, open events in registration
		// order.
		if ((notificationEvent == NotifyDelegates.DID_CLOSE ||
			notificationEvent == NotifyDelegates.WILL_CLOSE ||
			notificationEvent == NotifyDelegates.WILL_FORCE_CLOSE)) {
			vectorElements = getReversedVectorIterator(vectorDelegates);
		} else {
			vectorElements = vectorDelegates.iterator();
		}

		IApplication delegate;
		while (vectorElements.hasNext()) {
			delegate = vectorElements.next();
			LOG.info("AppDelegateManager: notifyDelegates" + notificationEvent + " app name: " + delegate.getName());
			switch (notificationEvent) {
			case DID_CLOSE:
				delegate.didClose();
				break;
			case DID_OPEN:
				delegate.didOpen();
				break;
			case WILL_CLOSE:
				// A delegate returning false stops the notification and the delegates after it are
				// not asked.
				if (!delegate.willClose()) return false;
				break;
			case WILL_OPEN:
				if (!delegate.willOpen()) return false;
				break;
			case WILL_FORCE_CLOSE:
				if (!delegate.willForceClose()) return false;
				break;
			}
		}

		return true;
	}
	
	/**
	 * Returns an iterator over a reversed copy of the delegates in which
	 * the Lua IDE application comes second to last
	 * @param vector
	 * @return
	 */
	private Iterator<IApplication> getReversedVectorIterator(Vector<IApplication> vector) {
		Vector<IApplication> cloneVec = null;
		
		// Works on a copy so the registered order is left untouched.
		cloneVec = (Vector<IApplication>) (vector.clone());
		if (LuaIdeApplication.getInstance() != null) {
			// remove(int) with indexOf returning -1 throws if the Lua IDE instance exists but was
			// never registered; with no other delegate in the list it is added at index 0.
			cloneVec.remove(cloneVec.indexOf(LuaIdeApplication.getInstance()));
			cloneVec.add(Math.min(1, cloneVec.size()), LuaIdeApplication.getInstance());
		}
		
		// After reversing, the element at index 1 ends up second to last, e.g. [A, Lua, B, C]
		// becomes [C, B, Lua, A].
		Collections.reverse(cloneVec);
		return cloneVec.iterator();
		
	}

}
