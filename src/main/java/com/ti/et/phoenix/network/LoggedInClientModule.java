package com.ti.et.phoenix.network;

import com.ti.education.nav.shiny.events.StartQuickPollEvent;
import com.ti.education.nav.shiny.events.StopQuickPollEvent;
import com.ti.education.nav.shiny.result.VoidResult;
import com.ti.education.nav.shinycommproxy.AbstractClientHandler;
import com.ti.education.nav.shinycommproxy.ShinyCommproxyClient;
import com.ti.education.shiny.event.IShinyEvent;
import com.ti.education.shiny.event.IShinyEventResult;
import com.ti.et.education.commproxy.INodeID;
import com.ti.et.nspirews.NspireApplication;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.document.model.Document;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

/**
 * Client-Handler used while the student is logged in to a class: received files go to the
 * class's folder under the incoming root, a quick poll opens in the Documents workspace in
 * quick poll mode, and the answered poll goes back to the class host when it is submitted.
 */
public class LoggedInClientModule extends AbstractClientHandler {

	private static final Logger LOGGER = Logger.getLogger(LoggedInClientModule.class.getName());

	private final ShinyCommproxyClient client;
	private final String userName;
	private final INodeID host;
	private final String hostClassName;

	/**
	 * volatile because logout clears it while getPath4IncomingFile reads it without a lock.
	 */
	private volatile boolean loggedIn = true;
	private File incommingRoot;
	private File quickPollFolder;

	/** The open quick poll, or null. */
	private Document quickPollDocument;
	private long qpExecutionContextID;
	private boolean resubmit;
	private int submittedCount;

	public LoggedInClientModule(ShinyCommproxyClient client, String userName, String password, INodeID host,
			String hostClassName, int handle) {
		this.client = client;
		this.userName = userName;
		this.host = host;
		this.hostClassName = hostClassName;
		LOGGER.info("Logged in to " + hostClassName + " as " + userName + " (handle " + handle + ")");
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	public INodeID getHostConnected2() {
		return host;
	}

	public String getHostClassName() {
		return hostClassName;
	}

	public String getUserName() {
		return userName;
	}

	public void setIncommingRoot(File dir) {
		this.incommingRoot = dir;
	}

	/**
	 * Files of the class go to the class's own folder under the root given, when the class name
	 * is known.
	 */
	public File getIncommingRoot() {
		if (incommingRoot == null) {
			return null;
		}
		// Example: root /in and class Math give /in/Math. Without a class name, files go in the
		// root itself.
		return hostClassName == null ? incommingRoot : new File(incommingRoot, hostClassName);
	}

	public File getPath4IncomingFile(String remoteReceiveFName) {
		File root = getIncommingRoot();
		// Only the last name element of the remote name is kept, so a/b/x.tns lands as x.tns. The
		// result is null after logout or when there is no root.
		return loggedIn && root != null ? new File(root, new File(remoteReceiveFName).getName()) : null;
	}

	/**
	 * Quick poll documents go to a temporary folder of this login; they are not the student's
	 * files.
	 */
	public synchronized File getPath4IncomingQPFile(String recFilePath) {
		if (!loggedIn) {
			return null;
		}
		// The folder is made once per login, on the first poll file.
		if (quickPollFolder == null) {
			try {
				quickPollFolder = Files.createTempDirectory("quickpoll").toFile();
				// deleteOnExit removes a directory only if it is empty at exit.
				quickPollFolder.deleteOnExit();
			} catch (IOException e) {
				LOGGER.log(Level.WARNING, "Cannot create the quick poll folder", e);
				return null;
			}
		}
		return new File(quickPollFolder, new File(recFilePath).getName());
	}

	public IShinyEventResult processEvent(IShinyEvent shinyEvent, INodeID fromNodeId, String transactionId) {
		LOGGER.log(Level.FINE, "Event " + shinyEvent.getClass().getSimpleName() + " from " + fromNodeId);
		if (shinyEvent instanceof StartQuickPollEvent) {
			// Set before the poll opens, so getResubmit already gives the new poll's value once
			// the document shows.
			synchronized (this) {
				resubmit = ((StartQuickPollEvent) shinyEvent).isAllowResubmit();
			}
			openQuickPoll(new File(((StartQuickPollEvent) shinyEvent).getFileName()));
		} else if (shinyEvent instanceof StopQuickPollEvent) {
			stopQuickPoll();
		}
		return new VoidResult();
	}

	/**
	 * Opens the poll in the Documents workspace, in quick poll mode.
	 */
	private void openQuickPoll(final File pollFile) {
		// Opens a window, so it runs on the event thread.
		Runnable open = new Runnable() {
			public void run() {
				NspireApplication nspireApp = (NspireApplication) Application.getINSTANCE()
						.getAppDelegateManager().getDelegate("nspire");
				Document document = nspireApp.openDocumentInStudentQuickPollMode(pollFile);
				synchronized (LoggedInClientModule.this) {
					quickPollDocument = document;
					qpExecutionContextID = document.getWnd().getExecContext().getId();
					// Each new poll counts its submits from zero.
					submittedCount = 0;
				}
				LOGGER.info("Quick poll opened: " + pollFile);
			}
		};
		try {
			// invokeAndWait throws when called on the event thread, so the task runs directly
			// there.
			if (SwingUtilities.isEventDispatchThread()) {
				open.run();
			} else {
				// Waits, so the poll document is recorded before processEvent returns.
				SwingUtilities.invokeAndWait(open);
			}
		} catch (Exception e) {
			LOGGER.log(Level.WARNING, "Cannot open the quick poll " + pollFile, e);
		}
	}

	/**
	 * @return the execution context of the open quick poll document, 0 when none is open
	 */
	public synchronized long getQPExecutionContextID() {
		return qpExecutionContextID;
	}

	/**
	 * The answer was submitted: the poll document is saved with it and sent to the class host.
	 */
	public void submitted() {
		Document document;
		// The document is taken under the lock but saved and sent outside it. A slow send
		// therefore does not hold up the other synchronized methods.
		synchronized (this) {
			document = quickPollDocument;
			submittedCount++;
		}
		// No open poll (never opened, or stopped): the submit is counted but nothing is sent.
		if (document == null) {
			return;
		}
		try {
			// Saved first so that the file sent holds the answer.
			document.save(false);
			client.sendFileToNode(host, document.getDocumentFile().getAbsolutePath(), null);
			LOGGER.info("Quick poll answer sent to " + hostClassName + " (" + submittedCount + ")");
		} catch (Exception e) {
			LOGGER.log(Level.WARNING, "Cannot send the quick poll answer to " + hostClassName, e);
		}
	}

	/**
	 * @return whether the poll lets the student answer again, as the poll said when it started
	 */
	public synchronized boolean getResubmit() {
		return resubmit;
	}

	/**
	 * Ends the student's part of the poll: no further answer is taken.
	 */
	public synchronized void stopQuickPoll() {
		// With the document cleared, later submitted calls send nothing.
		quickPollDocument = null;
		qpExecutionContextID = 0;
		LOGGER.info("Quick poll stopped");
	}

	/**
	 * A file was sent to the class host.
	 */
	public void fileSent(String filePath) {
		LOGGER.info("File sent to " + hostClassName + ": " + filePath);
	}

	/**
	 * Ends this login: nothing more is received or answered. The host stays known so the caller
	 * can log out of it.
	 */
	public void logout() {
		// Cleared first, so file paths asked for during the stop are refused.
		loggedIn = false;
		stopQuickPoll();
		LOGGER.info("Logged out of " + hostClassName + " as " + userName);
	}

	public boolean supportsAsyncEvents() {
		return true;
	}
}
