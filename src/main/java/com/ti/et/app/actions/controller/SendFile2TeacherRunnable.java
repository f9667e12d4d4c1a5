/*
 * Sends one file to a given node through the commproxy client, then tells the client's handler
 * that the file was sent. Any exception is recorded instead of thrown. Callers run it, then check
 * errorOccurred and getError afterwards.
 */
package com.ti.et.app.actions.controller;

import com.ti.education.nav.shinycommproxy.ShinyCommproxyClient;
import com.ti.et.education.commproxy.INodeID;
import com.ti.et.phoenix.network.LoggedInClientModule;

class SendFile2TeacherRunnable implements Runnable {

	private final ShinyCommproxyClient	shinyCommproxyClient;
	private final INodeID				host;
	private final String				filePath2Send;
	/**
	 * Set only when run catches an exception, including a failed cast of the handler; it stays
	 * null on success.
	 */
	private Exception					error;

	
	public SendFile2TeacherRunnable(ShinyCommproxyClient shinyCommproxyClient, INodeID host, String filePath2Send) {
		this.shinyCommproxyClient = shinyCommproxyClient;
		this.host = host;
		this.filePath2Send = filePath2Send;
	}

	public void run() {
		try {
			shinyCommproxyClient.sendFileToNode(host, filePath2Send, null);
			// Also inform via CP that we have sent the file
			((LoggedInClientModule)shinyCommproxyClient.getClientHandler()).fileSent(filePath2Send);
		}
		catch (Exception e) {
			error = e;
		}
	}

	public boolean errorOccurred() {
		return null != error;
	}

	public Exception getError() {
		return error;
	}
}
