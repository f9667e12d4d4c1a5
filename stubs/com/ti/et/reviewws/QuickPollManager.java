// Stand-in for the Review workspace (com.ti.et.reviewws): runs the quick poll of the running class.
// Starting a poll writes the poll document into each logged-in student's handheld folder (under
// -Dapp.handhelds): <handheld>/quickpoll/<poll file> and <handheld>/quickpoll/poll.properties
// (file, user, state=active|stopped, allowDocumentAccess, allowResubmit, condensed); a student
// logged in from a computer gets the same two files in the class's poll folder for that student
// (ClassSession.sendQuickPoll). A handheld student's answer is read from
// <handheld>/quickpoll/answer.properties (key "answer"), a computer student's is the answered poll
// document coming into the class inbox (the text typed on its question page); both are polled
// every second while the poll runs and once more when it stops. Stopping marks the poll stopped
// for every student and, without document access, takes the poll document away.
package com.ti.et.reviewws;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.ti.eps.nav.host.session.ClassSession;
import com.ti.eps.nav.host.session.UserSession;
import com.ti.et.phoenix.jni.DocumentEngine;
import com.ti.et.navnetcommproxy.NavNetCommProxy;

public final class QuickPollManager {

	private static final Logger LOGGER = Logger.getLogger(QuickPollManager.class.getName());

	static final String POLL_FOLDER = "quickpoll";
	static final String POLL_PROPERTIES = "poll.properties";
	static final String ANSWER_PROPERTIES = "answer.properties";

	private static final long ANSWER_POLL_MS = 1000;

	private static QuickPollManager instance;

	private File pollFile;
	private boolean active;
	private boolean allowDocumentAccess;
	private boolean allowResubmit;
	private boolean condensed;
	/** Students the poll was sent to: user name to their session. */
	private final Map<String, UserSession> sentTo = new LinkedHashMap<String, UserSession>();
	/** Answers received: user name to answer. */
	private final Map<String, String> answers = new LinkedHashMap<String, String>();
	private Timer answerTimer;
	private ClassSession session;

	private QuickPollManager() {
	}

	public static synchronized QuickPollManager getInstance() {
		if (instance == null) {
			instance = new QuickPollManager();
		}
		return instance;
	}

	public synchronized boolean isActiveQuickPoll() {
		return active;
	}

	public synchronized boolean isAllowResubmit() {
		return allowResubmit;
	}

	/** The answers received for the current (or last) poll, by user name. */
	public synchronized Map<String, String> getAnswers() {
		return Collections.unmodifiableMap(new LinkedHashMap<String, String>(answers));
	}

	/**
	 * Sends a new poll to every logged-in student (on a handheld or a computer).
	 * @throws IOException when no class runs or the poll cannot be written
	 */
	public void start(File poll, boolean allowDocAccess, boolean resubmit, boolean condense) throws IOException {
		int count;
		synchronized (this) {
			sentTo.clear();
			answers.clear();
			count = begin(poll, allowDocAccess, resubmit, condense);
		}
		ReviewWSAPI.fireStartQPInfo(new QuickPollStartEvent(this, QuickPollMonitoringListener.QPType.UNKNOWN, count));
	}

	/**
	 * Sends the poll again to the logged-in students it has not reached yet; the answers already
	 * received are kept.
	 */
	public void startExcludingUsersSuccessfullySentTo(File poll, boolean allowDocAccess, boolean resubmit,
			boolean condense) throws IOException {
		int count;
		synchronized (this) {
			count = begin(poll, allowDocAccess, resubmit, condense);
		}
		ReviewWSAPI.fireStartQPInfo(new QuickPollStartEvent(this, QuickPollMonitoringListener.QPType.UNKNOWN, count));
	}

