/*
 * Builds the program-wide action table used by menus and tool bars. The constructor creates the
 * Help menu factory first, then fills the inherited actionsMap under string ids that callers look
 * up. The Help actions are created one by one, and the five workspace switches come from a table
 * of id and perspective pairs. The Manage Handhelds and screen-capture actions are built from the
 * resource manager alone. One private nested action reopens the classroom start-up screen.
 */
package com.ti.et.phoenix.app.controller;

import com.ti.et.app.actions.controller.AboutAction;
import com.ti.et.app.actions.controller.ActivateAction;
import com.ti.et.app.actions.controller.ActivitiesExchangeAction;
import com.ti.et.app.actions.controller.BorrowReturnLicenseAction;
import com.ti.et.app.actions.controller.CheckHandheldOSUpdatesAction;
import com.ti.et.app.actions.controller.CheckHubDetailsAction;
import com.ti.et.app.actions.controller.CheckSoftwareUpdatesAction;
import com.ti.et.app.actions.controller.DownloadGuidebookAction;
import com.ti.et.app.actions.controller.EducationTIComAction;
import com.ti.et.app.actions.controller.HelpAction;
import com.ti.et.app.actions.controller.KnowledgeBaseAction;
import com.ti.et.app.actions.controller.MasterBaseAbstractAction;
import com.ti.et.app.actions.controller.OnlineHelpAction;
import com.ti.et.app.actions.controller.ProductImprovementsAction;
import com.ti.et.app.actions.controller.PurchaseNowAction;
import com.ti.et.app.actions.controller.RegisterAction;
import com.ti.et.app.actions.controller.ReminderSettingsAction;
import com.ti.et.app.actions.controller.SwitchPerspectiveAction;
import com.ti.et.app.actions.controller.UpdateLicenseAction;
import com.ti.et.app.actions.controller.WelcomeScreenAction;
import com.ti.et.app.actions.view.HelpMenuFactory;
import com.ti.et.app.managehh.actions.ClearHandheldsAction;
import com.ti.et.app.managehh.actions.OpenManageHHPageAction;
import com.ti.et.app.managehh.gui.DocumentSettingsPage;
import com.ti.et.app.managehh.gui.PressToTestPage;
import com.ti.et.app.nav.actions.ExitPTTAction;
import com.ti.et.document.actions.controller.tools.StandardScreenCaptureAction;
import com.ti.et.phoenix.app.Application;

import java.awt.event.ActionEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The program-wide actions, shared by the workspaces' menus and tool bars: the Help menu, the
 * switches between workspaces, Manage Handhelds, the screen capture and activation.
 */
public class AppActionManager extends ActionManagerAdapter {
	/**
	 * Used only by register, which logs each id at FINEST.
	 */
	private static final Logger LOGGER = Logger.getLogger(AppActionManager.class.getName());

	/**
	 * The actions of the Help menu, as the workspaces' menu bars pass them to
	 * {@link HelpMenuFactory#constructHelpMenu}.
	 */
	public static final String[] HelpActions = { "action.help", "action.onlineHelp", "action.activate",
			"action.updateLicense", "action.register", "action.guideBook", "action.educationAtTI",
			"action.activitiesExchange", "action.knowledgeBase", "action.productImprovements",
			"action.checkUpgradesNotifications", "action.checkHandheldOSUpdates", "action.checkHubDetails",
			"action.about", "action.welcome", "action.startUpScreen", "action.purchaseNow",
			"action.reminderSettings", "action.license" };

	/** Switch actions and the perspective each one shows. */
	private static final String[][] PERSPECTIVE_ACTIONS = { { "action.nspirePerspective", "nspire" },
			{ "action.myfilesPerspective", "myfiles" }, { "action.classPerspective", "classroom" },
			{ "action.reviewPerspective", "review" }, { "action.portfolioPerspective", "portfolio" } };

	/**
	 * Passed to most actions as they are built. It is also the source of the resource manager for
	 * the Manage Handhelds and screen-capture actions.
	 */
	private final Application mApp;
	private final HelpMenuFactory helpMenuFactory;

	public AppActionManager(Application app) {
		mApp = app;
		// The factory must be assigned before initActions runs, because ActivateAction and
		// UpdateLicenseAction receive it. Swapping this line with the next would hand them null.
		helpMenuFactory = new HelpMenuFactory(app, this);
		initActions();
	}

	/**
	 * @return the factory of the workspaces' Help menus
	 */
	public HelpMenuFactory getHelpMenuFactory() {
		return helpMenuFactory;
	}

