// Stand-in for the classroom hub's student link: the base of the client handlers; keeps the
// event listeners and tells them around each event it handles.
package com.ti.education.nav.shinycommproxy;

import com.ti.education.shiny.event.IShinyEvent;
import com.ti.education.shiny.event.IShinyEventResult;
import com.ti.et.education.commproxy.INodeID;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbstractClientHandler implements IClientHandler {

	private final List<IShinyCommproxyClientEventListener> listeners = new CopyOnWriteArrayList<IShinyCommproxyClientEventListener>();

	public void addShinyCommproxyClientEventListener(IShinyCommproxyClientEventListener listener) {
		listeners.add(listener);
	}

	public void removeShinyCommproxyClientEventListener(IShinyCommproxyClientEventListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Tells the listeners, handles the event, and tells the listeners the result.
	 */
	public IShinyEventResult dispatchEvent(IShinyEvent event, INodeID fromNodeId, String nodeName) {
		for (IShinyCommproxyClientEventListener l : listeners) {
			l.about2ProcessEvent(event, fromNodeId, nodeName);
		}
		IShinyEventResult result = processEvent(event, fromNodeId, null);
		for (IShinyCommproxyClientEventListener l : listeners) {
			l.processedEvent(event, result, fromNodeId, nodeName);
		}
		return result;
	}
}
