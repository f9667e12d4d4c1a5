package com.ti.et.phoenix.nsdk.events;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Hands the script editor's events to the listeners registered for their class.
 */
public final class ApplicationEventPublisher {

	private static final Logger LOGGER = Logger.getLogger(ApplicationEventPublisher.class.getName());

	private static final ApplicationEventPublisher INSTANCE = new ApplicationEventPublisher();

	/**
	 * Concurrent map with copy-on-write lists, so listeners can register or deregister while an
	 * event is being published.
	 */
	private final Map<Class<?>, List<Object>> listeners = new ConcurrentHashMap<Class<?>, List<Object>>();

	private ApplicationEventPublisher() {
	}

	public static ApplicationEventPublisher getInstance() {
		return INSTANCE;
	}

	/**
	 * @param eventClass the class of the events the listener gets
	 * @param listener a listener of that event class (ScriptStateChangeListener for
	 *            ScriptStateChangeEvent, ...)
	 */
	public void registerListener(Class<? extends ApplicationEvent> eventClass, Object listener) {
		// Registering the same listener twice makes it get each event twice.
		listeners.computeIfAbsent(eventClass, k -> new CopyOnWriteArrayList<Object>()).add(listener);
	}

	public void deregisterListener(Class<? extends ApplicationEvent> eventClass, Object listener) {
		List<Object> list = listeners.get(eventClass);
		if (list != null) {
			list.remove(listener);
		}
	}

	/**
	 * Sends the event to every listener registered for its class.
	 */
	public void publish(ApplicationEvent event) {
		// Looked up by the exact event class, so listeners registered for a superclass receive
		// nothing.
		List<Object> list = listeners.get(event.getClass());
		if (list == null) {
			return;
		}
		for (Object listener : list) {
			// A failing listener is logged, and the remaining listeners still get the event.
			try {
				event.dispatch(listener);
			} catch (RuntimeException e) {
				LOGGER.log(Level.SEVERE, "Listener failed on " + event.getClass().getSimpleName(), e);
			}
		}
	}
}
