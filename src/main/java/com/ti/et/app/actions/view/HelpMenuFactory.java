/*
 * Builds a workspace's Help menu from a map of named actions and, after a license is installed,
 * changes the Help menus of the known perspectives to match the new license. constructHelpMenu
 * creates each item from the action map and adds it in a fixed order, with some items depending on
 * the license, edition, platform and locale. It then writes the items back into the caller's
 * menu-item map. updateAfterLicenseInstalled later inserts or removes the update-license item and
 * the Manage Subscriptions submenu by component index, so those indices depend on the order
 * constructHelpMenu uses. Two flags, shared by every menu this factory touches, record whether
 * those entries are present, and the list of perspective Help menus is collected once and reused.
 */
package com.ti.et.app.actions.view;

import com.ti.et.framework.IPerspective;
import com.ti.et.framework.IPerspectiveManager;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.IApplication;
import com.ti.et.phoenix.app.ProductConfig;
import com.ti.et.phoenix.app.analytics.AnalyticsManager;
import com.ti.et.phoenix.app.controller.AppActionManager;
import com.ti.et.phoenix.app.view.IPhxMenuBar;
import com.ti.et.phoenix.jni.ApplWrapper;
import com.ti.et.phoenix.utils.MessageUtils;
import com.ti.et.phoenix.utils.PlatformManagement;
import com.ti.et.phoenix.utils.UserPropertyManagement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * Factory to manage the Help related menus, including the license related
 * items that depend on the installed license.
 *
 */
public class HelpMenuFactory {

    /**
     * Application controller that supplies the resource manager, the main frame and the parent
     * application's license; set once in the constructor.
     */
    private IApplication mApp;

    /**
     * Index of the Manage Subscriptions submenu when no update-license item comes before it: Help,
     * Online Help and Activate occupy indices 0 to 2.
     */
    private static final int SUBSCRIPTION_MENU_POSITION = 3;

    /**
     * Index of the submenu in laptop mode, one past the update-license item at index 3.
     */
    private static final int SUBSCRIPTION_MENU_POSITION_LAPTOP_NAV = 4;

    /**
     * Index of the update-license item in laptop mode, directly after Activate at index 2.
     */
    private static final int UPDATE_MENU_POSITION_LAPTOP_NAV = 3;

    /**
     * determines if manage subscription items are present in the Help menu
     */
    private boolean manageSubscriptionMenuPresent;

    /**
     * Set when the update-license item is added, either by constructHelpMenu or by
     * addUpdateMenuPosition, so later license changes insert it at most once.
     */
    private boolean updateMenuPresent = false;

    /**
     * Stays null until getWorkspaceHelpMenu first fills it.
     */
    private List<JTIHelpMenu> helpMenus;

    /**
     * Constructor
     *
     */
    public HelpMenuFactory(IApplication applicationController,
            AppActionManager actionMgr) {
        mApp = applicationController;
    }

