// Stand-in for the Review workspace (com.ti.et.reviewws): the "review" workspace of the classroom
// edition. It holds the quick polls of the class session, each as a poll document (a document
// workspace of its own), and shows the students' answers to them.
package com.ti.et.reviewws;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.ti.eps.nav.host.model.queue.ClassRecordEvent;
import com.ti.et.framework.IPerspective;
import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.ProductConfig;
import com.ti.et.phoenix.app.controller.IActionManager;
import com.ti.et.phoenix.app.controller.OpenedDocumentsManager;
import com.ti.et.phoenix.app.view.IFocusManager;
import com.ti.et.phoenix.app.view.NspireKeyboardManager;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.document.controller.DocumentRecentManager;
import com.ti.et.phoenix.document.model.Document;
import com.ti.et.phoenix.exceptions.BadDocumentException;
import com.ti.et.resourceManagement.exports.IResourceManagement;
import com.ti.et.resourceManagement.factory.ResourceManagementFactory;
import com.ti.et.reviewws.controller.ReviewActionManager;
import com.ti.et.reviewws.model.ReviewDocument;
import com.ti.et.reviewws.view.ReviewFocusManager;
import com.ti.et.reviewws.view.ReviewPerspective;
import com.ti.et.userPropertyManagement.implementation.IUserPropertyManagement;
import com.ti.et.userPropertyManagement.implementation.UserPropertyManagementFactory;

public class ReviewApplication extends ADocumentApplication {

	private static final Logger LOGGER = Logger.getLogger(ReviewApplication.class.getName());

	private static final int SCALING_MIN = 100;
	private static final int SCALING_MAX = 500;
	private static final int BOLDNESS_MIN = 100;
	private static final int BOLDNESS_MAX = 200;

	private final Application parentApp;
	private final IResourceManagement resourceManager;
	private final IUserPropertyManagement userPropertyManager;
	private final ReviewFocusManager focusManager = new ReviewFocusManager();
	private final ReviewActionManager actionManager;
	private final ReviewPerspective perspective;
	/** The polls of the session, each with its document window. */
	private final Map<ClassRecordEvent, DocController> polls = new LinkedHashMap<ClassRecordEvent, DocController>();
	/** The answers kept when a poll stopped. */
	private final Map<ClassRecordEvent, Map<String, String>> results = new LinkedHashMap<ClassRecordEvent, Map<String, String>>();
	private ClassRecordEvent selectedPoll;

	public ReviewApplication(Application parentApp) {
		setName("review");
		this.parentApp = parentApp;
		resourceManager = ResourceManagementFactory.getResourceManagement("strings", "/appicons/");
		userPropertyManager = UserPropertyManagementFactory.getUserPropertyManagement(ProductConfig.getAppPrefsFolder(),
				"review.properties", null);
		actionManager = new ReviewActionManager(resourceManager,
				ResourceManagementFactory.getResourceManagement("navigatorstrings", "/navigatoricons/"));
		perspective = new ReviewPerspective(this, resourceManager.lookupMessage("app.perspective.review.title"));
		parentApp.registerPerspective(this, perspective);
	}

	/** Opens the poll's document in the workspace. */
	synchronized DocController addPoll(ClassRecordEvent event) {
		DocController controller = polls.get(event);
		if (controller == null) {
			try {
				controller = openViewlessDoc(event.getFile());
			} catch (BadDocumentException e) {
				LOGGER.log(Level.SEVERE, "Could not open the poll document " + event.getFile(), e);
				return null;
			}
			polls.put(event, controller);
			addWindow(controller);
			addDocument(controller.getDocument());
		}
		return controller;
	}

	/** Makes the poll the one shown (and its document the current one). */
	public void selectPoll(ClassRecordEvent event) {
		DocController controller;
		synchronized (this) {
			selectedPoll = event;
			controller = polls.get(event);
		}
		if (controller != null) {
			focusManager.setCurrentDocController(controller);
		}
	}

	public synchronized ClassRecordEvent getSelectedPoll() {
		return selectedPoll;
	}

	public synchronized List<ClassRecordEvent> getPolls() {
		return new ArrayList<ClassRecordEvent>(polls.keySet());
	}

	public synchronized int getPollCount() {
		return polls.size();
	}

	/** The answers to a poll: live while it runs, as kept when it stopped afterwards. */
	public synchronized Map<String, String> getAnswers(ClassRecordEvent event) {
		if (event == null) {
			return Collections.emptyMap();
		}
		Map<String, String> kept = results.get(event);
		if (kept != null) {
			return kept;
		}
		return event == selectedPoll ? QuickPollManager.getInstance().getAnswers() : Collections.<String, String>emptyMap();
	}

	/** A poll sent once more runs again: its answers are live until it stops. */
	synchronized void pollResent(ClassRecordEvent event) {
		results.remove(event);
	}

	synchronized void pollStopped(ClassRecordEvent event, Map<String, String> answers) {
		results.put(event, answers);
		LOGGER.info("Poll " + event + ": " + answers.size() + " answer(s) kept");
	}

	@Override
	public Document getNewDocument(ADocumentApplication app, DocController docWnd, boolean isNew) {
		return new ReviewDocument(app, docWnd, isNew);
	}

	@Override
	public void saveAppDocModeToPrefFile(DocController docWnd) {
		userPropertyManager.setUserProperty("docMode", String.valueOf(getAppDocMode()));
	}

	@Override
	public void openDocuments(String[] fileNames) {
		for (String name : fileNames) {
			openDocument(new File(name));
		}
	}

	/** The review workspace keeps no list of opened documents of its own. */
	@Override
	public OpenedDocumentsManager getOpenedDocumentsManager() {
		return null;
	}

	/** Poll documents are not listed among the recent documents. */
	@Override
	public DocumentRecentManager getDocumentRecentManager() {
		return null;
	}

	/** Poll documents are not typed into. */
	@Override
	public NspireKeyboardManager getNspireKeyboardManager() {
		return null;
	}

	/** Enables or disables the poll documents other than the current one. */
	@Override
	public void setEnableAllDocsExceptActive(boolean mode) {
		DocController active = focusManager.getCurrentDocController();
		for (DocController c : getWindows()) {
			if (c != active && c.getCardViewer() != null) {
				c.getCardViewer().setEnabled(mode);
			}
		}
	}

	@Override
	public Application getParentApp() {
		return parentApp;
	}

	@Override
	public IFocusManager getFocusManager() {
		return focusManager;
	}

	@Override
	public IActionManager getActionManager() {
		return actionManager;
	}

	@Override
	public void didOpen() {
		LOGGER.fine("Review workspace open");
	}

	@Override
	public void didClose() {
		List<DocController> open;
		synchronized (this) {
			open = new ArrayList<DocController>(polls.values());
		}
		for (DocController c : open) {
			c.getDocument().getCardStackViewer().shutdown();
		}
	}

	@Override
	public IPerspective getPerspective() {
		return perspective;
	}

	@Override
	public IResourceManagement getResourceManager() {
		return resourceManager;
	}

	@Override
	public IUserPropertyManagement getUserPropertyManager() {
		return userPropertyManager;
	}

	@Override
	public int getMaxHandheldScaling() {
		return SCALING_MAX;
	}

	@Override
	public int getMinHandheldScaling() {
		return SCALING_MIN;
	}

	@Override
	public int getMaxBoldness() {
		return BOLDNESS_MAX;
	}

	@Override
	public int getMinBoldness() {
		return BOLDNESS_MIN;
	}
}