	/**
	 * Each action is built with the same string as both its map id and its constructor key. Adding
	 * an action means a new register call here, plus an entry in HelpActions if it belongs in the
	 * Help menu.
	 */
	@Override
	public void initActions() {
		// Help menu
		register("action.help", new HelpAction(mApp, "action.help"));
		register("action.onlineHelp", new OnlineHelpAction(mApp, "action.onlineHelp"));
		// These two are the only actions in this class given the menu factory.
		register("action.activate", new ActivateAction(mApp, "action.activate", helpMenuFactory));
		register("action.updateLicense", new UpdateLicenseAction(mApp, "action.updateLicense", helpMenuFactory));
		register("action.register", new RegisterAction(mApp, "action.register"));
		register("action.guideBook", new DownloadGuidebookAction(mApp, "action.guideBook"));
		register("action.educationAtTI", new EducationTIComAction(mApp, "action.educationAtTI"));
		register("action.activitiesExchange", new ActivitiesExchangeAction(mApp, "action.activitiesExchange"));
		register("action.knowledgeBase", new KnowledgeBaseAction(mApp, "action.knowledgeBase"));
		register("action.productImprovements", new ProductImprovementsAction(mApp, "action.productImprovements"));
		register("action.checkUpgradesNotifications",
				new CheckSoftwareUpdatesAction(mApp, "action.checkUpgradesNotifications"));
		register("action.checkHandheldOSUpdates", new CheckHandheldOSUpdatesAction(mApp, "action.checkHandheldOSUpdates"));
		register("action.checkHubDetails", new CheckHubDetailsAction(mApp, "action.checkHubDetails"));
		register("action.about", new AboutAction(mApp, "action.about"));
		register("action.welcome", new WelcomeScreenAction(mApp, "action.welcome"));
		// This is the private nested class below. Every other Help action here comes from the
		// shared actions package.
		register("action.startUpScreen", new StartUpScreenAction(mApp, "action.startUpScreen"));
		register("action.purchaseNow", new PurchaseNowAction(mApp, "action.purchaseNow"));
		register("action.reminderSettings", new ReminderSettingsAction(mApp, "action.reminderSettings"));
		register("action.license", new BorrowReturnLicenseAction(mApp, "action.license"));

		// Workspace switches
		for (String[] pa : PERSPECTIVE_ACTIONS) {
			// For the row {"action.classPerspective", "classroom"}, the action is registered under
			// action.classPerspective and carries "classroom" as its "key" value.
			SwitchPerspectiveAction action = new SwitchPerspectiveAction(mApp, pa[0]);
			// The perspective name is set with putValue after construction, not passed to the
			// constructor. It is in place before the action is registered, so it is set by the
			// time anyone can look the action up.
			action.putValue("key", pa[1]);
			register(pa[0], action);
		}

		// Manage Handhelds
		register("action.clearHandhelds", new ClearHandheldsAction(mApp.getResourceManager(), "action.clearHandhelds"));
		// The two page actions share one class and receive a page constructor
		// (DocumentSettingsPage::new or PressToTestPage::new) rather than a page, so the same
		// class opens either page.
		register("action.documentSettingsHH",
				new OpenManageHHPageAction(mApp.getResourceManager(), "action.documentSettingsHH", DocumentSettingsPage::new));
		register("action.enterPressToTest",
				new OpenManageHHPageAction(mApp.getResourceManager(), "action.enterPressToTest", PressToTestPage::new));
		register("action.exitPressToTest", new ExitPTTAction(mApp.getResourceManager(), "action.exitPressToTest"));

		// Screen capture
		register("action.standardScreenCapture",
				new StandardScreenCaptureAction(mApp.getResourceManager(), "action.standardScreenCapture"));
	}

	/**
	 * Every action in this class is added through here. The FINEST log therefore lists each id
	 * once per construction.
	 */
	private void register(String id, MasterBaseAbstractAction action) {
		actionsMap.put(id, action);
		LOGGER.log(Level.FINEST, "Registered " + id);
	}

	/**
	 * Shows the classroom start-up screen again.
	 */
	private static class StartUpScreenAction extends MasterBaseAbstractAction {
		private static final long serialVersionUID = 1L;

		/**
		 * The application is kept so that the start-up screen manager is fetched when the action
		 * runs, not when it is built.
		 */
		private final Application app;

		StartUpScreenAction(Application app, String key) {
			super(app.getResourceManager(), key);
			this.app = app;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// Delegates on each click; the start-up screen manager builds the screen once and
			// shows it again on later calls.
			app.getStartUpScreenManager().showStartUpScreen();
		}
	}
}
