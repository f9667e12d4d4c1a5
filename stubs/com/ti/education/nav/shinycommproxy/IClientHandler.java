// Stand-in for the classroom hub's student link: the part of the student program that handles
// the events of the class it is logged in to.
package com.ti.education.nav.shinycommproxy;

import com.ti.education.shiny.event.IShinyEvent;
import com.ti.education.shiny.event.IShinyEventResult;
import com.ti.et.education.commproxy.INodeID;

import java.io.File;

public interface IClientHandler {

	boolean isLoggedIn();

	/**
	 * @return the class host logged in to, or null
	 */
	INodeID getHostConnected2();

	IShinyEventResult processEvent(IShinyEvent event, INodeID fromNodeId, String transactionId);

	/**
	 * @return where a quick poll file of this name is put, or null to refuse it
	 */
	File getPath4IncomingQPFile(String fileName);

	/**
	 * @return where a received file of this name is put, or null to refuse it
	 */
	File getPath4IncomingFile(String fileName);

	/**
	 * @return the folder received files go under, or null
	 */
	File getIncommingRoot();

	void logout();

	boolean supportsAsyncEvents();

	void addShinyCommproxyClientEventListener(IShinyCommproxyClientEventListener listener);

	void removeShinyCommproxyClientEventListener(IShinyCommproxyClientEventListener listener);
}
