/*
 * Submits the answer to an open quick poll through the native ApplWrapper, unless
 * NspireModalManager consumes the action first. The commproxy client's handler is cast to
 * LoggedInClientModule, and its execution context ID identifies the poll. On a zero result the
 * handler is marked submitted, and the poll is stopped unless getResubmit is true.
 */
package com.ti.et.app.actions.controller;

import com.ti.et.nspirews.view.NspireModalManager;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.jni.ApplWrapper;
import com.ti.et.phoenix.network.LoggedInClientModule;

import java.awt.event.ActionEvent;
import java.util.logging.Level;

public class SubmitResponseAction extends AbstractShinyCommProxyDependantAction {

	private static final long serialVersionUID = 1L;
	private LoggedInClientModule qpHandler;

	public SubmitResponseAction(Application app, String key) {
		super(app.getResourceManager(), key);
	}

	@Override
	void configureHandlers() {
	}

	/**
	 * @return whether a quick poll is open to be answered
	 */
	public boolean isPollOpen() {
		// True only when the client is available, its handler is a LoggedInClientModule, and the
		// context ID is nonzero; a zero ID counts as no open poll.
		return isShinyCommproxyClientAvailable() && getShinyCommproxyClient().getClientHandler() instanceof LoggedInClientModule
				&& ((LoggedInClientModule) getShinyCommproxyClient().getClientHandler()).getQPExecutionContextID() != 0;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		if (NspireModalManager.consumeAction()) return;
		
		qpHandler = (LoggedInClientModule) getShinyCommproxyClient()
				.getClientHandler();

		// Casting null succeeds, so this check catches a missing handler; a handler of another
		// type has already failed at the cast.
		if (null == qpHandler) {
			throw new RuntimeException("Calling SubmitResponseAction.actionPerformed with a NULL qpHandler");
		}

		long qpContext = qpHandler.getQPExecutionContextID();
		LOG.log(Level.INFO, "Calling with execution context = " + qpContext);
		int nr = ApplWrapper.submitPollAnswerN(qpContext);
		LOG.log(Level.FINEST, "Submitted with result = " + Integer.toString(nr));
		// Only a result of 0 is treated as success; any other result leaves the handler and poll
		// untouched.
		if (nr == 0) {
			qpHandler.submitted();
			if (!qpHandler.getResubmit()) {
				qpHandler.stopQuickPoll();
			}
			
		}
	}
}
