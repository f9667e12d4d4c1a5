package com.ti.et.nspirews.controller;

import com.ti.et.app.actions.controller.LoginLogoutAction;
import com.ti.et.app.actions.controller.MasterBaseAbstractAction;
import com.ti.et.app.actions.controller.SendFileToTeacherAction;
import com.ti.et.app.actions.controller.SubmitResponseAction;
import com.ti.et.document.actions.controller.file.DocumentSettingsAction;
import com.ti.et.document.actions.controller.file.ExitAction;
import com.ti.et.app.nav.actions.InstallDictionaryAction;
import com.ti.et.app.nav.actions.LaunchTransferToolAction;
import com.ti.et.document.actions.controller.tools.CaptureSelectedHandheldAction;
import com.ti.et.document.actions.controller.tools.InstallOSAction;
import com.ti.et.document.actions.controller.tools.ViewScreenCaptureAction;
import com.ti.et.nspirews.NspireApplication;
import com.ti.et.nspirews.actions.controller.AutohidePanelAction;
import com.ti.et.nspirews.actions.controller.CopyAction;
import com.ti.et.nspirews.actions.controller.CutAction;
import com.ti.et.nspirews.actions.controller.DeleteAction;
import com.ti.et.nspirews.actions.controller.FilterByNspireOnlyAction;
import com.ti.et.nspirews.actions.controller.FilterByShowAllAction;
import com.ti.et.nspirews.actions.controller.PasteAction;
import com.ti.et.nspirews.actions.controller.RedoAction;
import com.ti.et.nspirews.actions.controller.RenameAction;
import com.ti.et.nspirews.actions.controller.ResetPerspectiveAction;
import com.ti.et.nspirews.actions.controller.ShowApplicationMenuAction;
import com.ti.et.nspirews.actions.controller.ShowPanelAction;
import com.ti.et.nspirews.actions.controller.UndoAction;
import com.ti.et.nspirews.view.NspireFocusManager;
import com.ti.et.phoenix.app.ProductConfig;
import com.ti.et.phoenix.app.controller.ADocumentActionManager;
import com.ti.et.phoenix.app.controller.IActionManager;
import com.ti.et.phoenix.app.controller.QuestionInPageEvent;
import com.ti.et.phoenix.app.ChangeLocaleAction;
import com.ti.et.phoenix.app.IApplication;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.document.controller.DocumentChangedEvent;
import com.ti.et.phoenix.document.controller.DocumentClosedEvent;
import com.ti.et.phoenix.document.controller.DocumentListenerInterface;
import com.ti.et.phoenix.document.controller.DocumentModeChangedEvent;
import com.ti.et.phoenix.document.controller.DocumentModeListenerInterface;
import com.ti.et.phoenix.document.controller.DocumentOpenedEvent;
import com.ti.et.phoenix.jni.DocProperty;
import com.ti.et.phoenix.publisher.controller.BringToFrontAction;
import com.ti.et.phoenix.publisher.controller.SendToBackAction;

import com.ti.et.phoenix.statusBar.controller.StatusBarAngleModeUpdated;
import com.ti.et.phoenix.statusBar.controller.StatusBarApplicationStateItemUpdated;
import com.ti.et.phoenix.statusBar.controller.StatusBarBoldItemUpdated;
import com.ti.et.phoenix.statusBar.controller.StatusBarItemListenerInterface;
import com.ti.et.phoenix.statusBar.controller.StatusBarPageProbItemUpdated;
import com.ti.et.phoenix.statusBar.controller.StatusBarScaleItemUpdated;
import com.ti.et.phoenix.statusBar.controller.StatusBarSettingsItemUpdated;
import com.ti.et.phoenix.statusBar.controller.StatusBarZoomItemUpdated;

import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.SwingUtilities;

/**
 * Action registry of the documents workspace. Besides the document actions of
 * ADocumentActionManager it holds the Edit, Window and Settings actions of the workspace's menu
 * bar, and it keeps every action's enabled state in line with the current document: which
 * document is open, what the engine says it can do, and which component has focus.
 *
 * Menu lookups that the workspace does not register (the workspace switches, the help, the
 * classroom and handheld actions) are answered by the application's action manager and then by
 * the other workspaces' managers.
 */
public class NspireActionManager extends ADocumentActionManager {

