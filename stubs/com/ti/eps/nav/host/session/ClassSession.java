// Stand-in for the classroom hub: the running class. Starting a class writes its hub file
// <classroom>/hub/<class>.session (class, classFile, started, paused, port), which the students'
// class link reads to find the class; a student login is a file <class>.logins/<user>.properties
// beside it (written by the handheld link or the student's class link), which this session polls
// to tell its listeners. Files sent to the class are copied into <class>.outbox/, quick polls into
// <class>.polls/<user>/ (with the poll's state, see QuickPollManager), collect and delete requests
// go into <class>.requests.properties, and files the students send come in through
// <class>.inbox/<user>/ (kept when the class ends; the other hub files of the class are deleted
// then). Session starts and ends are logged in the class database's log folder.
package com.ti.eps.nav.host.session;

import com.ti.eps.nav.host.model.queue.ClassQueueManager;
import com.ti.eps.nav.host.model.queue.ClassRecordEventState;
import com.ti.eps.nav.host.model.queue.ClassRecordEventType;
import com.ti.eps.nav.host.model.roster.ClassPeriod;
import com.ti.eps.nav.host.model.roster.Roster;
import com.ti.eps.nav.host.model.roster.Student;
import com.ti.eps.nav.integration.NavCompLocator;
import com.ti.eps.nav.integration.NavOneHomeFactory;
import com.ti.eps.nav.integration.controller.ClassTransferEvent;
import com.ti.eps.nav.integration.controller.ClassTransferListener;
import com.ti.et.education.commproxy.INodeID;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ClassSession {
	private static final Logger LOGGER = Logger.getLogger(ClassSession.class.getName());

	/** Login refused: the user name or password does not match the class. */
	public static final int LOGIN_WRONG_CREDENTIALS = -2;
	/** Login refused: the class is not running. */
	public static final int LOGIN_CLASS_NOT_AVAILABLE = -3;
	/** The hub's nominal service port, written into the hub file (nothing listens on it). */
	public static final int HUB_PORT = 5000;
	private static final long POLL_MS = 1000;

	public interface Listener {
		void open(ClassPeriod classPeriod);

		void close();

		void closed();

		void addUserSession(UserSession session);

		void removeUserSession(UserSession session);
	}

	private static final List<Listener> LISTENERS = new CopyOnWriteArrayList<Listener>();
	private static ClassSession current;

	private final ClassPeriod period;
	private final ClassQueueManager queueManager;
	private final File sessionFile;
	private final File loginsDir;
	private final File logDir;
	private final Map<String, UserSession> userSessions = new LinkedHashMap<String, UserSession>();
	private Timer timer;

	private ClassSession(ClassPeriod period, ClassQueueManager queueManager, File logDir) {
		this.period = period;
		this.queueManager = queueManager;
		this.logDir = logDir;
		String base = fileName(period.getNameString());
		this.sessionFile = new File(getHubFolder(), base + ".session");
		this.loginsDir = new File(getHubFolder(), base + ".logins");
	}

	public static ClassSession getCurrent() {
		return current;
	}

	public static void addListener(Listener listener) {
		LISTENERS.add(listener);
	}

	public static void removeListener(Listener listener) {
		LISTENERS.remove(listener);
	}

	/**
	 * @return the folder where running classes are announced to the students
	 */
	public static File getHubFolder() {
		return new File(NavOneHomeFactory.getClassroomFolder(), "hub");
	}

	static String fileName(String className) {
		return className.replaceAll("[\\\\/:*?\"<>|]", "_");
	}

	/**
	 * Starts a class: announces it on the hub and tells the listeners.
	 */
	public static ClassSession start(ClassPeriod period) throws IOException {
		ClassSession session;
		synchronized (ClassSession.class) {
			if (current != null) {
				throw new IllegalStateException("Class " + current.period + " is already running");
			}
			NavCompLocator locator = NavCompLocator.getInstance();
			session = new ClassSession(period,
					new ClassQueueManager(locator.getHostModelManager().getClassQueueHistoryModel()),
					new File(locator.getNavDataStoreHelper().getDatabaseDirectory(), "log"));
			Properties p = new Properties();
			p.setProperty("class", period.getNameString());
			p.setProperty("classFile", period.getFile().getAbsolutePath());
			p.setProperty("started", Long.toString(System.currentTimeMillis()));
			p.setProperty("paused", "false");
			p.setProperty("port", Integer.toString(HUB_PORT));
			getHubFolder().mkdirs();
			session.loginsDir.mkdirs();
			store(session.sessionFile, p);
			PauseManager.reset();
			current = session;
		}
		session.log("open");
		for (Listener l : LISTENERS) {
			l.open(period);
		}
		session.timer = new Timer("ClassSession logins poll", true);
		session.timer.schedule(new TimerTask() {
			@Override
			public void run() {
				ClassSession s = getCurrent();
				try {
					if (s != null) {
						s.pollLogins();
					}
				} catch (RuntimeException e) {
					LOGGER.log(Level.WARNING, "Class logins poll failed", e);
				}
			}
		}, POLL_MS, POLL_MS);
		return session;
	}

	/**
	 * Ends the class: tells the listeners and removes the class from the hub.
	 */
	public void end() {
		synchronized (ClassSession.class) {
			if (current != this) {
				return;
			}
		}
		for (Listener l : LISTENERS) {
			l.close();
		}
		if (timer != null) {
			timer.cancel();
		}
		List<UserSession> left;
		synchronized (this) {
			left = new ArrayList<UserSession>(userSessions.values());
			userSessions.clear();
		}
		for (UserSession u : left) {
			for (Listener l : LISTENERS) {
				l.removeUserSession(u);
			}
		}
		if (!sessionFile.delete()) {
			LOGGER.warning("Cannot delete " + sessionFile);
		}
		String base = fileName(period.getNameString());
		for (String box : new String[] { ".logins", ".outbox", ".polls", ".requests.properties" }) {
			deleteTree(new File(sessionFile.getParentFile(), base + box));
		}
		synchronized (ClassSession.class) {
			current = null;
		}
		PauseManager.reset();
		log("close");
		for (Listener l : LISTENERS) {
			l.closed();
		}
	}

	public ClassPeriod getPeriod() {
		return period;
	}

	public ClassQueueManager getQueueManager() {
		return queueManager;
	}

	public synchronized List<UserSession> getUserSessions() {
		return new ArrayList<UserSession>(userSessions.values());
	}

	/**
	 * Logs a student of this class in from a node.
	 *
	 * @return the session, or null when the user or password does not match
	 */
	public UserSession login(String user, String password, INodeID node) {
		File sessionFileNow = sessionFile;
		int result = checkLogin(sessionFileNow, user, password);
		if (result <= 0) {
			return null;
		}
		writeLogin(sessionFileNow, user, node.getIDDisplayString());
		return pollLogins().get(user);
	}

	/**
	 * Reads the logins on the hub and tells the listeners who came and went.
	 */
	synchronized Map<String, UserSession> pollLogins() {
		Map<String, UserSession> now = new LinkedHashMap<String, UserSession>();
		File[] files = loginsDir.listFiles((d, n) -> n.endsWith(".properties"));
		if (files != null) {
			for (File f : files) {
				Properties p = load(f);
				String user = p.getProperty("user");
				Student s = user == null ? null : period.getStudent(user);
				if (s != null) {
					UserSession known = userSessions.get(user);
					now.put(user, known != null ? known : new UserSession(s, p.getProperty("node", "")));
				}
			}
		}
		for (UserSession gone : new ArrayList<UserSession>(userSessions.values())) {
			if (!now.containsValue(gone)) {
				for (Listener l : LISTENERS) {
					l.removeUserSession(gone);
				}
			}
		}
		for (Map.Entry<String, UserSession> e : now.entrySet()) {
			if (!userSessions.containsKey(e.getKey())) {
				for (Listener l : LISTENERS) {
					l.addUserSession(e.getValue());
				}
			}
		}
		userSessions.clear();
		userSessions.putAll(now);
		return now;
	}

	/**
	 * Copies a file to every student of the class (into the class outbox).
	 */
	public void sendFile(File file) throws IOException {
		copyTo(file, ".outbox");
		queueManager.add(ClassRecordEventType.SEND_FILES, file).setState(ClassRecordEventState.HISTORY);
		log("send " + file.getName());
		ClassTransferListener.fireTransfer(new ClassTransferEvent(ClassTransferEvent.SEND, getUserSessions().size(), file.length()));
	}

	/**
	 * Sends a quick poll document to a student's computer (into the student's poll folder).
	 */
	public void sendQuickPoll(File pollFile, String user) throws IOException {
		File dir = getPollFolder(user);
		dir.mkdirs();
		Files.copy(pollFile.toPath(), new File(dir, pollFile.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		log("poll " + pollFile.getName() + " to " + user);
	}

	/**
	 * @return the folder holding the quick poll a student's computer was sent and its state
	 */
	public File getPollFolder(String user) {
		return getPollFolder(sessionFile, user);
	}

	/**
	 * @return a student's poll folder of the class a hub file announces
	 */
	public static File getPollFolder(File sessionFile, String user) {
		return new File(sessionFile.getParentFile(),
				sessionFile.getName().replaceFirst("\\.session$", ".polls") + File.separator + fileName(user));
	}

	private void copyTo(File file, String box) throws IOException {
		File dir = new File(sessionFile.getParentFile(), fileName(period.getNameString()) + box);
		dir.mkdirs();
		Files.copy(file.toPath(), new File(dir, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	/**
	 * Asks the students' computers for a file they received (it comes into their inboxes).
	 */
	public void requestCollect(String fileName) {
		request("collect", fileName);
		ClassTransferListener.fireTransfer(new ClassTransferEvent(ClassTransferEvent.COLLECT, getUserSessions().size(), 0));
	}

	/**
	 * Asks the students' computers to delete a file they received ("*" for all of them).
	 */
	public void requestDelete(String fileName) {
		request("delete", fileName);
		ClassTransferListener.fireTransfer(new ClassTransferEvent(ClassTransferEvent.DELETE, getUserSessions().size(), 0));
	}

	private synchronized void request(String kind, String fileName) {
		File file = new File(sessionFile.getParentFile(), fileName(period.getNameString()) + ".requests.properties");
		Properties p = load(file);
		p.setProperty(kind + "." + (p.size() + 1), fileName);
		try {
			store(file, p);
		} catch (IOException e) {
			LOGGER.log(Level.WARNING, "Cannot write " + file, e);
		}
		log(kind + " " + fileName);
	}

	/**
	 * @return the folder holding the files a student sent to the class
	 */
	public File getInbox(String user) {
		return new File(sessionFile.getParentFile(), fileName(period.getNameString()) + ".inbox" + File.separator + user);
	}

	void writeHubState(String key, String value) {
		Properties p = load(sessionFile);
		p.setProperty(key, value);
		try {
			store(sessionFile, p);
		} catch (IOException e) {
			LOGGER.log(Level.WARNING, "Cannot write " + sessionFile, e);
		}
	}

	/**
	 * @return the hub files of the classes running now, in the given hub folder
	 */
	public static List<File> findRunningSessions(File hubFolder) {
		List<File> result = new ArrayList<File>();
		File[] files = hubFolder.listFiles((d, n) -> n.endsWith(".session"));
		if (files != null) {
			for (File f : files) {
				result.add(f);
			}
		}
		return result;
	}

	/**
	 * @return the class name a hub file announces
	 */
	public static String getSessionClassName(File sessionFile) {
		return load(sessionFile).getProperty("class", sessionFile.getName().replaceFirst("\\.session$", ""));
	}

	/**
	 * Checks a student's login against the class a hub file announces.
	 *
	 * @return a positive login handle, {@link #LOGIN_WRONG_CREDENTIALS} or
	 *         {@link #LOGIN_CLASS_NOT_AVAILABLE}
	 */
	public static int checkLogin(File sessionFile, String user, String password) {
		if (!sessionFile.isFile()) {
			return LOGIN_CLASS_NOT_AVAILABLE;
		}
		String classFile = load(sessionFile).getProperty("classFile");
		if (classFile == null) {
			return LOGIN_CLASS_NOT_AVAILABLE;
		}
		Student s = Roster.read(new File(classFile)).getStudent(user);
		if (s == null || !s.getUserInfo().getPasswordCipherText().equals(password)) {
			return LOGIN_WRONG_CREDENTIALS;
		}
		return (user.hashCode() & 0x7ffffff) + 1;
	}

	/**
	 * Records a student login on the hub, beside the class's hub file.
	 */
	public static void writeLogin(File sessionFile, String user, String node) {
		File dir = new File(sessionFile.getParentFile(), sessionFile.getName().replaceFirst("\\.session$", ".logins"));
		dir.mkdirs();
		Properties p = new Properties();
		p.setProperty("user", user);
		p.setProperty("node", node);
		try {
			store(new File(dir, fileName(user) + ".properties"), p);
		} catch (IOException e) {
			LOGGER.log(Level.WARNING, "Cannot record the login of " + user, e);
		}
	}

	/**
	 * Removes a student login from the hub.
	 */
	public static void removeLogin(File sessionFile, String user) {
		File dir = new File(sessionFile.getParentFile(), sessionFile.getName().replaceFirst("\\.session$", ".logins"));
		new File(dir, fileName(user) + ".properties").delete();
	}

	public static Properties load(File file) {
		Properties p = new Properties();
		if (file.isFile()) {
			try (InputStream in = new FileInputStream(file)) {
				p.load(in);
			} catch (IOException e) {
				LOGGER.log(Level.WARNING, "Cannot read " + file, e);
			}
		}
		return p;
	}

	private static void store(File file, Properties p) throws IOException {
		try (OutputStream out = new FileOutputStream(file)) {
			p.store(out, "Class hub");
		}
	}

	private void log(String what) {
		logDir.mkdirs();
		try (Writer w = new FileWriter(new File(logDir, "sessions.log"), StandardCharsets.UTF_8, true)) {
			w.write(new Date() + " " + what + " " + period.getNameString() + System.lineSeparator());
		} catch (IOException e) {
			LOGGER.log(Level.WARNING, "Cannot write the session log", e);
		}
	}

	private static void deleteTree(File f) {
		File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) {
				deleteTree(c);
			}
		}
		f.delete();
	}
}
