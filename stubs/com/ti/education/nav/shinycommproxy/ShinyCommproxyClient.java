// Stand-in for the classroom hub's student link. The classes running on the hub are the hub files
// <classroom>/hub/<class>.session that the teacher's class session writes (see
// com.ti.eps.nav.host.session.ClassSession); more hub folders are added by findHost(folder path).
// The link polls them: it reports classes found and lost, and, while logged in, turns the hub
// files of the class into events for the client handler: files in <class>.outbox/ are received
// (SendFileEvent), the student's poll folder <class>.polls/<user>/ starts a quick poll when its
// poll.properties says state=active and stops it when it says stopped, entries collect.N /
// delete.N of <class>.requests.properties collect a received file into <class>.inbox/<user>/ or
// delete it, the class's hub file going away ends the class and the hub folder going away loses
// the host.
// Everything stays on this machine; no socket is opened.
package com.ti.education.nav.shinycommproxy;

import com.ti.education.nav.shiny.events.ClassEndedEvent;
import com.ti.education.nav.shiny.events.DeleteAllFilesEvent;
import com.ti.education.nav.shiny.events.DeleteFileEvent;
import com.ti.education.nav.shiny.events.GetFileEvent;
import com.ti.education.nav.shiny.events.HostBackEvent;
import com.ti.education.nav.shiny.events.HostLostEvent;
import com.ti.education.nav.shiny.events.SendFileEvent;
import com.ti.education.nav.shiny.events.StartLivePresenterEvent;
import com.ti.education.nav.shiny.events.StartQuickPollEvent;
import com.ti.education.nav.shiny.events.StopQuickPollEvent;
import com.ti.education.nav.shiny.result.VoidResult;
import com.ti.education.nav.shinycommproxy.client.testapp.lp.vnc.VNCLivePresenterServer;
import com.ti.education.shiny.event.IShinyEvent;
import com.ti.education.shiny.event.IShinyEventResult;
import com.ti.eps.nav.host.session.ClassSession;
import com.ti.et.education.commproxy.ICommClassSessionListener;
import com.ti.et.education.commproxy.ICommProxy;
import com.ti.et.education.commproxy.INodeConnectionListener;
import com.ti.et.education.commproxy.INodeID;
import com.ti.et.education.commproxy.IPressToTestSettings;
import com.ti.et.education.commproxy.IProgressListener;
import com.ti.et.education.commproxy.ISettings;
import com.ti.et.education.commproxy.IStatisticalObject;
import com.ti.et.education.commproxy.NodeInfo;
import com.ti.et.education.commproxy.exceptions.NodeCommException;
import com.ti.et.education.commproxy.exceptions.NodeNotResponsiveException;

