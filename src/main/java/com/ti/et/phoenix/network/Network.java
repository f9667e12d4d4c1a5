package com.ti.et.phoenix.network;

import com.ti.et.education.commproxy.ICommProxy;
import com.ti.et.education.commproxy.INodeConnectionListener;
import com.ti.et.education.commproxy.INodeID;
import com.ti.et.education.commproxy.IPressToTestSettings;
import com.ti.et.education.commproxy.ISettings;
import com.ti.et.education.commproxy.IStatisticalObject;
import com.ti.et.education.commproxy.NodeInfo;
import com.ti.et.education.commproxy.NspireNetworkInterfaceAvailabilityListener;
import com.ti.et.education.commproxy.exceptions.NodeCommException;
import com.ti.et.education.commproxy.exceptions.NodeNotResponsiveException;
import com.ti.et.phoenix.app.ProductConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The application's network: the network components of the edition (handheld link, class
 * server or client link), started together, and one link over all of them.
 * <p>
 * The edition decides the subclass: the Teacher Edition and the classroom edition with a hub use
 * {@link TENetwork}, the laptop classroom edition {@link NNCNetwork}, the Student Edition
 * {@link SENetwork}.
 */
public abstract class Network {

	private static final Logger LOGGER = Logger.getLogger(Network.class.getName());

	/**
	 * Built once, on first use; the edition is read then and never again.
	 */
	private static Network instance;

	private final List<INetworkComponent> networkComponents = new ArrayList<INetworkComponent>();
	/**
	 * Copy-on-write lists, so entries can be added while start, shutdown or the listener loops
	 * iterate them.
	 */
	private final List<INetworkComponent> startedComponents = new CopyOnWriteArrayList<INetworkComponent>();
	private final List<NspireNetworkInterfaceAvailabilityListener> availabilityListeners =
			new CopyOnWriteArrayList<NspireNetworkInterfaceAvailabilityListener>();
	private final NetworkCommProxy commProxy = new NetworkCommProxy();

	/**
	 * This runs the subclass's createNetworkComponents before the subclass constructor. Fields it
	 * sets in the subclass must therefore have no initializers.
	 */
	protected Network() {
		createNetworkComponents(networkComponents);
	}

	public static synchronized Network getInstance() {
		if (instance == null) {
			if (ProductConfig.isClassroomEdition()) {
				// A classroom edition uses the laptop network only when laptop is enabled;
				// otherwise it uses the Teacher Edition network.
				instance = ProductConfig.isLaptopEnabled() ? new NNCNetwork() : new TENetwork();
			} else if (ProductConfig.isTeacherEdition()) {
				instance = new TENetwork();
			} else {
				instance = new SENetwork();
			}
			LOGGER.info("Network: " + instance.getPrefixName());
		}
		return instance;
	}

	/**
	 * Adds the edition's components, in the order they are started.
	 */
	protected abstract void createNetworkComponents(List<INetworkComponent> netwComps);

	/**
	 * @return the short name of the edition's network, e.g. "TE"
	 */
	protected abstract String getPrefixName();

	/**
	 * The listener hears of each component link as it starts, and of each component that fails;
	 * it is told at once of the links already started. A component without a link of its own (a
	 * class server) is not reported as available.
	 */
	public void addNspireNetworkInterfaceAvailabilityListener(NspireNetworkInterfaceAvailabilityListener listener) {
		availabilityListeners.add(listener);
		// Reports the links started before the listener was added, so a late listener misses none.
		for (INetworkComponent component : startedComponents) {
			if (component.getICommproxy() != null) {
				listener.nspireNetworkInterfaceAvailable(component.getICommproxy());
			}
		}
	}

	/**
	 * Starts every component; one that fails is reported to the listeners and the others still
	 * start.
	 */
	public void start() {
		for (INetworkComponent component : networkComponents) {
			try {
				// The link joins the combined link before listeners hear of it, so a listener can
				// already reach its nodes through getCommproxy.
				component.start();
				commProxy.addLink(component.getICommproxy());
				startedComponents.add(component);
				LOGGER.info("Network component started: " + component.getName());
				if (component.getICommproxy() != null) {
					for (NspireNetworkInterfaceAvailabilityListener listener : availabilityListeners) {
						listener.nspireNetworkInterfaceAvailable(component.getICommproxy());
					}
				}
			} catch (Exception e) {
				// A failed component is not kept in startedComponents, so shutdown never stops it.
				LOGGER.log(Level.SEVERE, "Network component failed to start: " + component.getName(), e);
				for (NspireNetworkInterfaceAvailabilityListener listener : availabilityListeners) {
					listener.nspireNetworkInterfaceInitException(component.getName(), e);
				}
			}
		}
	}

	/**
	 * @return the link over all started components
	 */
	public ICommProxy getCommproxy() {
		return commProxy;
	}

	public void shutdown() {
		// Only started components are stopped, and one that throws does not stop the rest.
		for (INetworkComponent component : startedComponents) {
			try {
				component.shutdown();
			} catch (RuntimeException e) {
				LOGGER.log(Level.WARNING, "Network component failed to stop: " + component.getName(), e);
			}
		}
		// Cleared so a second shutdown stops nothing twice.
		startedComponents.clear();
	}

