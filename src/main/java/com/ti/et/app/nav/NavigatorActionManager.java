/*
 * Creates every classroom action once, in the constructor, and files it in the inherited map under
 * its key constant. Each key is also handed to its action as that action's resource key. Most
 * actions get the application so they can reach the quick poll controller, the toolbar or the main
 * frame. A subclass can swap in its own capture action through createScreenCaptureAction, and the
 * typed getters cast the poll entries back to their classes.
 */
package com.ti.et.app.nav;

import com.ti.et.app.nav.actions.AllowDocumentAccessAction;
import com.ti.et.app.nav.actions.AllowResubmitAction;
import com.ti.et.app.nav.actions.BeginEndClassAction;
import com.ti.et.app.nav.actions.ChangeDatabasePathAction;
import com.ti.et.app.nav.actions.NetworkManagerAction;
import com.ti.et.app.nav.actions.PauseResumeClassAction;
import com.ti.et.app.nav.actions.QuickPollAction;
import com.ti.et.app.nav.actions.ResetStudentPasswordsAction;
import com.ti.et.app.nav.actions.ScreenCaptureAction;
import com.ti.et.app.nav.actions.SendQPToMissingAction;
import com.ti.et.app.nav.actions.SendToClassAction;
import com.ti.et.app.nav.actions.StartStopPollAction;
import com.ti.et.phoenix.app.controller.ActionManagerAdapter;
import com.ti.et.resourceManagement.exports.IResourceManagement;

/**
 * The actions of the classroom workspace, by key: quick poll (new poll, start/stop, send to the
 * students who missed it, the two poll options), class screen capture, the Class menu (begin/end,
 * pause/resume, reset student passwords), send to class, network manager and the class database
 * location. The Documents workspace menus find them through this manager.
 */
public class NavigatorActionManager extends ActionManagerAdapter {

    /**
     * Each key both finds the action in the map and names its resources.
     */
    public static final String QUICK_POLL = "action.navigatorws.file.quickPoll";
    public static final String START_STOP_POLL = "action.navigatorws.file.startStopPoll";
    public static final String SEND_QP_TO_MISSING = "action.navigatorws.file.sendQPToMissing";
    public static final String ALLOW_DOCUMENT_ACCESS = "action.navigatorws.tools.allowDocumentAccess";
    public static final String ALLOW_RESUBMIT = "action.navigatorws.tools.allowResubmit";
    public static final String SCREEN_CAPTURE = "action.navigatorws.window.screenCapture";
    public static final String CAPTURE_CLASS_WINDOW = "action.navigatorws.tools.captureClassWindow";
    public static final String SEND_TO_CLASS = "action.navigatorws.tools.sendToClass";
    public static final String BEGIN_END_CLASS = "action.navigatorws.classroom.beginEndClass";
    public static final String PAUSE_RESUME_CLASS = "action.navigatorws.classroom.pauseResumeClass";
    public static final String RESET_STUDENT_PASSWORDS = "action.navigatorws.classroom.resetStudentPasswords";
    public static final String NETWORK_MANAGER = "action.navigatorws.file.networkMgr";
    /**
     * Unlike the other keys, this one has no navigatorws segment; its resources are looked up
     * under the key exactly as written.
     */
    public static final String CHANGE_DATABASE_LOCATION = "action.changeDatabaseLocation";

    /**
     * Assigned before initActions runs, because the actions and getResourceManager read it.
     */
    private final NavigatorApplication mApp;

    public NavigatorActionManager(NavigatorApplication app) {
        this.mApp = app;
        // Runs from the constructor, after mApp is set. A subclass override of initActions or
        // createScreenCaptureAction therefore runs before that subclass's own fields are
        // initialised.
        initActions();
    }

    @Override
    public void initActions() {
        // Fetched once and shared by all the actions built here.
        IResourceManagement res = getResourceManager();
        actionsMap.put(QUICK_POLL, new QuickPollAction(res, QUICK_POLL, mApp));
        actionsMap.put(START_STOP_POLL, new StartStopPollAction(res, START_STOP_POLL, mApp));
        actionsMap.put(SEND_QP_TO_MISSING, new SendQPToMissingAction(res, SEND_QP_TO_MISSING, mApp));
        actionsMap.put(ALLOW_DOCUMENT_ACCESS, new AllowDocumentAccessAction(res, ALLOW_DOCUMENT_ACCESS, mApp));
        actionsMap.put(ALLOW_RESUBMIT, new AllowResubmitAction(res, ALLOW_RESUBMIT, mApp));
        // Built through the factory method so a subclass can supply its own capture action.
        // CAPTURE_CLASS_WINDOW below always gets the base ScreenCaptureAction.
        actionsMap.put(SCREEN_CAPTURE, createScreenCaptureAction());
        // The same action class is registered a second time, under its own key.
        actionsMap.put(CAPTURE_CLASS_WINDOW, new ScreenCaptureAction(res, CAPTURE_CLASS_WINDOW));
        actionsMap.put(SEND_TO_CLASS, new SendToClassAction(res, SEND_TO_CLASS, mApp));
        actionsMap.put(BEGIN_END_CLASS, new BeginEndClassAction(res, BEGIN_END_CLASS, mApp));
        actionsMap.put(PAUSE_RESUME_CLASS, new PauseResumeClassAction(res, PAUSE_RESUME_CLASS, mApp));
        actionsMap.put(RESET_STUDENT_PASSWORDS, new ResetStudentPasswordsAction(res, RESET_STUDENT_PASSWORDS, mApp));
        actionsMap.put(NETWORK_MANAGER, new NetworkManagerAction(res, NETWORK_MANAGER, mApp));
        actionsMap.put(CHANGE_DATABASE_LOCATION, new ChangeDatabasePathAction(res, CHANGE_DATABASE_LOCATION, mApp));
    }

    /**
     * The "capture class" action of this flavour.
     */
    protected ScreenCaptureAction createScreenCaptureAction() {
        // By default this is the base action, which shows the full capture window rather than the
        // work area only.
        return new ScreenCaptureAction(getResourceManager(), SCREEN_CAPTURE);
    }

    public StartStopPollAction getStartStopPollAction() {
        // The cast holds only while initActions stores a StartStopPollAction under this key; an
        // entry of another type would throw ClassCastException here.
        return (StartStopPollAction) actionsMap.get(START_STOP_POLL);
    }

    public SendQPToMissingAction getSendQPToMissingAction() {
        // Depends on the entry stored under SEND_QP_TO_MISSING in the same way.
        return (SendQPToMissingAction) actionsMap.get(SEND_QP_TO_MISSING);
    }

    protected IResourceManagement getResourceManager() {
        // Reads through mApp, so it cannot be called before the constructor has assigned mApp.
        return mApp.getResourceManager();
    }
}
