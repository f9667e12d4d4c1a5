package com.ti.et.app.actions.controller;

import com.ti.education.nav.shinycommproxy.ShinyCommproxyClient;
import com.ti.et.education.commproxy.ICommProxy;
import com.ti.et.education.commproxy.NspireNetworkInterfaceAvailabilityListener;
import com.ti.et.phoenix.network.Network;
import com.ti.et.phoenix.network.SENetwork;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.util.Arrays;

/**
 * <p>
 * This abstract action class is used to wrap down the ShinyCommProxy enabling logic 
 * for controllers actions. Whenever a class extends this one it is automatically notified 
 * when handhelds and shiny connect changes.
 * </p>
 * <p>
 * The subclass will invoke the {@link #getShinyCommproxyClient()} method to obtain 
 * an instance of {@link ShinyCommproxyClient}.
 * </p>
 * <p>
 * It is important that 
 * the subclass does not call the {@link #setEnabled(boolean)} method as this class 
 * already takes care of the enablement of the action.
 * </p>
 */
public abstract class AbstractShinyCommProxyDependantAction extends
		MasterBaseAbstractAction implements
		NspireNetworkInterfaceAvailabilityListener {

	private static final long serialVersionUID = 1L;

	// Node type code that must be among the supported nodes
	private static final byte SUPPORTED_NODE_CE = 5;

	/**
	 * This instance variable should never be modified outside the 
	 * listener method 
	 * {@link #nspireNetworkInterfaceAvailable(ICommProxy)}.
	 */
	private volatile boolean shouldBeEnabled = false;
	
	/**
	 * It is set at the same time the shouldBeEnabled variable and validated
	 * when calling {@link #getShinyCommproxyClient()}.
	 */
	private ShinyCommproxyClient shinyCommproxyClient;

	/**
	 * 
	 * @param iResourceManagement
	 *            the Resource Management
	 * @param resourceName
	 *            the menu-item/action resource
	 */
	public AbstractShinyCommProxyDependantAction(
			IResourceManagement iResourceManagement, String resourceName) {
		super(iResourceManagement, resourceName);
		// Calls the superclass directly so the action starts disabled regardless of the overridden
		// setEnabled below; it stays disabled until a suitable network interface reports in.
		super.setEnabled(false);
		Network.getInstance()
				.addNspireNetworkInterfaceAvailabilityListener(this);

	}

	/**
	 * Enables the action only if the shouldBeEnabled flag is true.
	 * 
	 * @param aFlag
	 *            flag to know if the action should be enabled or not
	 */
	@Override
	public void setEnabled(boolean aFlag) {
		// Any request to enable is refused until the availability listener has set
		// shouldBeEnabled, so callers cannot turn the action on before the proxy client exists.
		if (aFlag && this.shouldBeEnabled) {
			super.setEnabled(aFlag);
		} else {
			super.setEnabled(false);
		}
	}

	/**
	 * When the shiny proxy is available, we enable the shinyProxyClient variable,
	 * enable the action and registers the handlers.
	 */
	@Override
	public void nspireNetworkInterfaceAvailable(ICommProxy commProxy) {
		if (validateCommProxySupportedNodes(commProxy
				.getSupportedNodesTypeCodes())) {
			// The flag must be set before setEnabled(true), otherwise the overridden setEnabled
			// would keep the action disabled.
			this.shouldBeEnabled = true;
			this.setEnabled(true);
			// The client is fetched after enabling, so for a short time the action is enabled
			// while getShinyCommproxyClient would still throw; configureHandlers runs only once
			// the client is assigned.
			shinyCommproxyClient = ((SENetwork) Network.getInstance())
					.getSEShinyNetworkComponent().getShinyCommproxyClient();
			this.configureHandlers();

		}
	}

	@Override
	public void nspireNetworkInterfaceInitException(String interfaceName,
			Throwable e) {
		/*
		 * Disable the action if the SE Shiny network interface could not
		 * be initialized.
		 */
		if(interfaceName.equals("SE Shiny Client")){
			super.setEnabled(false);
		}
	}


	/**
	 * Checks whether the supported node type codes contain the CE node code.
	 * 
	 * @param commProxySupportedNodes
	 *            a byte array describing all supported nodes
	 * @return true if the CE node code is among the supported nodes
	 */
	private boolean validateCommProxySupportedNodes(
			byte[] commProxySupportedNodes) {

		boolean retVal = false;
		int index = 0;

		// Arrays.binarySearch is only defined on a sorted array, so this check relies on the
		// supplied node codes arriving in ascending order; on an unsorted array a present code can
		// be missed.
		index = Arrays.binarySearch(commProxySupportedNodes, SUPPORTED_NODE_CE);
		if (index >= 0) {
			retVal = true;
		}
		return retVal;
	}

	/**
	 * @return an instance of the ShinyCommproxyClient if available
	 */
	protected ShinyCommproxyClient getShinyCommproxyClient() {
		// Subclasses must call this only after configureHandlers has been reached; before that the
		// field is null and this throws.
		if (null == shinyCommproxyClient) {
			throw new RuntimeException(
					"ShinyCommProxyClient should be diferent than null at this point");
		}
		return this.shinyCommproxyClient;
	}

	/**
	 * Subclasses implement this method to register their desired handlers.
	 * By the time this method is called, the {@link #getShinyCommproxyClient()} 
	 * will return a valid instance of {@link ShinyCommproxyClient} that the subclasses
	 * can use.
	 */
	abstract void configureHandlers();

	/**
	 * Returns the status of the shinyCommproxyClient instance variable.
	 * 
	 * @return true if the ShinyCommproxyClient has been set
	 * */
	public boolean isShinyCommproxyClientAvailable() {
		boolean retVal = true;
		if (null == this.shinyCommproxyClient) {
			retVal = false;
		}
		return retVal;
	}

}