	private static final Logger LOGGER = Logger.getLogger(NspireActionManager.class.getName());

	/** Engine commands that enable the Edit actions. */
	private static final int CMD_UNDO = 2010;
	/**
	 * Must equal RedoAction.CMD_ID; CMD_UNDO must equal UndoAction.CMD_ID.
	 */
	private static final int CMD_REDO = 2011;

	/** Engine command and application codes of the program editor pages. */
	private static final int CMD_INSERT_APP = 2200;
	/**
	 * Passed as the argument of CMD_INSERT_APP, so the engine answers for a Program Editor page
	 * only.
	 */
	private static final int APP_PROGRAM_EDITOR = 2211;

	/** Engine commands of the page layout actions, as in initCmdToActionMap. */
	private static final int CMD_INSERT_CARD = 2000;
	/**
	 * Same number as DeleteAction.CMD_ID.
	 */
	private static final int CMD_DELETE_WIDGET = 2006;
	private static final int CMD_DELETE_CARD = 2007;
	private static final int CMD_REARRANGE_WIDGET = 2015;
	private static final int CMD_SELECT_WIDGET = 2018;
	private static final int CMD_GROUP = 2030;
	private static final int CMD_UNGROUP = 2031;

	private UndoAction undoAction;
	private RedoAction redoAction;
	private CutAction cutEditAction;
	private CopyAction copyEditAction;
	private PasteAction pasteEditAction;
	private DeleteAction deleteEditAction;
	private RenameAction renameEditAction;

	/** Set while a lookup is answered by another manager, so managers that ask back end. */
	private boolean lookingElsewhere;

	/**
	 * The listeners are fields so that unregisterListeners can remove the same instances it added.
	 */
	private final DocumentListenerInterface documentListener = new DocumentListenerInterface() {
		public void documentChanged(DocumentChangedEvent event) {
			updateDocumentActions();
		}

		public void documentOpened(DocumentOpenedEvent event) {
			updateDocumentActions();
		}

		public void documentClosed(DocumentClosedEvent event) {
			updateDocumentActions();
		}
	};

	private final DocumentModeListenerInterface documentModeListener = new DocumentModeListenerInterface() {
		public void documentModeChanged(DocumentModeChangedEvent event) {
			updateDocumentActions();
		}
	};

