// Stand-in for the Review workspace (com.ti.et.reviewws.controller): the listeners told whether the
// page shown holds the quick poll that runs now.
package com.ti.et.reviewws.controller;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class ActiveQPInPageIterator {

	public static final String ACTIVE_QP_IN_PAGE = "activeQPInPage";

	private final PropertyChangeSupport listeners = new PropertyChangeSupport(this);
	private boolean activeQPInPage;

	public void addActiveQPInPageListener(PropertyChangeListener listener) {
		listeners.addPropertyChangeListener(ACTIVE_QP_IN_PAGE, listener);
	}

	public void fireActiveQPInPage(boolean inPage) {
		boolean old = activeQPInPage;
		activeQPInPage = inPage;
		listeners.firePropertyChange(ACTIVE_QP_IN_PAGE, old, inPage);
	}
}
