/*
 * Keeps the status-bar item listeners, each once, and passes scale, zoom and boldness updates to
 * every one of them in the order added. DocumentMode adds itself here when created and removes
 * itself in unregisterListeners.
 */
package com.ti.et.phoenix.app.view;

import com.ti.et.phoenix.statusBar.controller.StatusBarBoldItemUpdated;
import com.ti.et.phoenix.statusBar.controller.StatusBarItemListenerInterface;
import com.ti.et.phoenix.statusBar.controller.StatusBarScaleItemUpdated;
import com.ti.et.phoenix.statusBar.controller.StatusBarZoomItemUpdated;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners of the status bar items (scale, zoom, boldness).
 */
public class StatusBarItemListenerIterator {

	/**
	 * Iteration uses a snapshot of this copy-on-write list, so a listener that unregisters during
	 * a fire is still told that update and left out of the next.
	 */
	private final CopyOnWriteArrayList<StatusBarItemListenerInterface> listeners = new CopyOnWriteArrayList<StatusBarItemListenerInterface>();

	public void addStatusBarItemListenerInterface(StatusBarItemListenerInterface listener) {
		listeners.addIfAbsent(listener);
	}

	public void fireStatusBarScaleItemUpdate(StatusBarScaleItemUpdated event) {
		for (StatusBarItemListenerInterface l : listeners) {
			l.statusBarScaleItemUpdated(event);
		}
	}

	public void fireStatusBarZoomItemUpdate(StatusBarZoomItemUpdated event) {
		for (StatusBarItemListenerInterface l : listeners) {
			l.statusBarZoomItemUpdated(event);
		}
	}

	public void fireStatusBarBoldItemUpdate(StatusBarBoldItemUpdated event) {
		for (StatusBarItemListenerInterface l : listeners) {
			l.statusBarBoldItemUpdated(event);
		}
	}

	public void removeStatusBarItemListenerInterface(StatusBarItemListenerInterface listener) {
		listeners.remove(listener);
	}
}
