// Stand-in for the classroom network manager: tells its listeners when an access point is found.
package com.ti.et.nm.integration.controller;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class APConnectionListener {

	public interface Listener {
		void apConnected(APConnectionEvent event);
	}

	private static final List<Listener> LISTENERS = new CopyOnWriteArrayList<Listener>();

	private APConnectionListener() {
	}

	public static void addListener(Listener listener) {
		LISTENERS.add(listener);
	}

	public static void removeListener(Listener listener) {
		LISTENERS.remove(listener);
	}

	static void fireConnected(APConnectionEvent event) {
		for (Listener l : LISTENERS) {
			l.apConnected(event);
		}
	}
}
