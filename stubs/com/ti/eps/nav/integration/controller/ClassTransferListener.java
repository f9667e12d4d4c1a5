// Stand-in for the classroom hub: tells its listeners of each finished class file transfer.
package com.ti.eps.nav.integration.controller;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ClassTransferListener {

	public interface Listener {
		void transfer(ClassTransferEvent event);
	}

	private static final List<Listener> LISTENERS = new CopyOnWriteArrayList<Listener>();

	private ClassTransferListener() {
	}

	public static void addListener(Listener listener) {
		LISTENERS.add(listener);
	}

	public static void removeListener(Listener listener) {
		LISTENERS.remove(listener);
	}

	public static void fireTransfer(ClassTransferEvent event) {
		for (Listener l : LISTENERS) {
			l.transfer(event);
		}
	}
}
