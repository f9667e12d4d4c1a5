package com.ti.et.phoenix.network;

import com.ti.education.nav.shiny.result.VoidResult;
import com.ti.education.nav.shinycommproxy.AbstractClientHandler;
import com.ti.education.shiny.event.IShinyEvent;
import com.ti.education.shiny.event.IShinyEventResult;
import com.ti.et.education.commproxy.INodeID;

import java.io.File;

/**
 * Client-Handler used while there is no connection yet. It reports that nobody is logged in,
 * has no host and no incoming files, and answers every event with an empty result.
 */
public class NotLoggedInClientModude extends AbstractClientHandler {

	/**
	 * Always returns an empty VoidResult, whatever the event or sender, so callers get a non-null
	 * result even while nobody is logged in.
	 */
	public IShinyEventResult processEvent(IShinyEvent shinyEvent, INodeID fromNodeId, String transactionId) {
		return new VoidResult();
	}
	
	@Override
	public INodeID getHostConnected2() {
		// Null here means no host is connected; callers must check for null before using the node
		// id.
		return null;
	}
	
	@Override
	public boolean isLoggedIn() {
		return false;
	}

	/**
	 * No incoming files are accepted while not logged in, so all path lookups return null.
	 */
	public File getPath4IncomingQPFile(String recFilePath) {
		return null;
	}

	public File getPath4IncomingFile(String remoteReceiveFName) {
		return null;
	}

	public File getIncommingRoot() {
		return null;
	}

	public void logout() {
		// do nothing;
	}

	public boolean supportsAsyncEvents() {
		return false;
	}
}
