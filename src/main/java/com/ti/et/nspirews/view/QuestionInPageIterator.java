package com.ti.et.nspirews.view;

import com.ti.et.phoenix.app.controller.QuestionInPageListener;
import com.ti.et.phoenix.app.controller.QuestionInPageEvent;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Keeps the QuestionInPageListeners and tells each one whether the current page holds a question.
 */
public class QuestionInPageIterator {

	private static final Logger LOGGER = Logger.getLogger(QuestionInPageIterator.class.getName());

	/**
	 * Copy on write: a listener added while firing misses that event, but no
	 * ConcurrentModificationException is raised.
	 */
	private final CopyOnWriteArrayList<QuestionInPageListener> listeners = new CopyOnWriteArrayList<QuestionInPageListener>();

	public void addQuestionInPageListener(QuestionInPageListener listener) {
		// Adding the same listener twice is ignored.
		listeners.addIfAbsent(listener);
	}

	/**
	 * Tells every listener, in the order they were added.
	 *
	 * @param event the event
	 */
	public void fireQuestionInPage(QuestionInPageEvent event) {
		for (QuestionInPageListener listener : listeners) {
			// A failing listener is logged and the rest still get the event; Errors are not
			// caught.
			try {
				listener.questionInPage(event);
			}
			catch (RuntimeException e) {
				LOGGER.log(Level.SEVERE, "Listener failed", e);
			}
		}
	}
}