import java.io.File;
import java.io.IOException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ShinyCommproxyClient implements ICommProxy {
	private static final Logger LOGGER = Logger.getLogger(ShinyCommproxyClient.class.getName());
	private static final byte[] SUPPORTED_TYPES = { 5 };
	private static final long MAX_FILE_SIZE = 100L * 1024 * 1024;

	private final String appTitle;
	private final String listeningService;
	private final int findIntervalMs;
	private final List<File> hubFolders = new CopyOnWriteArrayList<File>();
	private final Map<File, ShinyServerNodeID> classes = new LinkedHashMap<File, ShinyServerNodeID>();
	private final List<ICommClassSessionListener> classSessionListeners = new CopyOnWriteArrayList<ICommClassSessionListener>();
	private final List<INodeConnectionListener> nodeListeners = new CopyOnWriteArrayList<INodeConnectionListener>();
	private volatile IClientHandler clientHandler;
	private Timer timer;
	private final Object pollLock = new Object();

	// the login, while logged in
	private ShinyServerNodeID loggedNode;
	private String loggedUser;
	private boolean hostLost;
	private final Set<String> handled = new HashSet<String>();

	/**
	 * @param appTitle the program's title (the name the student's computer logs in with)
	 * @param listeningService the name of the class service
	 * @param isLocalHost whether the link is to use the local host only
	 * @param findNetworkInterfacesTimeIntervalMs how often the hub is polled
	 * @param connectionTimeoutMs the connection time-out
	 * @param setIdentifyHost whether to identify the host
	 * @param useIp whether to use IP addresses
	 * @param isProcessUnauthenticatedEvents whether to handle events before login
	 */
	public ShinyCommproxyClient(String appTitle, String listeningService, boolean isLocalHost,
			int findNetworkInterfacesTimeIntervalMs, int connectionTimeoutMs, boolean setIdentifyHost, boolean useIp,
			boolean isProcessUnauthenticatedEvents) {
		this.appTitle = appTitle;
		this.listeningService = listeningService;
		this.findIntervalMs = Math.max(100, findNetworkInterfacesTimeIntervalMs);
		hubFolders.add(ClassSession.getHubFolder());
	}

	public synchronized void start() {
		if (timer != null) {
			return;
		}
		LOGGER.info("Class link " + listeningService + " for " + appTitle + " watching " + hubFolders);
		timer = new Timer("ShinyCommproxyClient hub poll", true);
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				try {
					poll();
				} catch (RuntimeException e) {
					LOGGER.log(Level.WARNING, "Class hub poll failed", e);
				}
			}
		}, 0, findIntervalMs);
	}

	public IClientHandler getClientHandler() {
		return clientHandler;
	}

	public void setClientHandler(IClientHandler clientHandler) {
		this.clientHandler = clientHandler;
	}

	/**
	 * Adds a listener and tells it of the classes already found.
	 */
	public void addClassSessionListener(ICommClassSessionListener listener) {
		synchronized (pollLock) {
			classSessionListeners.add(listener);
			List<ShinyServerNodeID> found;
			synchronized (this) {
				found = new ArrayList<ShinyServerNodeID>(classes.values());
			}
			for (ShinyServerNodeID id : found) {
				listener.classSessionFound(id.getClassName(), id.getClassName(), id);
			}
		}
	}

	/**
	 * The stand-in hub is reached through this machine's files, so the link always uses the local
	 * host.
	 */
	public boolean isUsingLocalHost() {
		return true;
	}

	/**
	 * @return this machine's network interfaces
	 */
	public List<NetworkInterface> getShinyNetIntefaces() {
		try {
			return Collections.list(NetworkInterface.getNetworkInterfaces());
		} catch (SocketException e) {
			LOGGER.log(Level.WARNING, "Cannot list the network interfaces", e);
			return new ArrayList<NetworkInterface>();
		}
	}

	/**
	 * Finds a class by the name it runs under, or a hub folder by its path (which is then watched).
	 *
	 * @return the name of the class found
	 */
	public String findHost(String address) throws NodeNotResponsiveException {
		poll();
		synchronized (this) {
			for (ShinyServerNodeID id : classes.values()) {
				if (id.getClassName().equalsIgnoreCase(address.trim())) {
					return id.getClassName();
				}
			}
		}
		File folder = new File(address.trim());
		List<File> sessions = folder.isDirectory() ? ClassSession.findRunningSessions(folder) : new ArrayList<File>();
		if (sessions.isEmpty()) {
			throw new NodeNotResponsiveException("No class found at " + address);
		}
		if (!hubFolders.contains(folder)) {
			hubFolders.add(folder);
		}
		poll();
		return ClassSession.getSessionClassName(sessions.get(0));
	}

	/**
	 * @return a positive login handle
	 */
	public int login(INodeID node, String className, String user, String password)
			throws ClientLoginException, NodeNotResponsiveException {
		if (!(node instanceof ShinyServerNodeID)) {
			throw new NodeNotResponsiveException("Not a class: " + node);
		}
		ShinyServerNodeID host = (ShinyServerNodeID) node;
		int result = ClassSession.checkLogin(host.getSessionFile(), user, password);
		if (result <= 0) {
			throw new ClientLoginException(result, "Login of " + user + " to " + className + " refused (" + result + ")");
		}
		ClassSession.writeLogin(host.getSessionFile(), user, appTitle + " (" + System.getProperty("user.name") + ")");
		synchronized (this) {
			loggedNode = host;
			loggedUser = user;
			hostLost = false;
			handled.clear();
		}
		return result;
	}

	public void logout(INodeID node) {
		ShinyServerNodeID host;
		String user;
		synchronized (this) {
			if (loggedNode == null || !loggedNode.equals(node)) {
				return;
			}
			host = loggedNode;
			user = loggedUser;
			loggedNode = null;
			loggedUser = null;
		}
		ClassSession.removeLogin(host.getSessionFile(), user);
	}

	public IShinyEventResult processStartLivePresenterEvent(StartLivePresenterEvent event, INodeID node, String transactionId) {
		VNCLivePresenterServer.start(event.getPort());
		return new VoidResult();
	}

	/**
	 * Sends a file to the class logged in to (into its inbox for this student).
	 */
	public void sendFileToNode(INodeID node, String path, IProgressListener listener)
			throws NodeCommException, NodeNotResponsiveException {
		File inbox;
		synchronized (this) {
			if (loggedNode == null || !loggedNode.equals(node)) {
				throw new NodeCommException("Not logged in to " + node);
			}
			inbox = new File(loggedNode.getSessionFile().getParentFile(), loggedNode.getSessionFile().getName()
					.replaceFirst("\\.session$", ".inbox") + File.separator + loggedUser);
		}
		if (!((ShinyServerNodeID) node).getSessionFile().isFile()) {
			throw new NodeNotResponsiveException("The class " + node + " is not running");
		}
		File file = new File(path);
		if (file.length() > MAX_FILE_SIZE) {
			throw new NodeCommException("File too large: " + path);
		}
		try {
			inbox.mkdirs();
			Files.copy(file.toPath(), new File(inbox, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new NodeCommException(e);
		}
		if (listener != null) {
			listener.setProgressPercentage(100);
		}
	}

	/**
	 * Reads the hub folders and tells the listeners and the client handler what changed.
	 */
	void poll() {
		synchronized (pollLock) {
			pollOnce();
		}
	}

	private void pollOnce() {
		Map<File, ShinyServerNodeID> now = new LinkedHashMap<File, ShinyServerNodeID>();
		for (File hub : hubFolders) {
			for (File f : ClassSession.findRunningSessions(hub)) {
				Properties p = ClassSession.load(f);
				now.put(f, new ShinyServerNodeID(f, ClassSession.getSessionClassName(f),
						Integer.parseInt(p.getProperty("port", "0").trim())));
			}
		}
		List<ShinyServerNodeID> lost = new ArrayList<ShinyServerNodeID>();
		List<ShinyServerNodeID> found = new ArrayList<ShinyServerNodeID>();
		synchronized (this) {
			for (File f : new ArrayList<File>(classes.keySet())) {
				if (!now.containsKey(f)) {
					lost.add(classes.remove(f));
				}
			}
			for (Map.Entry<File, ShinyServerNodeID> e : now.entrySet()) {
				if (!classes.containsKey(e.getKey())) {
					classes.put(e.getKey(), e.getValue());
					found.add(e.getValue());
				}
			}
		}
		for (ShinyServerNodeID id : lost) {
			for (ICommClassSessionListener l : classSessionListeners) {
				l.classSessionLost(id.getClassName(), id.getClassName(), id);
			}
			for (INodeConnectionListener l : nodeListeners) {
				l.nodeDisconnected(id);
			}
		}
		for (ShinyServerNodeID id : found) {
			for (ICommClassSessionListener l : classSessionListeners) {
				l.classSessionFound(id.getClassName(), id.getClassName(), id);
			}
			for (INodeConnectionListener l : nodeListeners) {
				l.nodeConnected(id);
			}
		}
		pollLoggedInClass();
	}

	private void pollLoggedInClass() {
		ShinyServerNodeID host;
		synchronized (this) {
			host = loggedNode;
		}
		IClientHandler handler = clientHandler;
		if (host == null || handler == null) {
			return;
		}
		File session = host.getSessionFile();
		File hub = session.getParentFile();
		if (!hub.isDirectory()) {
			if (!hostLost) {
				hostLost = true;
				dispatch(handler, new HostLostEvent(), host);
			}
			return;
		}
		if (hostLost) {
			hostLost = false;
			dispatch(handler, new HostBackEvent(), host);
		}
		if (!session.isFile()) {
			synchronized (this) {
				loggedNode = null;
				loggedUser = null;
			}
			dispatch(handler, new ClassEndedEvent(), host);
			return;
		}
		String base = session.getName().replaceFirst("\\.session$", "");
		receive(handler, host, new File(hub, base + ".outbox"));
		quickPoll(handler, host, ClassSession.getPollFolder(session, loggedUser));
		requests(handler, host, new File(hub, base + ".requests.properties"), new File(hub, base + ".inbox"));
	}

	private void receive(IClientHandler handler, ShinyServerNodeID host, File box) {
		File[] files = box.listFiles(File::isFile);
		if (files == null) {
			return;
		}
		for (File f : files) {
			String key = box.getName() + "/" + f.getName() + "/" + f.lastModified();
			if (!handled.add(key)) {
				continue;
			}
			File target = handler.getPath4IncomingFile(f.getName());
			if (target == null) {
				continue;
			}
			try {
				target.getParentFile().mkdirs();
				Files.copy(f.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
			} catch (IOException e) {
				LOGGER.log(Level.WARNING, "Cannot receive " + f.getName(), e);
				continue;
			}
			dispatch(handler, new SendFileEvent(target.getPath()), host);
		}
	}

	private void quickPoll(IClientHandler handler, ShinyServerNodeID host, File folder) {
		File state = new File(folder, "poll.properties");
		Properties p = ClassSession.load(state);
		File poll = new File(folder, p.getProperty("file", ""));
		if ("active".equals(p.getProperty("state")) && poll.isFile()
				&& handled.add("poll/" + poll.getName() + "/" + poll.lastModified())) {
			File target = handler.getPath4IncomingQPFile(poll.getName());
			if (target == null) {
				return;
			}
			try {
				target.getParentFile().mkdirs();
				Files.copy(poll.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
			} catch (IOException e) {
				LOGGER.log(Level.WARNING, "Cannot receive " + poll.getName(), e);
				return;
			}
			dispatch(handler, new StartQuickPollEvent(target.getPath(), Boolean.parseBoolean(p.getProperty("allowResubmit"))), host);
		} else if ("stopped".equals(p.getProperty("state")) && handled.add("stopped/" + poll.getName() + "/" + state.lastModified())) {
			dispatch(handler, new StopQuickPollEvent(), host);
		}
	}

	private void requests(IClientHandler handler, ShinyServerNodeID host, File requestFile, File inboxes) {
		Properties p = ClassSession.load(requestFile);
		File root = handler.getIncommingRoot();
		for (String key : p.stringPropertyNames()) {
			if (root == null || !handled.add("request/" + key)) {
				continue;
			}
			String name = p.getProperty(key);
			File file = new File(root, name);
			if (key.startsWith("collect.") && file.isFile()) {
				File inbox = new File(inboxes, loggedUser);
				try {
					inbox.mkdirs();
					Files.copy(file.toPath(), new File(inbox, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
					dispatch(handler, new GetFileEvent(file.getPath()), host);
				} catch (IOException e) {
					LOGGER.log(Level.WARNING, "Cannot send " + name + " to the class", e);
				}
			} else if (key.startsWith("delete.") && "*".equals(name)) {
				File[] all = root.listFiles(File::isFile);
				for (File f : all == null ? new File[0] : all) {
					f.delete();
				}
				dispatch(handler, new DeleteAllFilesEvent(), host);
			} else if (key.startsWith("delete.") && file.isFile() && file.delete()) {
				dispatch(handler, new DeleteFileEvent(file.getPath()), host);
			}
		}
	}

	private void dispatch(IClientHandler handler, IShinyEvent event, ShinyServerNodeID host) {
		if (handler instanceof AbstractClientHandler) {
			((AbstractClientHandler) handler).dispatchEvent(event, host, host.getClassName());
		} else {
			handler.processEvent(event, host, null);
		}
	}

	public synchronized INodeID[] getConnectedNodes() {
		return classes.values().toArray(new INodeID[0]);
	}

	public byte[] getSupportedNodesTypeCodes() {
		return SUPPORTED_TYPES.clone();
	}

	public long getMaxFileSize() {
		return MAX_FILE_SIZE;
	}

	public void addNodeConnectionListener(INodeConnectionListener listener) {
		nodeListeners.add(listener);
	}

	public void removeNodeConnectionListener(INodeConnectionListener listener) {
		nodeListeners.remove(listener);
	}

	private static NodeCommException notAHandheld(INodeID node) {
		return new NodeCommException(node + " is a class, not a handheld");
	}

	public NodeInfo getNodeInfo(INodeID node) throws NodeCommException {
		throw notAHandheld(node);
	}

	public int sendClearHandheldCommand(INodeID node) throws NodeCommException {
		throw notAHandheld(node);
	}

	public int sendResetCommand(INodeID node) throws NodeCommException {
		throw notAHandheld(node);
	}

	public int sendEnterPTTCommand(INodeID node, IPressToTestSettings settings, int pttID) throws NodeCommException {
		throw notAHandheld(node);
	}

	public int sendLeavePTTCommand(INodeID node) throws NodeCommException {
		throw notAHandheld(node);
	}

	public int sendSettingsCommand(INodeID node, ISettings settings) throws NodeCommException {
		throw notAHandheld(node);
	}

	public int sendTestErrCodesCommand(INodeID node, int returnCode, int reasonCode) throws NodeCommException {
		throw notAHandheld(node);
	}

	public int sendRobotStudentCommand(INodeID node, int command, long timeout) throws NodeCommException {
		throw notAHandheld(node);
	}

	/**
	 * This link counts nothing per node.
	 */
	public Map<Object, IStatisticalObject> getStatisticalMap(INodeID nodeType) {
		return new LinkedHashMap<Object, IStatisticalObject>();
	}
}
