package com.ti.et.phoenix.network;

import com.ti.et.education.commproxy.ICommProxy;

/**
 * One network interface of the application (a handheld link or a class server/client link).
 */
public interface INetworkComponent {

	/**
	 * @return the component's display name, also used to tell its start failures apart
	 */
	String getName();

	/**
	 * Builds and starts the component's link.
	 *
	 * @return the started link
	 */
	ICommProxy initialize() throws Exception;

	/**
	 * Starts the component: initializes it and keeps its link.
	 */
	void start() throws Exception;

	/**
	 * @return the link, or null before the component was started
	 */
	ICommProxy getICommproxy();

	/**
	 * Stops the component's link.
	 */
	void shutdown();
}