	/** Follows the scale of the handheld view, for the selected Scale menu item. */
	private final StatusBarItemListenerInterface scaleListener = new StatusBarItemListenerInterface() {
		public void statusBarScaleItemUpdated(StatusBarScaleItemUpdated event) {
			// The selection change is queued on the event thread, after the events already waiting
			// there.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					updateScalingSelection();
				}
			});
		}

		// The other status bar items do not affect any action.
		public void statusBarPageProbItemUpdated(StatusBarPageProbItemUpdated event) {
		}

		public void statusBarSettingsItemUpdated(StatusBarSettingsItemUpdated event) {
		}

		public void statusBarApplicationStateItemUpdated(StatusBarApplicationStateItemUpdated event) {
		}

		public void statusBarBoldItemUpdated(StatusBarBoldItemUpdated event) {
		}

		public void statusBarZoomItemUpdated(StatusBarZoomItemUpdated event) {
		}

		public void statusBarAngleModeUpdated(StatusBarAngleModeUpdated event) {
		}
	};

	/**
	 * Builds and registers every action; the focus manager of the application must exist.
	 *
	 * @param app the documents workspace
	 */
	public NspireActionManager(NspireApplication app) {
		super(app);
		// initActions must run first: addActionsToVector and initCmdToActionMap read the fields it
		// sets and would store nulls without it.
		initActions();
		addActionsToVector();
		initCmdToActionMap();
		// The listeners are added only after every action exists, so an early event cannot find a
		// missing action.
		mFocusManager.getDocumentListenerIterator().addDocumentListenerInterface(documentListener);
		mFocusManager.getDocumentModeListenerIterator().addDocumentModeListenerInterface(documentModeListener);
		mFocusManager.getStatusBarItemListenerIterator().addStatusBarItemListenerInterface(scaleListener);
		// Sets the first enabled state; without it the actions keep their built state until the
		// first document event.
		updateDocumentActions();
	}

	@Override
	public void initActions() {
		super.initActions();

		// These keys must match the ones in addActionsToVector and in the list of
		// updateDocumentActionsNow.
		undoAction = new UndoAction(mApp, "action.Undo");
		redoAction = new RedoAction(mApp, "action.Redo");
		cutEditAction = new CutAction(mApp, "action.Cut");
		copyEditAction = new CopyAction(mApp, "action.Copy");
		pasteEditAction = new PasteAction(mApp, "action.Paste");
		deleteEditAction = new DeleteAction(mApp, "action.Delete");
		renameEditAction = new RenameAction(mApp, "action.Rename");
	}

	@Override
	public void addActionsToVector() {
		super.addActionsToVector();

		// A put under a key that super already used replaces its action.
		actionsMap.put("action.Undo", undoAction);
		actionsMap.put("action.Redo", redoAction);
		actionsMap.put("action.Cut", cutEditAction);
		actionsMap.put("action.Copy", copyEditAction);
		actionsMap.put("action.Paste", pasteEditAction);
		actionsMap.put("action.Delete", deleteEditAction);
		actionsMap.put("action.Rename", renameEditAction);

		actionsMap.put("action.publishView.bringToFront",
				new BringToFrontAction(mApp, "action.publishView.bringToFront"));
		actionsMap.put("action.publishView.sendToBack", new SendToBackAction(mApp, "action.publishView.sendToBack"));

		// ExitAction is built on the parent application, as are the student edition actions below.
		actionsMap.put("action.exit", new ExitAction(mApp.getParentApp(), "action.exit"));
		actionsMap.put("action.changeLocale", new ChangeLocaleAction(mApp, "action.changeLocale"));
		actionsMap.put("action.documentSettings", new DocumentSettingsAction(mApp, "action.documentSettings"));
		actionsMap.put("action.smartViewOptions",
				new ShowPanelAction(mApp, "action.smartViewOptions", "app.panel.smartview.name"));

		actionsMap.put("action.contentPane.filterBy.submenu.showTINspireOnly",
				new FilterByNspireOnlyAction(mApp, "action.contentPane.filterBy.submenu.showTINspireOnly"));
		actionsMap.put("action.contentPane.filterBy.submenu.showAll",
				new FilterByShowAllAction(mApp, "action.contentPane.filterBy.submenu.showAll"));

		actionsMap.put("action.resetPerspective", new ResetPerspectiveAction(mApp, "action.resetPerspective"));
		actionsMap.put("action.showApplicationMenu", new ShowApplicationMenuAction(mApp, "action.showApplicationMenu"));
		actionsMap.put("action.showPageSorterPanel",
				new ShowPanelAction(mApp, "action.showPageSorterPanel", "app.panel.pagesorter.name"));
		actionsMap.put("action.showSmartViewPanel",
				new ShowPanelAction(mApp, "action.showSmartViewPanel", "app.panel.smartview.name"));
		actionsMap.put("action.showUtilitiesPanel",
				new ShowPanelAction(mApp, "action.showUtilitiesPanel", "app.panel.configuration.name"));
		actionsMap.put("action.showMyFilesPanel",
				new ShowPanelAction(mApp, "action.showMyFilesPanel", "app.panel.content.name"));
		actionsMap.put("action.autohidePanel", new AutohidePanelAction(mApp, "action.autohidePanel"));
		actionsMap.put("action.viewScreenCapture", new ViewScreenCaptureAction(mApp, "action.viewScreenCapture"));
		actionsMap.put("action.captureSelectedHandheld",
				new CaptureSelectedHandheldAction(mApp, "action.captureSelectedHandheld"));
		actionsMap.put("action.installOS", new InstallOSAction(mApp, "action.installOS"));

		// the teacher edition's Tools menu (the classroom edition has the classroom workspace's own)
		if (ProductConfig.isTeacherEdition()) {
			actionsMap.put("action.launchTransferTool",
					new LaunchTransferToolAction(mApp.getResourceManager(), "action.launchTransferTool"));
			actionsMap.put("action.installDictionary",
					new InstallDictionaryAction(mApp.getResourceManager(), "action.installDictionary"));
		}

		// the classroom edition's Tools menu takes these from the classroom workspace, when it has them
		if (ProductConfig.isClassroomEdition()) {
			// registerIfMissing searches the parent and the other workspaces, so only the managers
			// that exist when this constructor runs are consulted.
			registerIfMissing("action.navigatorws.file.launchTT",
					new LaunchTransferToolAction(mApp.getResourceManager(), "action.navigatorws.file.launchTT"));
			registerIfMissing("action.navigatorws.tools.installDictionary",
					new InstallDictionaryAction(mApp.getResourceManager(), "action.navigatorws.tools.installDictionary"));
		}

		// the student edition logs in to a class, sends files to the teacher and submits poll answers
		// from the Tools menu
		if (ProductConfig.isStudentEdition()) {
			actionsMap.put("action.login", new LoginLogoutAction(mApp.getParentApp(), "action.login"));
			actionsMap.put("action.sendfile2class", new SendFileToTeacherAction(mApp.getParentApp(), "action.sendfile2class"));
			actionsMap.put("action.submitResponse", new SubmitResponseAction(mApp.getParentApp(), "action.submitResponse"));
		}
	}

	/**
	 * Registers an action under key unless another action manager already answers for key.
	 */
	private void registerIfMissing(String key, MasterBaseAbstractAction action) {
		// getAction searches beyond actionsMap, so an action held by any other manager stops the
		// registration.
		if (getAction(key) == null) {
			actionsMap.put(key, action);
		}
	}

	@Override
	protected void initCmdToActionMap() {
		super.initCmdToActionMap();
		// These puts come after super's, so under a shared id they replace its entry.
		cmdMap.put(CMD_UNDO, undoAction);
		cmdMap.put(CMD_REDO, redoAction);
		// deleteCardAction comes from super; 2007 is CMD_DELETE_CARD.
		cmdMap.put(CMD_DELETE_CARD, deleteCardAction);
		cmdMap.put(CutAction.CMD_ID, cutEditAction);
		cmdMap.put(CopyAction.CMD_ID, copyEditAction);
		cmdMap.put(PasteAction.CMD_ID, pasteEditAction);
	}

	/**
	 * The action registered under key here, or else in the application's action manager, or else
	 * in another workspace's action manager.
	 */
	@Override
	public MasterBaseAbstractAction getAction(String key) {
		MasterBaseAbstractAction action = actionsMap.get(key);
		// The local map answers alone when it has the key, during a nested lookup, or when there
		// is no parent to ask.
		if (action != null || lookingElsewhere || mApp.getParentApp() == null) {
			return action;
		}
		lookingElsewhere = true;
		try {
			IActionManager parentManager = mApp.getParentApp().getActionManager();
			// Asking this manager again would only repeat the lookup.
			if (parentManager != null && parentManager != this) {
				action = parentManager.getAction(key);
			}
			if (action == null && mApp.getParentApp().getAppDelegateManager() != null) {
				for (String scope : mApp.getParentApp().getAppDelegateManager().getAppDelegates()) {
					IApplication delegate = mApp.getParentApp().getAppDelegateManager().getDelegate(scope);
					// This workspace and the parent application were already asked, so they are
					// skipped.
					if (delegate != null && delegate != mApp && delegate != mApp.getParentApp()
							&& delegate.getActionManager() != null && delegate.getActionManager() != this) {
						action = delegate.getActionManager().getAction(key);
						if (action != null) {
							// The first delegate with the action wins, in the order of
							// getAppDelegates.
							break;
						}
					}
				}
			}
		}
		finally {
			// The flag is reset even when another manager throws, so later lookups search again.
			lookingElsewhere = false;
		}
		if (action == null) {
			LOGGER.fine("No action registered for " + key);
		}
		return action;
	}

	/**
	 * Called when the workspace has opened: brings every action in line with the documents open
	 * now.
	 */
	public void appDidOpen() {
		updateDocumentActions();
	}

	/**
	 * Stops following the document events; called when the workspace closes.
	 */
	public void unregisterListeners() {
		mFocusManager.getDocumentListenerIterator().removeDocumentListenerInterface(documentListener);
		mFocusManager.getDocumentModeListenerIterator().removeDocumentModeListenerInterface(documentModeListener);
		mFocusManager.getStatusBarItemListenerIterator().removeStatusBarItemListenerInterface(scaleListener);
	}

	/**
	 * Enables the actions that need an open document, or disables them all when none is open, then
	 * refreshes the actions that depend on the current document's state. It runs on the event
	 * thread after the enable and disable requests already queued there, so it has the last word.
	 */
	public void updateDocumentActions() {
		// Each call queues its own run, and every run reads the state current when it runs.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				updateDocumentActionsNow();
			}
		});
	}

	/**
	 * The engine reports here after each change of a document; the listeners then learn whether the
	 * current page holds a question (the Start Poll action follows it).
	 */
	@Override
	public void updateMenu(int[] cmdId, int[] enabled) {
		super.updateMenu(cmdId, enabled);
		// Fired on every report, also with no document open; the event then carries false.
		fireQuestionInPage(mFocusManager.getCurrentDocController());
	}

	private void fireQuestionInPage(DocController current) {
		boolean question = false;
		if (current != null && current.getDocument() != null) {
			long ctx = current.getExecContext().getId();
			// The two document properties of the context are read fresh on each check.
			question = mApp.isQuestionInPage(ctx, DocProperty.getProperty(ctx, 2), DocProperty.getProperty(ctx, 3));
		}
		((NspireFocusManager) mFocusManager).getQuestionInPageIterator()
				.fireQuestionInPage(new QuestionInPageEvent(this, question));
	}

	private void updateDocumentActionsNow() {
		DocController current = mFocusManager.getCurrentDocController();
		// A document counts as open only with a current window, its document, and at least one
		// window in the application.
		boolean docOpen = current != null && current.getDocument() != null && mApp.getWindowCount() > 0;
		// With no document, the listeners are told that there is no question.
		fireQuestionInPage(docOpen ? current : null);

		setEnabled(noWindowsOpenedActions, docOpen);
		setEnabled(noDocumentsOpenedActions, docOpen);
		// In other editions this list is left as it is.
		if (ProductConfig.isTeacherEdition() || ProductConfig.isClassroomEdition()) {
			setEnabled(noDocumentsOpenedActionsTEOnly, docOpen);
		}
		// The blanket enable comes first and the finer updates below narrow it. In the other
		// order, the blanket step would undo their states.
		setEnabled(new String[] { "action.print", "action.Undo", "action.Redo", "action.Cut", "action.Copy",
			"action.Paste", "action.Delete", "action.Rename", "action.prevPage", "action.nextPage",
			"action.saveToHandheld", "action.selectWidget", "action.rearrangeWidget", "action.deleteWidget",
			"action.deleteCard", "action.group", "action.ungroup", "action.insertImage" }, docOpen);

		if (docOpen) {
			updateEditableActions();
			updateWidgetActions();
			updateMultimediaActions();
			programEditorMenuAvailability();
			updatePrevNextPageActions();
		}
		else {
			// With no document, the finer updates are skipped, since they read the current
			// document.
			disableCardLayoutActions();
		}
		// Runs in both cases, so the view items are cleared when no document is open.
		updateViewActions(docOpen ? current : null);
	}

	/**
	 * The view actions: the handheld and computer views exist for documents outside the publish
	 * view, the scales for the handheld view only, and a handheld view that shows no page (its page
	 * sorter) offers no page actions. The selected items show the current view and scale.
	 */
	private void updateViewActions(DocController current) {
		boolean publishView = current != null && current.isPublishView();
		boolean device = current != null && current.getDocumentMode() != null && current.getDocumentMode().isDeviceMode();
		// device true implies current is not null, so the second operand cannot throw.
		boolean inPageView = !device || current.getDocumentMode().isInPageView();

		setEnabled(docModeActions, current != null && !publishView);
		setEnabled(docModeScalingActions, device && !publishView);
		// This only disables them. In page view, their state is whatever the earlier steps set.
		if (!inPageView) {
			setEnabled(notInPageViewHandheldActions, false);
		}
		// In the publish view, or with no document, neither view item is selected.
		setSelected("action.viewHandheld", device && !publishView);
		setSelected("action.viewNormal", current != null && !device && !publishView);
		updateScalingSelection();
	}

	/**
	 * Selects the Scale item of the current scale, or Zoom to Fit while it is on.
	 */
	private void updateScalingSelection() {
		boolean zoomToFit = ((NspireApplication) mApp).isZoomToFit();
		// A scaling of 1.5 gives 150 and the key "action.scaleHandheld150"; 0.7499 rounds to 75.
		int percent = (int) Math.round(mApp.getHandheldScalingValue() * 100.0);
		for (String key : docModeScalingActions) {
			// While zoom to fit is on, it is the only item selected.
			if ("action.zoomToFitAction".equals(key)) {
				setSelected(key, zoomToFit);
			}
			else {
				// When no key matches the percent, no scale item is selected.
				setSelected(key, !zoomToFit && key.equals("action.scaleHandheld" + percent));
			}
		}
	}

	private void setSelected(String key, boolean selected) {
		// Only this manager's own map is read, not the wider search of getAction; missing keys are
		// ignored.
		MasterBaseAbstractAction action = actionsMap.get(key);
		if (action != null) {
			action.putValue(Action.SELECTED_KEY, Boolean.valueOf(selected));
		}
	}

	/**
	 * Enables Undo, Redo, Cut, Copy, Paste, Delete and Rename for what the component with focus,
	 * or else the engine, can do now.
	 */
	public void updateEditableActions() {
		// With no current window, every Edit action keeps its state.
		if (mFocusManager.getCurrentDocController() == null) {
			return;
		}
		// Undo and Redo follow the engine's state of their commands. The other five ask their own
		// action.
		undoAction.setEnabled(isCmdEnabled(CMD_UNDO));
		redoAction.setEnabled(isCmdEnabled(CMD_REDO));
		cutEditAction.setEnabled(cutEditAction.isActionAvailable());
		copyEditAction.setEnabled(copyEditAction.isActionAvailable());
		pasteEditAction.setEnabled(pasteEditAction.isActionAvailable());
		deleteEditAction.setEnabled(deleteEditAction.isActionAvailable());
		renameEditAction.setEnabled(renameEditAction.isActionAvailable());
	}

	/**
	 * Enables the page layout actions (select, rearrange, delete, group) for what the engine can
	 * do on the current page.
	 */
	public void updateWidgetActions() {
		// Each layout action follows the engine's state of its command, as listed in the
		// constants.
		insertCardAction.setEnabled(isCmdEnabled(CMD_INSERT_CARD));
		selectWidgetAction.setEnabled(isCmdEnabled(CMD_SELECT_WIDGET));
		rearrangeWidgetAction.setEnabled(isCmdEnabled(CMD_REARRANGE_WIDGET));
		deleteWidgetAction.setEnabled(isCmdEnabled(CMD_DELETE_WIDGET));
		deleteCardAction.setEnabled(isCmdEnabled(CMD_DELETE_CARD));
		groupAction.setEnabled(isCmdEnabled(CMD_GROUP));
		ungroupAction.setEnabled(isCmdEnabled(CMD_UNGROUP));
	}

	/**
	 * Enables the insert actions of images, videos and text: videos and text go into publish view
	 * documents, images into any document (onto a sheet or into a page).
	 */
	public void updateMultimediaActions() {
		DocController current = mFocusManager.getCurrentDocController();
		boolean docOpen = current != null;
		boolean publishView = docOpen && current.isPublishView();
		// Video also needs isInsertVideoEnabled; text goes only into the publish view, and an
		// image into any document.
		insertVideoAction.setEnabled(docOpen && insertVideoAction.isInsertVideoEnabled());
		insertTextAction.setEnabled(publishView);
		insertImageAction.setEnabled(docOpen);
	}

	/**
	 * Enables the Program Editor items when the engine can insert a Program Editor page now.
	 */
	public void programEditorMenuAvailability() {
		// All four items share one state, from the engine's answer for inserting a Program Editor
		// page.
		boolean available = isCmdEnabled(CMD_INSERT_APP, APP_PROGRAM_EDITOR);
		programEditorNewAction.setEnabled(available);
		programEditorOpenAction.setEnabled(available);
		programEditorImportAction.setEnabled(available);
		programEditorViewAction.setEnabled(available);
	}

	/**
	 * Sets the enabled state of the registered actions among keys.
	 */
	private void setEnabled(String[] keys, boolean enabled) {
		// Keys with no registered action are skipped, so a list may name actions that only some
		// editions register.
		for (String key : keys) {
			MasterBaseAbstractAction action = actionsMap.get(key);
			if (action != null) {
				action.setEnabled(enabled);
			}
		}
	}
}