    /**
     * creates the 'Help' JTIMenu object
     *
     * @param strResMgrName
     *            String Resource key of the new 'Help' menu.
     * @param hmMenuItem
     *            Map MenuItem hash from the Application Controller
     * @param hmAction
     *            Map Action hash from the Application Controller
     * @return JTIMenu The newly constructed JTIMenu object
     */
    public JTIHelpMenu constructHelpMenu(String strResMgrName,
            Map<String, JMenuItem> hmMenuItem,
            HashMap<String, AbstractAction> hmAction) {

        // create the 'Help' menu
        JTIHelpMenu mMenu = new JTIHelpMenu(this.mApp.getResourceManager(),
                strResMgrName);

        // The caller's maps are kept on the menu so that later license updates can build and
        // register items for this menu from the same actions.
        mMenu.setMenuItemMap(hmMenuItem);

        mMenu.setMenuActionsMap(hmAction);

        // set the names of the menu items
        JTIMenuItem menuAction = new JTIMenuItem(hmAction.get("action.help"));
        JTIMenuItem menuOnlineHelp = new JTIMenuItem(hmAction
                .get("action.onlineHelp"));
        JTIMenuItem activateItem = new JTIMenuItem(hmAction
                .get("action.activate"));
        JTIMenuItem updateLicenseItem = new JTIMenuItem(hmAction
                .get("action.updateLicense"));
        JTIMenuItem registerItem = new JTIMenuItem(hmAction
                .get("action.register"));
        JTIMenuItem menuGuidebook = new JTIMenuItem(hmAction
                .get("action.guideBook"));
        JTIMenuItem menuEducation = new JTIMenuItem(hmAction
                .get("action.educationAtTI"));
        JTIMenuItem menuExchangeForChromebook = new JTIMenuItem(hmAction
                .get("action.activitiesExchange"));

        // Stays null unless the analytics setting is unavailable; it is added further down only
        // under that same condition.
        JTIMenuItem menuCollectProductImprovement = null;
        // The name of the Action suggests "Collect" but it is enabling an opt
        // out settings.
        if (!AnalyticsManager.isAnalyticsSettingAvailable())
            menuCollectProductImprovement = new JTIMenuItem(hmAction
                    .get("action.productImprovements"));

        JTIMenuItem menuCheckUpgradesAndNotifications = new JTIMenuItem(hmAction
                .get("action.checkUpgradesNotifications"));

        JTIMenuItem menuHubUpdates = new JTIMenuItem(hmAction.get("action.checkHubDetails"));

        JTIMenuItem menuAbout = new JTIMenuItem(hmAction.get("action.about"));
        // The text and tooltip are the looked-up strings followed by a space and the application
        // title.
        menuAbout.setText(MessageUtils.lookupMessage("action.about.text") + " " + ProductConfig.getAppTitle());
        menuAbout.setToolTipText(MessageUtils.lookupMessage("action.about.desc") + " " + ProductConfig.getAppTitle());

        JTIMenuItem menuWelcome = new JTIMenuItem(hmAction.get("action.welcome"));

        JTIMenuItem menuShowStartUpScreen = null;

        // Only the classroom edition outside laptop mode gets this item; the same test guards both
        // adding and registering it, so the null is never used.
        if (ProductConfig.isClassroomEdition() && !ProductConfig.isLaptopEnabled()) {
            menuShowStartUpScreen = new JTIMenuItem(hmAction.get("action.startUpScreen"));
        }
        JTIMenuItem helpNavigation = new JTIMenuItem(hmAction.get("action.knowledgeBase"));

        // add the items
        mMenu.add(menuAction);
        mMenu.add(menuOnlineHelp);
        mMenu.add(activateItem);
        // In laptop mode with license checking on and a paid version, the update-license item
        // takes index 3, which pushes the submenu below to index 4.
        if (ProductConfig.isLaptopEnabled()) {
            if (ApplWrapper.isLicenseCheckEnabled()
                    && Application.getINSTANCE().license()
                            .isPaidVersion()) {
                mMenu.add(updateLicenseItem);
                updateMenuPresent = true;
            }
        }
        // The submenu is added at the next free index when license checking is on and the license
        // is a paid subscription, a paid borrowed license or one that allows borrowing; building
        // it also sets manageSubscriptionMenuPresent.
        if (ApplWrapper.isLicenseCheckEnabled()
                && (mApp.getParentApp().license()
                        .isPaidSubsriptionLicense()
                        || mApp.getParentApp().license()
                                .isPaidBorrowedLicense() || mApp
                        .getParentApp().license()
                        .isAllowBorrowLicense()))
            mMenu.add(manageSubscriptionsSubMenu(hmMenuItem, hmAction));
        mMenu.addSeparator();
        mMenu.add(registerItem);
        mMenu.addSeparator();
        mMenu.add(menuGuidebook);
        mMenu.addSeparator();
        mMenu.add(menuEducation);
        mMenu.add(menuExchangeForChromebook);
        // The locale is lower-cased before the test, so for example en_US becomes en_us and
        // matches, while fr_FR does not.
        if (UserPropertyManagement.getLocale().toLowerCase().startsWith("en"))
            mMenu.add(helpNavigation); // enabled only for 'en'
        if (!AnalyticsManager.isAnalyticsSettingAvailable()) {
            mMenu.addSeparator();
            mMenu.add(menuCollectProductImprovement);
        }
        mMenu.addSeparator();
        mMenu.add(menuCheckUpgradesAndNotifications);
        if (!ProductConfig.isLaptopEnabled()) {
            // Only outside laptop mode; the item's icon is cleared, and it is registered here
            // because the variable exists only inside this block.
            JTIMenuItem menuHandhelpOSUpdates = new JTIMenuItem(hmAction
                    .get("action.checkHandheldOSUpdates"));
            // Clearing the handheld OS update icon
            menuHandhelpOSUpdates.setIcon(null);
            mMenu.add(menuHandhelpOSUpdates);
            hmMenuItem.put("action.checkHandheldOSUpdates",
                    menuHandhelpOSUpdates);
        }
        mMenu.add(menuHubUpdates);

        mMenu.addSeparator();
        // On the Mac the About item is left out of the menu but is still registered in the map
        // below.
        if (!PlatformManagement.isMac())// No About item in the Help menu on the Mac
            mMenu.add(menuAbout);
        mMenu.add(menuWelcome);
        if (ProductConfig.isClassroomEdition() && !ProductConfig.isLaptopEnabled())
            mMenu.add(menuShowStartUpScreen);
        // reset menu items in the Application Controller
        hmMenuItem.put("action.help", menuAction);
        // Every item is written back into the caller's map under its action key. This includes
        // items the conditions above left out of the menu, such as the update-license item, the
        // About item on the Mac and the knowledge-base item outside English locales.
        hmMenuItem.put("action.onlineHelp", menuOnlineHelp);
        hmMenuItem.put("action.activate", activateItem);
        hmMenuItem.put("action.updateLicense", updateLicenseItem);
        hmMenuItem.put("action.register", registerItem);
        hmMenuItem.put("action.guideBook", menuGuidebook);
        hmMenuItem.put("action.about", menuAbout);
        hmMenuItem.put("action.educationAtTI", menuEducation);
        hmMenuItem.put("action.activitiesExchange", menuExchangeForChromebook);
        hmMenuItem.put("action.knowledgeBase", helpNavigation);
        hmMenuItem.put("action.checkUpgradesNotifications",
                menuCheckUpgradesAndNotifications);
        hmMenuItem.put("action.checkHubDetails", menuHubUpdates);
        hmMenuItem.put("action.welcome", menuWelcome);
        // Registered only when it was created above.
        if (ProductConfig.isClassroomEdition() && !ProductConfig.isLaptopEnabled())
            hmMenuItem.put("action.startUpScreen", menuShowStartUpScreen);
        return mMenu;

    }