	private int begin(File poll, boolean allowDocAccess, boolean resubmit, boolean condense) throws IOException {
		ClassSession session = ClassSession.getCurrent();
		if (session == null) {
			throw new IOException("No class is running");
		}
		this.session = session;
		pollFile = poll;
		allowDocumentAccess = allowDocAccess;
		allowResubmit = resubmit;
		condensed = condense;
		int sent = 0;
		for (UserSession user : session.getUserSessions()) {
			String name = user.getStudent().getUserInfo().getUserName();
			File handheld = handheldFolder(user);
			if (sentTo.containsKey(name)) {
				continue;
			}
			File folder = pollFolder(user);
			Files.createDirectories(folder.toPath());
			Files.deleteIfExists(new File(folder, ANSWER_PROPERTIES).toPath());
			if (handheld == null) {
				Files.deleteIfExists(new File(session.getInbox(name), poll.getName()).toPath());
				session.sendQuickPoll(poll, name);
			} else {
				Files.copy(poll.toPath(), new File(folder, poll.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			writePollProperties(folder, name, "active");
			sentTo.put(name, user);
			sent++;
		}
		active = true;
		if (answerTimer == null) {
			answerTimer = new Timer("Quick poll answers", true);
			answerTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					readAnswers();
				}
			}, ANSWER_POLL_MS, ANSWER_POLL_MS);
		}
		LOGGER.info("Quick poll " + poll.getName() + " sent to " + sent + " student(s); " + sentTo.size() + " have it");
		return sent;
	}

	/** Stops the poll: reads the last answers and closes the poll on the handhelds. */
	public void stop() {
		readAnswers();
		synchronized (this) {
			if (answerTimer != null) {
				answerTimer.cancel();
				answerTimer = null;
			}
			for (Map.Entry<String, UserSession> e : sentTo.entrySet()) {
				File folder = pollFolder(e.getValue());
				try {
					writePollProperties(folder, e.getKey(), "stopped");
					if (!allowDocumentAccess && pollFile != null) {
						Files.deleteIfExists(new File(folder, pollFile.getName()).toPath());
					}
				} catch (IOException ex) {
					LOGGER.log(Level.WARNING, "Could not close the poll of " + e.getKey(), ex);
				}
			}
			active = false;
			LOGGER.info("Quick poll stopped: " + answers.size() + " of " + sentTo.size() + " answered");
		}
	}

	/** Reads the answer files of the students the poll went to and tells the listeners of new ones. */
	void readAnswers() {
		Map<String, UserSession> fresh = new LinkedHashMap<String, UserSession>();
		synchronized (this) {
			for (Map.Entry<String, UserSession> e : sentTo.entrySet()) {
				String answer;
				if (handheldFolder(e.getValue()) == null) {
					File answered = pollFile == null ? null : new File(session.getInbox(e.getKey()), pollFile.getName());
					answer = answered == null || !answered.isFile() ? null : DocumentEngine.answerOf(answered);
				} else {
					File answerFile = new File(pollFolder(e.getValue()), ANSWER_PROPERTIES);
					if (!answerFile.isFile()) {
						continue;
					}
					answer = load(answerFile).getProperty("answer");
				}
				String known = answers.get(e.getKey());
				if (answer != null && (known == null || (allowResubmit && !known.equals(answer)))) {
					answers.put(e.getKey(), answer);
					fresh.put(e.getKey(), e.getValue());
				}
			}
		}
		for (UserSession user : fresh.values()) {
			ReviewWSAPI.fireUserSentQP(user);
		}
	}

	/** The handheld folder a student is logged in from, or null when it is not a handheld. */
	private static File handheldFolder(UserSession user) {
		File root = NavNetCommProxy.getHandheldsRoot();
		if (root == null || user.getNode() == null || user.getNode().length() == 0) {
			return null;
		}
		File folder = new File(root, user.getNode());
		return folder.isDirectory() ? folder : null;
	}

	/** The folder a student's poll goes to: on the handheld, or the class's for a student on a computer. */
	private File pollFolder(UserSession user) {
		File handheld = handheldFolder(user);
		return handheld != null ? new File(handheld, POLL_FOLDER)
				: session.getPollFolder(user.getStudent().getUserInfo().getUserName());
	}

	private void writePollProperties(File folder, String user, String state) throws IOException {
		Properties p = new Properties();
		p.setProperty("file", pollFile == null ? "" : pollFile.getName());
		p.setProperty("user", user);
		p.setProperty("state", state);
		p.setProperty("allowDocumentAccess", Boolean.toString(allowDocumentAccess));
		p.setProperty("allowResubmit", Boolean.toString(allowResubmit));
		p.setProperty("condensed", Boolean.toString(condensed));
		try (OutputStream out = new FileOutputStream(new File(folder, POLL_PROPERTIES))) {
			p.store(out, "Quick poll");
		}
	}

	private static Properties load(File file) {
		Properties p = new Properties();
		try (InputStream in = new FileInputStream(file)) {
			p.load(in);
		} catch (IOException e) {
			LOGGER.log(Level.FINE, "Could not read " + file, e);
		}
		return p;
	}
}