	/**
	 * One link over the links of the started components: the connected nodes of all of them, and
	 * each command sent through the link the node is connected to.
	 */
	private static final class NetworkCommProxy implements ICommProxy {

		private final List<ICommProxy> links = new CopyOnWriteArrayList<ICommProxy>();
		private final List<INodeConnectionListener> listeners = new CopyOnWriteArrayList<INodeConnectionListener>();

		void addLink(ICommProxy link) {
			// Null links (the class server) and repeated links are ignored.
			if (link == null || links.contains(link)) {
				return;
			}
			links.add(link);
			// A link added late also gets the listeners already registered.
			for (INodeConnectionListener listener : listeners) {
				link.addNodeConnectionListener(listener);
			}
		}

		private ICommProxy linkOf(INodeID nodeID) throws NodeNotResponsiveException {
			for (ICommProxy link : links) {
				// When two links list the same node, the first one added wins.
				if (Arrays.asList(link.getConnectedNodes()).contains(nodeID)) {
					return link;
				}
			}
			// A node on no link is reported as not responsive.
			throw new NodeNotResponsiveException("Node not connected: " + nodeID);
		}

		public INodeID[] getConnectedNodes() {
			// LinkedHashSet drops a node listed by two links and keeps the links' order.
			Set<INodeID> nodes = new LinkedHashSet<INodeID>();
			for (ICommProxy link : links) {
				nodes.addAll(Arrays.asList(link.getConnectedNodes()));
			}
			return nodes.toArray(new INodeID[nodes.size()]);
		}

		public byte[] getSupportedNodesTypeCodes() {
			// TreeSet sorts the codes and drops repeats; e.g. links with {3,1} and {1,2} give
			// {1,2,3}.
			Set<Byte> codes = new java.util.TreeSet<Byte>();
			for (ICommProxy link : links) {
				for (byte code : link.getSupportedNodesTypeCodes()) {
					codes.add(Byte.valueOf(code));
				}
			}
			byte[] result = new byte[codes.size()];
			int i = 0;
			for (Byte code : codes) {
				result[i++] = code.byteValue();
			}
			return result;
		}

		/**
		 * The largest file every link can carry.
		 */
		public long getMaxFileSize() {
			long max = Long.MAX_VALUE;
			for (ICommProxy link : links) {
				max = Math.min(max, link.getMaxFileSize());
			}
			// With no link the result is 0, not Long.MAX_VALUE. E.g. limits of 10 MB and 4 MB give
			// 4 MB.
			return links.isEmpty() ? 0 : max;
		}

		public void addNodeConnectionListener(INodeConnectionListener listener) {
			listeners.add(listener);
			for (ICommProxy link : links) {
				link.addNodeConnectionListener(listener);
			}
		}

		public void removeNodeConnectionListener(INodeConnectionListener listener) {
			listeners.remove(listener);
			for (ICommProxy link : links) {
				link.removeNodeConnectionListener(listener);
			}
		}

		public NodeInfo getNodeInfo(INodeID nodeID) throws NodeCommException, NodeNotResponsiveException {
			return linkOf(nodeID).getNodeInfo(nodeID);
		}

		public int sendClearHandheldCommand(INodeID nodeID) throws NodeCommException, NodeNotResponsiveException {
			return linkOf(nodeID).sendClearHandheldCommand(nodeID);
		}

		public int sendResetCommand(INodeID nodeID) throws NodeCommException, NodeNotResponsiveException {
			return linkOf(nodeID).sendResetCommand(nodeID);
		}

		public int sendEnterPTTCommand(INodeID nodeID, IPressToTestSettings settings, int pttID)
				throws NodeCommException, NodeNotResponsiveException {
			return linkOf(nodeID).sendEnterPTTCommand(nodeID, settings, pttID);
		}

		public int sendLeavePTTCommand(INodeID nodeID) throws NodeCommException, NodeNotResponsiveException {
			return linkOf(nodeID).sendLeavePTTCommand(nodeID);
		}

		public int sendSettingsCommand(INodeID nodeID, ISettings settings)
				throws NodeCommException, NodeNotResponsiveException {
			return linkOf(nodeID).sendSettingsCommand(nodeID, settings);
		}

		public int sendTestErrCodesCommand(INodeID nodeID, int returnCode, int reasonCode)
				throws NodeCommException, NodeNotResponsiveException {
			return linkOf(nodeID).sendTestErrCodesCommand(nodeID, returnCode, reasonCode);
		}

		public int sendRobotStudentCommand(INodeID nodeID, int command, long timeout)
				throws NodeCommException, NodeNotResponsiveException {
			return linkOf(nodeID).sendRobotStudentCommand(nodeID, command, timeout);
		}

		public Map<Object, IStatisticalObject> getStatisticalMap(INodeID nodeType) {
			Map<Object, IStatisticalObject> result = new LinkedHashMap<Object, IStatisticalObject>();
			for (ICommProxy link : links) {
				Map<Object, IStatisticalObject> map = link.getStatisticalMap(nodeType);
				if (map != null) {
					// A key found in several maps keeps the value from the last link.
					result.putAll(map);
				}
			}
			return result;
		}
	}
}