    /**
     * add the Manage Subscriptions item ,if a subscription product is installed
     *
     * @param hmMenuItem
     * @param hmAction
     * @return
     */
    private JTIMenu manageSubscriptionsSubMenu(
            Map<String, JMenuItem> hmMenuItem, HashMap<String, AbstractAction> hmAction)
    {
        // A new submenu is built on each call, so each Help menu gets its own instance, registered
        // in the map passed in.
        final JTIMenu manageSubscriptionsSubMenu = new JTIMenu(mApp
                .getResourceManager(), "menu.manageSubscriptions");

        hmMenuItem.put("menu.manageSubscriptions",
                manageSubscriptionsSubMenu);
        mApp.getMainFrame().getRootPane().getInputMap().put(
                KeyStroke.getKeyStroke("alt menu.manageSubscriptions.mnemonic"),
                manageSubscriptionsSubMenu);

        // A paid subscription gets the Purchase Now and Reminder Settings items.
        if (mApp.getParentApp().license()
                .isPaidSubsriptionLicense()) {
            JTIMenuItem purchaseNowItem = new JTIMenuItem(hmAction
                    .get("action.purchaseNow"));
            JTIMenuItem reminderSettingsItem = new JTIMenuItem(hmAction
                    .get("action.reminderSettings"));

            manageSubscriptionsSubMenu.add(purchaseNowItem);
            manageSubscriptionsSubMenu.add(reminderSettingsItem);

            hmMenuItem.put("action.purchaseNow", purchaseNowItem);
            hmMenuItem.put("action.reminderSettings",
                    reminderSettingsItem);
        }

        // Borrowing licenses get the license item. A license can meet both this test and the one
        // above, in which case the submenu holds all three items.
        if (mApp.getParentApp().license()
                .isAllowBorrowLicense()
                || mApp.getParentApp().license()
                        .isPaidBorrowedLicense()) {
            JTIMenuItem viewBorrowedItem = new JTIMenuItem(
                    hmAction.get("action.license"));
            manageSubscriptionsSubMenu.add(viewBorrowedItem);
            hmMenuItem.put("action.license", viewBorrowedItem);
        }
        // Shared flag that the dispose and create paths check before changing any Help menu.
        manageSubscriptionMenuPresent = true;
        return manageSubscriptionsSubMenu;
    }

    /**
     * Updates the Help menus of all workspaces after a license was installed.
     */
    public void updateAfterLicenseInstalled() {
        // Trial licenses leave the Help menus unchanged.
        if (!Application.getINSTANCE().license()
                .isTrialLicense()) {
            if (Application.getINSTANCE().license()
                    .isPaidConcurrentLicense()
                    || Application.getINSTANCE().license()
                            .isPerpetualLicense())
            {
                // For concurrent or perpetual licenses the Activate action is disabled and the
                // submenu is removed from each workspace Help menu.
                disableActivateButton();
                if (ProductConfig.isLaptopEnabled()) {
                    disposeManageSubscriptionMenuForAllHelpMenus(SUBSCRIPTION_MENU_POSITION_LAPTOP_NAV);

                }
                else {
                    disposeManageSubscriptionMenuForAllHelpMenus(SUBSCRIPTION_MENU_POSITION);
                }

            }
            else {
                 if (ProductConfig.isLaptopEnabled()) {
                     // The order matters here: the update-license item is inserted at index 3
                     // first, so the submenu inserted next lands at index 4, just after it.
                     addUpdateMenuPosition();
                    createManageSubscriptionMenuForAllHelpMenus(SUBSCRIPTION_MENU_POSITION_LAPTOP_NAV);
                 }
                else {
                    createManageSubscriptionMenuForAllHelpMenus(SUBSCRIPTION_MENU_POSITION);
                }

            }


        }
    }

