/*
 * Builds the application-level buttons on a PhxToolBar, with the set of buttons chosen by the
 * edition and laptop flags in ProductConfig. In classroom edition it first adds a Student Format
 * split button whose class is loaded by reflection. It then adds a screen-capture split button
 * and, when the edition flags allow, a manage-handhelds split button and a quick-poll button. Menu
 * entries wrap Actions fetched by key from an action manager, and icons, names and tooltips come
 * from resource-manager message keys. The caller supplies the handheld-capture action.
 */
package com.ti.et.phoenix.app.view;

import com.jidesoft.swing.JideSplitButton;
import com.ti.et.phoenix.app.IApplication;
import com.ti.et.phoenix.app.ProductConfig;
import com.ti.et.phoenix.app.controller.IActionManager;
import com.ti.et.phoenix.toolpalette.PhxToolBar;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.Component;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

public class ApplicationToolBar {

    /**
     * The application given at construction; every action manager, resource lookup and delegate
     * used here is reached through it.
     */
    private IApplication              mApp;
    private final static Logger LOG = Logger.getLogger(ApplicationToolBar.class.getName());
    public ApplicationToolBar(IApplication app) {
        mApp = app;
    }

    public void init() {

    }

    /**
     * Classroom edition gets Student Format and quick poll; manage handhelds appears for teacher
     * edition, or for classroom edition with laptop mode off. Example: classroom with laptop on
     * yields Student Format, screen capture with only its navigator and standard entries, then
     * quick poll.
     */
    public void addAppToolBarItems(PhxToolBar toolbar, Action handheldsAction) {

        IResourceManagement resourceMgr = mApp.getResourceManager();

        // Student
        if (ProductConfig.isClassroomEdition()) {
            // Student Format button, loaded by reflection
            JideSplitButton studentFormatBtn = null;
            // The class is loaded by name at runtime, so it needs a public constructor taking
            // (IApplication, String), the string being the localized button name.
            try {
                @SuppressWarnings("squid:S1874")
                Constructor<?> constructor = Class.forName("com.ti.et.app.nav.view.StudentFormatButton")
                		.getConstructor(IApplication.class,String.class);
                constructor.newInstance(mApp,
                        resourceMgr.lookupMessage("action.studentFormat.comboButn.name"));

                // The new instance is cast to JideSplitButton, so the loaded class must extend it
                // before addToolBarSplitButton can take it.
                studentFormatBtn = (JideSplitButton) constructor.newInstance(mApp,
                        resourceMgr.lookupMessage("action.studentFormat.comboButn.name"));        // Student Format button
                toolbar.addToolBarSplitButton(studentFormatBtn);
            }
            catch (ClassNotFoundException e) {
            	// Each reflective failure is logged at SEVERE with an empty message, and the
            	// method carries on without the Student Format button.
            	LOG.log(Level.SEVERE, "", e);
            }
            catch (SecurityException e) {
            	LOG.log(Level.SEVERE, "", e);
            }
            catch (NoSuchMethodException e) {
            	LOG.log(Level.SEVERE, "", e);
            }
            catch (IllegalArgumentException e) {
            	LOG.log(Level.SEVERE, "", e);
            }
            catch (IllegalAccessException e) {
            	LOG.log(Level.SEVERE, "", e);
            }
            catch (InvocationTargetException e) {
            	LOG.log(Level.SEVERE, "", e);
            }
            catch (InstantiationException e) {
            	LOG.log(Level.SEVERE, "", e);
            }
        }

        // add the button for taking screen capture
        //
        JideSplitButton screenCaptureBtn = new JideSplitButton(
                resourceMgr.createImageIcon(mApp.getResourceManager()
                        .lookupMessage("action.takeScreenCapture.mediumIcon")));
        // Always-dropdown makes a click anywhere on the button open its list of capture choices.
        screenCaptureBtn.setAlwaysDropdown(true);
        screenCaptureBtn.setName(resourceMgr.lookupMessage("action.takeScreenCapture.name"));
        screenCaptureBtn.setToolTipText(resourceMgr.lookupMessage("action.takeScreenCapture.text"));

        // Navigator screen capture
        if(ProductConfig.isClassroomEdition()){
            // Navigator actions belong to the parent application's "nav" delegate, not to mApp's
            // own action manager, so they are fetched from that delegate.
            IActionManager appActionManager =
                mApp.getParentApp().getAppDelegateManager().getDelegate("nav").getActionManager();
            JMenuItem menuItem = new JMenuItem(
                    appActionManager.getAction("action.navigatorws.window.screenCapture"));
            screenCaptureBtn.add(menuItem);
        }

        // In classroom edition this standard capture entry comes second, after the navigator
        // entry.
        JMenuItem menuItem = new JMenuItem(mApp.getActionManager()
                .getAction("action.standardScreenCapture"));

        screenCaptureBtn.add(menuItem);
        
        // add hand held capture if it's available
        if (ProductConfig.isLaptopEnabled() == false) {
            // The caller's action is wrapped directly, and only when laptop mode is off, so laptop
            // installs show no handheld capture entry.
            menuItem = new JMenuItem(handheldsAction);
            screenCaptureBtn.add(menuItem);
        }
        // end add hand helds capture

        toolbar.addToolBarSplitButton(screenCaptureBtn);

        // Manage handhelds should be available both Teacher/Student mode. but disabled in student mode
        // however, in laptop mode (student), it should not be available at all
        if ((ProductConfig.isClassroomEdition() && !ProductConfig.isLaptopEnabled())
        		|| ProductConfig.isTeacherEdition()) {
            JideSplitButton manageHandHeldsBtn = new JideSplitButton(
                    resourceMgr.createImageIcon(mApp.getResourceManager()
                            .lookupMessage("action.manageHandHelds.mediumIcon")));
            manageHandHeldsBtn.setAlwaysDropdown(true);
            manageHandHeldsBtn.setName(resourceMgr.lookupMessage("action.manageHandHelds.name"));
            manageHandHeldsBtn.setToolTipText(resourceMgr.lookupMessage("action.manageHandHelds.text"));

            // clear handhelds
            menuItem = new JMenuItem(mApp.getActionManager()
                    .getAction("action.clearHandhelds"));
            // setName sets the component name from a separate ".name" key; the visible label still
            // comes from the wrapped Action.
            menuItem.setName(resourceMgr.lookupMessage("action.clearHandhelds.name"));
            manageHandHeldsBtn.add(menuItem);

            // document settings
            menuItem = new JMenuItem(mApp.getActionManager()
                    .getAction("action.documentSettingsHH"));
            menuItem.setName(resourceMgr.lookupMessage("action.documentSettingsHH.name"));
            manageHandHeldsBtn.add(menuItem);

            // enter press to test
            menuItem = new JMenuItem(mApp.getActionManager().getAction(
                    "action.enterPressToTest"));
            menuItem.setName(resourceMgr.lookupMessage("action.enterPressToTest.name"));
            manageHandHeldsBtn.add(menuItem);

            // exit press to test
            menuItem = new JMenuItem(mApp.getActionManager().getAction(
                    "action.exitPressToTest"));
            menuItem.setName(resourceMgr.lookupMessage("action.exitPressToTest.name"));
            manageHandHeldsBtn.add(menuItem);

            // Recomputed each time the dropdown opens, so the items reflect the four actions'
            // enabled state at that moment.
            MenuListener libPanelMenuListener = new MenuListener() {
                public void menuSelected(MenuEvent event) {
                    // determine if all actions are enabled.
                    boolean enabled = false;

                    if (ProductConfig.isClassroomEdition() || ProductConfig.isTeacherEdition()) {
                        // Enabled only when all four handheld actions are enabled; a single
                        // disabled action turns the flag false.
                        enabled =
                                (mApp.getActionManager().getAction("action.clearHandhelds").isEnabled()
                                        && mApp.getActionManager().getAction("action.documentSettingsHH").isEnabled()
                                        && mApp.getActionManager().getAction("action.enterPressToTest").isEnabled() && mApp
                                        .getActionManager().getAction("action.exitPressToTest").isEnabled());
                    }
                    // Every JMenuItem in the dropdown gets the same state, so either all four
                    // entries are usable or none is; for example, if only action.exitPressToTest
                    // is disabled, enter press-to-test is greyed out too.
                    for (Component comp : manageHandHeldsBtn.getMenuComponents()) {
                        if (comp instanceof JMenuItem) {
                            ((JMenuItem) comp).setEnabled(enabled);
                        }
                    }
                }

                public void menuDeselected(MenuEvent event) {
                    // NA
                }

                public void menuCanceled(MenuEvent event) {
                    // NA
                }
            };
            manageHandHeldsBtn.addMenuListener(libPanelMenuListener);

            toolbar.addToolBarSplitButton(manageHandHeldsBtn);
        }

        // add polls button for Classroom teacher mode
        if(ProductConfig.isClassroomEdition()){
            IActionManager appActionManager =
                    mApp.getParentApp().getAppDelegateManager().getDelegate("nav").getActionManager();
            // Quick poll also comes from the "nav" delegate and is added as a plain toolbar
            // button, not a split button.
            toolbar.createToolBarButton(appActionManager.getAction("action.navigatorws.file.quickPoll"));
        }


    }

}
