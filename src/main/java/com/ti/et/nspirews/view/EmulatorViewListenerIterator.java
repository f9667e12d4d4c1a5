package com.ti.et.nspirews.view;

import com.ti.et.phoenix.smartview.controller.EmulatorViewListenerInterface;
import com.ti.et.phoenix.smartview.controller.EmulatorViewChangedEvent;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Keeps the EmulatorViewListenerInterface listeners and tells them when the emulator view changes.
 */
public class EmulatorViewListenerIterator {

	private static final Logger LOGGER = Logger.getLogger(EmulatorViewListenerIterator.class.getName());

	/**
	 * Copy-on-write, so a listener may add listeners while being told. The firing loop does not
	 * see them until the next event.
	 */
	private final CopyOnWriteArrayList<EmulatorViewListenerInterface> listeners = new CopyOnWriteArrayList<EmulatorViewListenerInterface>();

	public void addEmulatorViewInterface(EmulatorViewListenerInterface listener) {
		// Adding the same listener again leaves the list unchanged.
		listeners.addIfAbsent(listener);
	}

	/**
	 * Tells every listener, in the order they were added.
	 *
	 * @param event the event
	 */
	public void fireEmulatorViewChanged(EmulatorViewChangedEvent event) {
		for (EmulatorViewListenerInterface listener : listeners) {
			try {
				// A runtime failure in one listener is logged and does not stop the others.
				listener.emulatorViewChanged(event);
			}
			catch (RuntimeException e) {
				LOGGER.log(Level.SEVERE, "Listener failed", e);
			}
		}
	}
}