    /**
     * Inserts the update-license item at index 3 of each workspace Help menu, building a separate
     * item from each menu's own action map; it does nothing if the item is already present.
     */
    private void addUpdateMenuPosition() {

        if (!updateMenuPresent) {
            for (JTIHelpMenu workSpaceMenu : getWorkspaceHelpMenu()) {
                workSpaceMenu.add(createUpdateMenu(workSpaceMenu.getMenuActionsMap()),
                        UPDATE_MENU_POSITION_LAPTOP_NAV);
            }
            updateMenuPresent = true;
        }
    }

    /**
     * Removes the submenu only when the flag says it is present, then clears the flag so a second
     * call does nothing.
     */
    private void disposeManageSubscriptionMenuForAllHelpMenus(final int position) {
        if (manageSubscriptionMenuPresent) {
            // remove from the perspective manager menu bar components
            for (JTIHelpMenu workSpaceMenu : getWorkspaceHelpMenu()) {

                // Removal is by index, so whatever component sits at that position is removed;
                // this relies on the layout built by constructHelpMenu and addUpdateMenuPosition.
                workSpaceMenu.remove(position);
            }
            manageSubscriptionMenuPresent = false;
        }
    }

    /**
     * Create the manage subscriptions menu in the Help menus at only the
     * given position if they do not already exist
     */
    private void createManageSubscriptionMenuForAllHelpMenus(final int position) {

        // The flag is checked once before the loop. Each menu then gets its own submenu,
        // registered in that menu's item map and built from its action map.
        if (!manageSubscriptionMenuPresent) {
            for (JTIHelpMenu workSpaceMenu : getWorkspaceHelpMenu()) {
                workSpaceMenu.add(manageSubscriptionsSubMenu(workSpaceMenu
                        .getMenuItemMap(), workSpaceMenu.getMenuActionsMap()),
                        position);
            }
        }
    }

    /**
     * As the activate menu item is part of a menubar of associated with an
     * application mode we must disable that rather than dispose the menu item.
     */
    private void disableActivateButton() {
        // get the app controller's action manager
        AppActionManager appActionMgr = (AppActionManager) Application.getINSTANCE()
                .getActionManager();
        // disable the action
        appActionMgr.disableActions(new String[] { "action.activate", });

    }

    /**
     * Builds an update-license item from the given map's action.updateLicense entry.
     */
    private JMenuItem createUpdateMenu(HashMap<String, AbstractAction> action) {
        return new JTIMenuItem(action.get("action.updateLicense"));
    }

    /**
     * Construct the list of JTI menus for all the workspaces
     */
    private List<JTIHelpMenu> getWorkspaceHelpMenu() {

        // The list is built only on the first call and cached. A perspective that does not exist
        // yet at that point is never added later.
        if (this.helpMenus == null) {
            helpMenus = new ArrayList<JTIHelpMenu>();
            addMenubar ("classroom");
            addMenubar ("myfiles");
            addMenubar ("nspire");
            addMenubar ("portfolio");
            addMenubar ("review");
        }
        return helpMenus;
    }

    /**
     * Adds the Help menu of the given perspective, if the perspective exists.
     *
     * @param perspectiveId
     */
    private void addMenubar(String perspectiveId) {
        JTIHelpMenu wsMenu = null;

        final IPerspective perspective = getPerspectiveManager().getPerspective(perspectiveId);

        // Perspectives that are not found are skipped. For the others, the menu under key
        // menu.help is cast to JTIHelpMenu and added to the list.
        if (perspective != null) {
            wsMenu = (JTIHelpMenu) ((IPhxMenuBar) perspective.getMenuBar())
                    .getMenu("menu.help");
            helpMenus.add(wsMenu);
        }
    }


    /**
     *
     * @return the perspective manager of the main frame
     */
    private IPerspectiveManager getPerspectiveManager() {
        // Reads the perspective manager from the main frame of the application singleton on every
        // call.
        return Application.getINSTANCE().getMainFrame().getPerspectiveManager();
    }
}
