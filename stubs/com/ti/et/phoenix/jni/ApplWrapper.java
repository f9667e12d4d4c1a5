// Stand-in for the native document engine: the program's calls into the engine. Each call hands on to
// DocumentEngine, which keeps the documents. The edition flags come from the settings app.edition
// (student | teacher | classroom) and app.cas (true | false); this is a release build, so the licence
// check and the verification are on.
package com.ti.et.phoenix.jni;

import com.ti.et.phoenix.app.ImageConverter;
import com.ti.et.phoenix.document.model.Document;
import com.ti.et.phoenix.network.LoggedInClientModule;
import com.ti.et.phoenix.settings.Settings;

import java.awt.Graphics2D;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class ApplWrapper {

	private static final Logger LOGGER = Logger.getLogger(ApplWrapper.class.getName());

	private static HostApplication hostApplication;
	private static final List<LoggedInClientModule> CLIENT_RESPONSE_LISTENERS = new ArrayList<>();
	private static boolean initialized;

	public ApplWrapper() {
	}

	/** Starts the engine with the system settings and the folders it works in. */
	public void ApplicationInit(Settings settings, String resPath, String logFile, int logLevel, String prefPath,
			String docPath, String binPath, String exe) {
		initialized = true;
		LOGGER.info("document engine started (resources " + resPath + ", documents " + docPath + ", log level "
				+ logLevel + ")");
	}

	public static void ApplUninit() {
		initialized = false;
		LOGGER.info("document engine stopped");
	}

	public static void appShutdown() {
		synchronized (CLIENT_RESPONSE_LISTENERS) {
			CLIENT_RESPONSE_LISTENERS.clear();
		}
		hostApplication = null;
	}

	public static void RegisterHostApplication(HostApplication host) {
		hostApplication = host;
	}

	/** Data collection (sensor) start-up: 0 is success. */
	public static int InitGoIO() {
		return initialized || hostApplication != null ? 0 : -1;
	}

	// ---------------------------------------------------------------- edition and build

	private static String edition() {
		return System.getProperty("app.edition", "student").trim().toLowerCase();
	}

	/** 1 for the teacher edition and the classroom edition (a teacher product too). */
	public static int isTeacherEditionN() {
		String e = edition();
		return (e.equals("teacher") || e.equals("classroom")) ? 1 : 0;
	}

	public static int isClassroomEditionN() {
		return edition().equals("classroom") ? 1 : 0;
	}

	public static int isCasEnabledN() {
		return Boolean.parseBoolean(System.getProperty("app.cas", "true").trim()) ? 1 : 0;
	}

	/** A release build: the licence is checked. */
	public static boolean isLicenseCheckEnabled() {
		return true;
	}

	/** A release build: the program's files are verified. */
	public static boolean isVerificationEnabled() {
		return true;
	}

	// ---------------------------------------------------------------- execution contexts

	public static void setCurrentExecutionContextN(long ctx) {
		DocumentEngine.setCurrentContext(ctx);
	}

	public static long getCurrentExecutionContextN() {
		return DocumentEngine.getCurrentContext();
	}

	public static void activateCurrentViewN(long ctx) {
		DocumentEngine.setCurrentContext(ctx);
		DocumentEngine.documentUpdated(ctx);
	}

	public static void deactivateDocumentN(long ctx) {
		LOGGER.fine("deactivated " + ctx);
	}

	/** The engine's pop-ups (menus of the handheld view) of the document close. */
	public static void dismissPopupsInHandheld(long ctx) {
		LOGGER.fine("pop-ups dismissed for " + ctx);
	}

	public static void removeToolBoxes(long ctx) {
		ToolPalette.removeToolBoxes(ctx);
	}

	public static void switchToPageView() {
		long ctx = DocumentEngine.getCurrentContext();
		DocumentEngine.setDesktopView(ctx, 0);
		DocumentEngine.documentUpdated(ctx);
	}

	// ---------------------------------------------------------------- commands and properties

	/** Runs a command (see DocumentEngine for the ids); 0 when it ran. */
	public static int DoCommand(long ctx, int cmd, int arg) {
		return DocumentEngine.doCommand(ctx, cmd, arg);
	}

	/** Runs a colour command (fill, line or text); a preview (modifiers 0) is no undo step of its own. */
	public static int DoColorCommand(long ctx, int cmd, int color, int modifiers) {
		return DocumentEngine.doCommand(ctx, cmd, color, modifiers == 0);
	}

	/** The current page's colour of a colour command (fill, line or text), RGB; -1 when it has none. */
	public static int GetColor(long ctx, int cmd) {
		return DocumentEngine.color(ctx, cmd);
	}

	/** 1 when the command can run in the document now, else 0. */
	public static int IsCommandAvailable(long ctx, int cmd, int param, Document doc) {
		return DocumentEngine.isCommandAvailable(ctx, cmd, param);
	}

	public static int GetIntegerProperty(long ctx, int problem, int property) {
		return DocumentEngine.getProperty(ctx, problem, property);
	}

	public static void SetIntegerProperty(long ctx, int problem, int property, int value) {
		DocumentEngine.setProperty(ctx, problem, property, value);
	}

	public static int IsUserGivenProblemName(long ctx, int problem) {
		return DocumentEngine.isUserGivenProblemName(ctx, problem) ? 1 : 0;
	}

	public static String GetProblemName(long ctx, int problem) {
		return DocumentEngine.problemName(ctx, problem);
	}

	/** The id of the question in a widget slot (1-4) of a page, null when the slot holds none. */
	public static String getC1WidgetGuid(long ctx, int cardIndex, int slot) {
		return DocumentEngine.questionGuid(ctx, cardIndex, slot);
	}

	public static Settings GetDocumentSettings(long ctx) {
		return DocumentEngine.getSettings(ctx);
	}

	public static void SetDocumentSettings(long ctx, Settings settings, boolean undoable) {
		DocumentEngine.setSettings(ctx, settings, undoable);
		DocumentEngine.documentUpdated(ctx);
	}

	/** The size (preview mode and card size) the document is shown at. */
	public static void SetDocumentPreview(long ctx, int preview, int width, int height) {
		DocumentEngine.setPreview(ctx, preview, width, height);
	}

	/** Hands an event to the engine: 300 draws a page into a graphics context, 400 types a key on the current page. */
	public static void ProcessEvent(long ctx, EventClass event) {
		if (event.type == 300) {
			GrContext gc = GrContext.find(event.gc);
			Graphics2D g = gc == null ? null : gc.getGraphics();
			DocumentEngine.drawCard(ctx, g, event.page, event.width, event.height);
		} else if (event.type == 400) {
			DocumentEngine.typeKey(ctx, event.keyChar);
		} else if (event.type == 604) {
			DocumentEngine.setDesktopView(ctx, 1);
			DocumentEngine.documentUpdated(ctx);
		} else {
			LOGGER.fine("event " + event.type + " for " + ctx);
		}
	}

	/** Puts an image (already read by the converter) into the current page; true when it was taken. */
	public static boolean loadImage(ImageConverter converter) {
		return converter != null && converter.getImage() != null
				&& DocumentEngine.putImage(DocumentEngine.getCurrentContext(), converter.getImage());
	}

	// ---------------------------------------------------------------- quick poll

	public static boolean prepareForQuickPoll() {
		return true;
	}

	/** True while a sensor collects data; no sensor is attached to the stand-in. */
	public static boolean isCollectingData() {
		return false;
	}

	/** Writes the last page of the document to a new document file (the poll sent to the class). */
	public static void extractLastPageToNewQuickPollDoc(long ctx, String path) {
		DocumentEngine.extractPage(ctx, -1, path, null);
	}

	/** Writes the current page of the current document to a new document file. */
	public static void copyCurrentPageToNewDocument(File file, String problemName) {
		DocumentEngine.extractPage(DocumentEngine.getCurrentContext(), 0, file.getAbsolutePath(), problemName);
	}

	/** Sends the answer of the poll document; 0 when it holds a question to answer. */
	public static int submitPollAnswerN(long ctx) {
		return DocumentEngine.questionGuid(ctx, DocumentEngine.getProperty(ctx, 4), 1) != null ? 0 : -1;
	}

	public static void addClientResponseChangedListener(LoggedInClientModule listener) {
		synchronized (CLIENT_RESPONSE_LISTENERS) {
			CLIENT_RESPONSE_LISTENERS.add(listener);
		}
	}

	public static void removeClientResponseChangedListener(LoggedInClientModule listener) {
		synchronized (CLIENT_RESPONSE_LISTENERS) {
			CLIENT_RESPONSE_LISTENERS.remove(listener);
		}
	}

	/**
	 * Lines describing the classroom's access point, one per detail the classroom stand-in holds
	 * for it (see AccessPointAdapter); none when there is none.
	 */
	public static String[] GetASISketchInfoN() {
		java.util.Properties ap = com.ti.et.nm.integration.controller.AccessPointAdapter.readAccessPoint();
		List<String> lines = new ArrayList<>();
		for (String key : new java.util.TreeSet<>(ap.stringPropertyNames())) {
			lines.add(key + ": " + ap.getProperty(key));
		}
		return lines.toArray(new String[0]);
	}
}
