// Stand-in for the classroom handheld link (navnet). A connected handheld is a folder under the
// folder named by -Dapp.handhelds (none when unset): making a folder connects one, deleting it
// disconnects it. The folder is polled; listeners are told of each change. What is sent to a
// handheld is written into its folder: settings.properties (document settings),
// presstotest.properties (press-to-test; removed on exit), login.properties (the student logged
// in) and commands.log (one line per other command); an installed OS sets os.version in
// device.properties. What a handheld reports is read from
// device.properties and presstotest.properties (see NodeInfo). The simulated handhelds of the
// connectivity test kit are listed, one electronic id a line, in <handhelds>/dummykit.txt.
package com.ti.et.navnetcommproxy;

import com.ti.eps.nav.host.session.ClassSession;
import com.ti.eps.nav.host.session.UserSession;
import com.ti.et.education.commproxy.ICommProxy;
import com.ti.et.education.commproxy.INodeConnectionListener;
import com.ti.et.education.commproxy.INodeID;
import com.ti.et.education.commproxy.IPressToTestSettings;
import com.ti.et.education.commproxy.ISettings;
import com.ti.et.education.commproxy.IStatisticalObject;
import com.ti.et.education.commproxy.NodeInfo;
import com.ti.et.education.commproxy.exceptions.NodeNotResponsiveException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class NavNetCommProxy implements ICommProxy {
	private static final Logger LOGGER = Logger.getLogger(NavNetCommProxy.class.getName());

	/** System property naming the folder that holds one folder per connected handheld. */
	public static final String HANDHELDS_PROPERTY = "app.handhelds";
	private static final long POLL_MS = 1000;
	private static final byte[] SUPPORTED_TYPES = { 15 };
	private static final long MAX_FILE_SIZE = 100L * 1024 * 1024;

	private static NavNetCommProxy instance;

	private final List<INodeConnectionListener> listeners = new CopyOnWriteArrayList<INodeConnectionListener>();
	/** folder name -> node, for every handheld folder seen at the last poll */
	private final Map<String, NavNetNodeID> nodes = new TreeMap<String, NavNetNodeID>();
	private final Map<NavNetNodeID, NodeInfo> infoCache = new LinkedHashMap<NavNetNodeID, NodeInfo>();
	private final Map<Object, Stats> stats = new LinkedHashMap<Object, Stats>();
	private ArrayList<DummyNodeHandle> dummyConnections;
	private volatile boolean loginServiceStopped;
	private Timer timer;

	public static synchronized NavNetCommProxy getInstance() {
		if (instance == null) {
			instance = new NavNetCommProxy();
			instance.start();
		}
		return instance;
	}

	private NavNetCommProxy() {
	}

	private void start() {
		timer = new Timer("NavNetCommProxy handheld folder poll", true);
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				try {
					refresh();
				} catch (RuntimeException e) {
					LOGGER.log(Level.WARNING, "Handheld folder poll failed", e);
				}
			}
		}, 0, POLL_MS);
	}

	/**
	 * @return the folder holding the handheld folders, or null when -Dapp.handhelds is unset
	 */
	public static File getHandheldsRoot() {
		String root = System.getProperty(HANDHELDS_PROPERTY);
		return root == null || root.isEmpty() ? null : new File(root);
	}

	/**
	 * @return the folder of the given handheld, or null when none is configured
	 */
	public File getNodeFolder(INodeID nodeID) {
		File root = getHandheldsRoot();
		return root == null ? null : new File(root, nodeID.getIDDisplayString());
	}

	/**
	 * Compares the handheld folders with the last poll and tells the listeners what changed.
	 */
	public void refresh() {
		List<NavNetNodeID> connected = new ArrayList<NavNetNodeID>();
		List<NavNetNodeID> disconnected = new ArrayList<NavNetNodeID>();
		synchronized (this) {
			File root = getHandheldsRoot();
			File[] folders = root == null ? null : root.listFiles(File::isDirectory);
			Map<String, File> now = new TreeMap<String, File>();
			if (folders != null) {
				for (File f : folders) {
					now.put(f.getName(), f);
				}
			}
			for (String name : new ArrayList<String>(nodes.keySet())) {
				if (!now.containsKey(name)) {
					NavNetNodeID id = nodes.remove(name);
					infoCache.remove(id);
					stats(id).disconnections++;
					disconnected.add(id);
				}
			}
			for (Map.Entry<String, File> e : now.entrySet()) {
				if (!nodes.containsKey(e.getKey())) {
					NodeInfo info = new NodeInfo(e.getValue());
					NavNetNodeID id = new NavNetNodeID(info.getNodeTypeCode(), e.getKey());
					nodes.put(e.getKey(), id);
					infoCache.put(id, info);
					stats(id).connections++;
					connected.add(id);
				}
			}
		}
		for (NavNetNodeID id : disconnected) {
			LOGGER.info("Handheld disconnected: " + id);
			for (INodeConnectionListener l : listeners) {
				if (isSupported(id)) {
					l.nodeDisconnected(id);
				} else {
					l.unsupportedNodeDisconnected(id);
				}
			}
		}
		for (NavNetNodeID id : connected) {
			LOGGER.info("Handheld connected: " + id);
			for (INodeConnectionListener l : listeners) {
				if (isSupported(id)) {
					l.nodeConnected(id);
				} else {
					l.unsupportedNodeConnected(id);
				}
			}
		}
	}

	private static boolean isSupported(NavNetNodeID id) {
		for (byte b : SUPPORTED_TYPES) {
			if (b == id.getNodeTypeCode()) {
				return true;
			}
		}
		return false;
	}

	private Stats stats(INodeID id) {
		Stats s = stats.get(id);
		if (s == null) {
			s = new Stats(id);
			stats.put(id, s);
		}
		return s;
	}

	public INodeID[] getConnectedNodes() {
		refresh();
		List<INodeID> result = new ArrayList<INodeID>();
		synchronized (this) {
			for (NavNetNodeID id : nodes.values()) {
				if (isSupported(id)) {
					result.add(id);
				}
			}
		}
		return result.toArray(new INodeID[0]);
	}

	public byte[] getSupportedNodesTypeCodes() {
		return SUPPORTED_TYPES.clone();
	}

	public long getMaxFileSize() {
		return MAX_FILE_SIZE;
	}

	public void addNodeConnectionListener(INodeConnectionListener listener) {
		listeners.add(listener);
	}

	public void removeNodeConnectionListener(INodeConnectionListener listener) {
		listeners.remove(listener);
	}

	public synchronized boolean isConnected(INodeID nodeID) {
		return nodeID != null && nodes.containsKey(nodeID.getIDDisplayString())
				&& getNodeFolder(nodeID).isDirectory();
	}

	/**
	 * @return what the handheld reported when it connected, or null when it is not connected
	 */
	public synchronized NodeInfo getNodeInfoCached(INodeID nodeID) {
		return infoCache.get(nodeID);
	}

	/**
	 * The handheld of the folder installs an OS of the version and restarts: its device.properties
	 * reports the version, and what it reports is read anew. 1 when installed, else a NodeInfo code.
	 */
	public synchronized int installOS(File folder, String version) {
		Properties device = NodeInfo.load(new File(folder, NodeInfo.DEVICE_FILE));
		device.setProperty("os.version", version);
		int rc = store(folder, NodeInfo.DEVICE_FILE, device, null);
		NavNetNodeID id = nodes.get(folder.getName());
		if (id != null) {
			infoCache.put(id, new NodeInfo(folder));
		}
		return rc;
	}

	public NodeInfo getNodeInfo(INodeID nodeID) throws NodeNotResponsiveException {
		NodeInfo info = new NodeInfo(folder(nodeID));
		synchronized (this) {
			if (nodeID instanceof NavNetNodeID && infoCache.containsKey(nodeID)) {
				infoCache.put((NavNetNodeID) nodeID, info);
			}
		}
		return info;
	}

	private File folder(INodeID nodeID) throws NodeNotResponsiveException {
		File folder = nodeID == null ? null : getNodeFolder(nodeID);
		if (folder == null || !folder.isDirectory()) {
			throw new NodeNotResponsiveException("Handheld " + nodeID + " is not connected");
		}
		return folder;
	}

	private int store(File folder, String fileName, Properties props, String comment) {
		try (OutputStream out = new FileOutputStream(new File(folder, fileName))) {
			props.store(out, comment);
			return 1;
		} catch (IOException e) {
			LOGGER.log(Level.WARNING, "Cannot write " + fileName + " to handheld " + folder.getName(), e);
			return NodeInfo.CODE_WRITE_FAILED;
		}
	}

	private int log(File folder, String line) {
		try (Writer w = new FileWriter(new File(folder, "commands.log"), StandardCharsets.UTF_8, true)) {
			w.write(new Date() + " " + line + System.lineSeparator());
			return 1;
		} catch (IOException e) {
			LOGGER.log(Level.WARNING, "Cannot write commands.log to handheld " + folder.getName(), e);
			return NodeInfo.CODE_WRITE_FAILED;
		}
	}

	private int managed(File folder) {
		return new NodeInfo(folder).isManageHandheldsSupported() ? 0 : NodeInfo.CODE_NOT_SUPPORTED;
	}

	public int sendClearHandheldCommand(INodeID nodeID) throws NodeNotResponsiveException {
		File folder = folder(nodeID);
		int code = managed(folder);
		if (code != 0) {
			return code;
		}
		File scratchpad = new File(folder, "scratchpad");
		if (scratchpad.isDirectory()) {
			deleteTree(scratchpad);
		}
		return log(folder, "clearScratchpad");
	}

	public int sendResetCommand(INodeID nodeID) throws NodeNotResponsiveException {
		return log(folder(nodeID), "reset");
	}

	public int sendEnterPTTCommand(INodeID nodeID, IPressToTestSettings s, int pttID) throws NodeNotResponsiveException {
		File folder = folder(nodeID);
		int code = managed(folder);
		if (code != 0) {
			return code;
		}
		Properties p = new Properties();
		p.setProperty("pttId", Integer.toString(pttID));
		p.setProperty("angle", Integer.toString(s.getAngle()));
		p.setProperty("limitGeometry", Boolean.toString(s.isLimitGeometry()));
		p.setProperty("disableFunctionConicGrabMove", Boolean.toString(s.isDisableFunctionConicGrabMove()));
		p.setProperty("disableVector", Boolean.toString(s.isDisableVector()));
		p.setProperty("disableIsPrime", Boolean.toString(s.isDisableIsPrime()));
		p.setProperty("disableDifferential", Boolean.toString(s.isDisableDifferential()));
		p.setProperty("disableInequal", Boolean.toString(s.isDisableInequal()));
		p.setProperty("disable3D", Boolean.toString(s.isDisable3D()));
		p.setProperty("disableImplicitGraphing", Boolean.toString(s.isDisableImplicitGraphing()));
		p.setProperty("limitTrigonometric", Boolean.toString(s.isLimitTrigonometric()));
		p.setProperty("disableLogbx", Boolean.toString(s.isDisableLogbx()));
		p.setProperty("disablePolynomial", Boolean.toString(s.isDisablePolynomial()));
		return store(folder, NodeInfo.PTT_FILE, p, "Press-to-Test");
	}

	public int sendLeavePTTCommand(INodeID nodeID) throws NodeNotResponsiveException {
		File folder = folder(nodeID);
		int code = managed(folder);
		if (code != 0) {
			return code;
		}
		File ptt = new File(folder, NodeInfo.PTT_FILE);
		if (!ptt.exists()) {
			return 2;
		}
		return ptt.delete() ? 1 : NodeInfo.CODE_WRITE_FAILED;
	}

	public int sendSettingsCommand(INodeID nodeID, ISettings s) throws NodeNotResponsiveException {
		File folder = folder(nodeID);
		int code = managed(folder);
		if (code != 0) {
			return code;
		}
		Properties p = new Properties();
		p.setProperty("displayDigits", Integer.toString(s.getDisplayDigits()));
		p.setProperty("angle", Integer.toString(s.getAngle()));
		p.setProperty("exponentialFormat", Integer.toString(s.getExponentialFormat()));
		p.setProperty("complexFormat", Integer.toString(s.getComplexFormat()));
		p.setProperty("exactOrApproximate", Integer.toString(s.getExactOrApproximate()));
		p.setProperty("vectorFormat", Integer.toString(s.getVectorFormat()));
		p.setProperty("base", Integer.toString(s.getBase()));
		p.setProperty("unitSystem", Integer.toString(s.getUnitSystem()));
		return store(folder, "settings.properties", p, "Document settings");
	}

	public int sendTestErrCodesCommand(INodeID nodeID, int returnCode, int reasonCode) throws NodeNotResponsiveException {
		return log(folder(nodeID), "testErrCodes " + returnCode + " " + reasonCode);
	}

	public int sendRobotStudentCommand(INodeID nodeID, int command, long timeout) throws NodeNotResponsiveException {
		return log(folder(nodeID), "robotStudent " + command + " " + timeout);
	}

	public synchronized Map<Object, IStatisticalObject> getStatisticalMap(INodeID nodeType) {
		Map<Object, IStatisticalObject> result = new LinkedHashMap<Object, IStatisticalObject>();
		for (Map.Entry<Object, Stats> e : stats.entrySet()) {
			if (nodeType == null || nodeType.getClass().isInstance(e.getKey())) {
				result.put(e.getKey(), e.getValue().copy());
			}
		}
		return result;
	}

	/**
	 * Logs a student in on a handheld: the user must be a student of the running class, then
	 * login.properties is written into the handheld folder.
	 *
	 * @return the user session, or null when the login was refused
	 */
	public UserSession login(INodeID nodeID, String user, String password) {
		ClassSession session = ClassSession.getCurrent();
		UserSession userSession = null;
		File folder = nodeID == null ? null : getNodeFolder(nodeID);
		if (!loginServiceStopped && session != null && folder != null && folder.isDirectory()) {
			userSession = session.login(user, password, nodeID);
		}
		synchronized (this) {
			if (userSession == null) {
				stats(nodeID).loginFails++;
				return null;
			}
			stats(nodeID).logins++;
		}
		Properties p = new Properties();
		p.setProperty("user", user);
		p.setProperty("class", session.getPeriod().getNameString());
		store(folder, "login.properties", p, "Student login");
		return userSession;
	}

	/**
	 * Refuses every later login.
	 */
	public void stopLoginService() {
		loginServiceStopped = true;
	}

	/**
	 * @return the simulated handhelds listed in <handhelds>/dummykit.txt
	 */
	public synchronized ArrayList<DummyNodeHandle> getDummyConnections() {
		if (dummyConnections == null) {
			dummyConnections = new ArrayList<DummyNodeHandle>();
			File root = getHandheldsRoot();
			File list = root == null ? null : new File(root, "dummykit.txt");
			if (list != null && list.isFile()) {
				try {
					for (String line : Files.readAllLines(list.toPath(), StandardCharsets.UTF_8)) {
						if (!line.trim().isEmpty()) {
							dummyConnections.add(new DummyNodeHandle(dummyConnections.size() + 1, line.trim()));
						}
					}
				} catch (IOException e) {
					LOGGER.log(Level.WARNING, "Cannot read " + list, e);
				}
			}
		}
		return dummyConnections;
	}

	/**
	 * @return the electronic ids of the simulated handhelds
	 */
	public ArrayList<String> getDummyElectonicIds() {
		ArrayList<String> ids = new ArrayList<String>();
		for (DummyNodeHandle h : getDummyConnections()) {
			ids.add(h.getElectronicId());
		}
		return ids;
	}

	/**
	 * Connects a handheld by making its folder.
	 */
	public void connect(INodeID nodeID) {
		File folder = getNodeFolder(nodeID);
		if (folder != null && !folder.mkdirs() && !folder.isDirectory()) {
			synchronized (this) {
				stats(nodeID).connectionFails++;
			}
		}
		refresh();
	}

	/**
	 * Disconnects a handheld by deleting its folder.
	 */
	public void disconnect(INodeID nodeID) {
		File folder = getNodeFolder(nodeID);
		if (folder != null && folder.isDirectory()) {
			deleteTree(folder);
		}
		refresh();
	}

	private static void deleteTree(File f) {
		File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) {
				deleteTree(c);
			}
		}
		if (!f.delete()) {
			LOGGER.warning("Cannot delete " + f);
		}
	}

	public void shutdown() {
		if (timer != null) {
			timer.cancel();
		}
	}

	private static class Stats implements IStatisticalObject {
		private final INodeID id;
		int connections;
		int disconnections;
		int logins;
		int connectionFails;
		int loginFails;

		Stats(INodeID id) {
			this.id = id;
		}

		Stats copy() {
			Stats s = new Stats(id);
			s.connections = connections;
			s.disconnections = disconnections;
			s.logins = logins;
			s.connectionFails = connectionFails;
			s.loginFails = loginFails;
			return s;
		}

		public INodeID getNodeId() {
			return id;
		}

		public int getConnections() {
			return connections;
		}

		public int getDisconnections() {
			return disconnections;
		}

		public int getLogins() {
			return logins;
		}

		public int getConnectionFails() {
			return connectionFails;
		}

		public int getLoginFails() {
			return loginFails;
		}
	}
}
