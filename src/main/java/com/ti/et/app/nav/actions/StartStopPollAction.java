package com.ti.et.app.nav.actions;

import com.jidesoft.utils.ActionSupportForJDK5;
import com.ti.eps.nav.host.model.roster.ClassPeriod;
import com.ti.eps.nav.host.session.ClassSession;
import com.ti.eps.nav.host.session.UserSession;
import com.ti.et.app.nav.NavigatorApplication;
import com.ti.et.app.nav.NavigatorBaseAbstractAction;
import com.ti.et.app.nav.quickpoll.QuickPollStartStopEvent;
import com.ti.et.app.nav.quickpoll.QuickPollStartStopListenerInterface;
import com.ti.et.framework.PerspectiveChangeListener;
import com.ti.et.nspirews.NspireApplication;
import com.ti.et.nspirews.view.NspireFocusManager;
import com.ti.et.nspirews.view.NspireModalManager;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.controller.QuestionInPageEvent;
import com.ti.et.phoenix.app.controller.QuestionInPageListener;
import com.ti.et.phoenix.document.controller.DocumentChangedEvent;
import com.ti.et.phoenix.document.controller.DocumentClosedEvent;
import com.ti.et.phoenix.document.controller.DocumentListenerInterface;
import com.ti.et.phoenix.document.controller.DocumentOpenedEvent;
import com.ti.et.phoenix.jni.ApplWrapper;
import com.ti.et.phoenix.publisher.utils.PublishViewUtilities;
import com.ti.et.phoenix.smartview.controller.EmulatorViewChangedEvent;
import com.ti.et.phoenix.smartview.controller.EmulatorViewListenerInterface;
import com.ti.et.resourceManagement.exports.IResourceManagement;
import com.ti.et.reviewws.QuickPollManager;
import com.ti.et.reviewws.ReviewApplication;
import com.ti.et.reviewws.view.ReviewFocusManager;

import java.awt.event.ActionEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * This class is used to handle the start and stop quick poll action. It
 * can handle the presenting button as well.
 */
public class StartStopPollAction extends NavigatorBaseAbstractAction 
    implements QuickPollStartStopListenerInterface, QuestionInPageListener, PerspectiveChangeListener,
    DocumentListenerInterface, EmulatorViewListenerInterface {

    private static final long serialVersionUID = 1L;

    private NavigatorApplication mApp;

    private IResourceManagement resourceMgt;

    private NspireApplication nApp;

    private Boolean questionInPage = false;

    /**
     * The label the action shows: START while no poll runs, STOP while one does, flipped on each
     * start or stop event.
     */
    private enum PollState {
        START, STOP
    }

    /**
     * Starts at START, so the first started event switches the label to stop; a missed event
     * leaves the label inverted until the next one.
     */
    private PollState state = PollState.START;
    private static final Logger LOG = Logger.getLogger(StartStopPollAction.class.getName());

    /**
     * Constructor for the action class. Registers the listener to the
     * navigator.
     * 
     * @param resourceMgt resource manager to get the resource i.e. images.
     * @param name action's name
     * @param mApp the top level nspire navigator application
     */
    public StartStopPollAction(IResourceManagement resourceMgt, String name, NavigatorApplication mApp) {
        super(resourceMgt, name);
        this.mApp = mApp;
        this.resourceMgt = resourceMgt;
        // make sure we get told when the perspective changes.
        this.mApp.getMainFrame().getPerspectiveManager().addPerspectiveChangeListener(this);
        // A second ClassSessionListener is added in registerListenersToStartStopPollAction, so
        // session events reach this action twice.
        ClassSession.addListener(new ClassSessionListener());
        // nApp is still null here; this call reaches nApp only when a class session is current and
        // the perspective is not "review".
        updateEnableState();
    }

    /**
     * This method will register all the necessary listeners to handle the
     * enabling or disabling of the action. <em>Note:</em> the corresponding
     * listeners aren't initialized at the construction time and 
     * this method should be called after they are initialized.
     * 
     */
    public void registerListenersToStartStopPollAction(){
        // Must run before any event that reaches updateEnableState outside the review perspective,
        // because that path dereferences nApp.
        nApp = (NspireApplication) (mApp.getParentApp().getAppDelegateManager().getDelegate("nspire"));
        //register listeners to keep track of the events that can trigger enabling or disabling
        NspireFocusManager nspireFM = (NspireFocusManager)nApp.getFocusManager();
        // question in page
        nspireFM.getQuestionInPageIterator().addQuestionInPageListener(this);
        // document changed
        nspireFM.getDocumentListenerIterator().addDocumentListenerInterface(this);
        // emulator view changed
        nspireFM.getEmulatorViewListenerIterator().addEmulatorViewInterface(this);
        ReviewApplication reviewApp = (ReviewApplication) (mApp.getParentApp().getAppDelegateManager().getDelegate(
                "review"));
        ReviewFocusManager reviewFM = (ReviewFocusManager)reviewApp.getFocusManager();
        // question in page events from the review workspace
        reviewFM.getQuestionInPageIterator().addQuestionInPageListener(this);
        // Listen to the quick poll events controller 
        mApp.getQuickPollController().getQuickPollStartStopIterator().addQuickPollListenerInterface(this);
        // Listen to class session for class open and close
        ClassSession.addListener(new ClassSessionListener());
    }
    
    /**
     * {@inheritDoc}
     */
    public void updateEnableState() {
        // If not class session we won't enable the action.
        if (ClassSession.getCurrent() == null) {
            this.setEnabled(false);
        } else {
            // A published view disables the action even when a poll is active.
            if (PublishViewUtilities.isCurrentDocPublishView()) {
                setEnabled(false);
                return;
            }
            // Null here would throw, since equals is called on the key; the key "review" selects
            // the review workspace rule.
            String currentPerpective = mApp.getMainFrame().getPerspectiveManager().getCurrentPerspectiveKey();
            if (currentPerpective.equals("review")) {
                // in the review perspective we can enable only if there is an active quick
                // poll or a page with question in page
                this.setEnabled(QuickPollManager.getInstance().isActiveQuickPoll() || questionInPage);
            } else {
                // In handheld-only view the enabled state is left as it was rather than
                // recomputed.
                if (!nApp.isHandheldOnly()) {
                    this.setEnabled(QuickPollManager.getInstance().isActiveQuickPoll() || questionInPage);
                }
            }
        }
    }

    /**
     * Starts or stops the quick poll when user hit the start stop
     * poll menu item.
     */
    public void actionPerformed(ActionEvent event) {
        // The choice between start and stop follows QuickPollManager, not the local state field,
        // so the two can disagree without affecting what is run.
        boolean runQuickPoll = false;
        if (QuickPollManager.getInstance().isActiveQuickPoll()) {
            LOG.log(Level.INFO, "Stop QuickPoll action performed");
            runQuickPoll = false;
        }
        else{
            LOG.log(Level.INFO, "Start QuickPoll action performed");
            runQuickPoll = true;
        }
        boolean reviewWSPrepared = true;
        // Preparation only runs when starting; stopping always counts as prepared.
        if(runQuickPoll)//Prepare only when start poll action is being performed
            reviewWSPrepared = ApplWrapper.prepareForQuickPoll();
        // A modal dialog may still be active; in that case the action
        // is consumed and nothing else happens.
        if (NspireModalManager.consumeAction() || !reviewWSPrepared) {
            return;
        } else if (ApplWrapper.isCollectingData()) {
            String title = Application.getINSTANCE().getResourceManager().lookupMessage("action.startstoppollaction.error.title");
            String text = Application.getINSTANCE().getResourceManager().lookupMessage("action.startstoppollaction.error.text");
            JOptionPane.showMessageDialog(Application.getINSTANCE().getMainFrame(), text, title, JOptionPane.ERROR_MESSAGE);
            return;
        }    
                    
        // The base action runs before the toggle, and only after every check above has passed.
        super.actionPerformed(event);
        mApp.getQuickPollController().toggleStartPollState();
    }

    //
    // STATE HANDLING
    //
    /**
     * QuickPollStartStopListenerInterface method Update the state of the button
     * and update the enabled state of the button.
     */
    public void quickPollStarted(QuickPollStartStopEvent event) {
        quickPollStartedStoped();
    }

    /**
     * QuickPollStartStopListenerInterface method Update the state of the button
     * and update the enabled state of the button.
     */
    public void quickPollStoped(QuickPollStartStopEvent event) {
        quickPollStartedStoped();
    }

    /**
     * Toggle to change the buttons over time.
     */
    public synchronized void quickPollStartedStoped() {
        if (state == PollState.START) {
            state = PollState.STOP;
        } else {
            state = PollState.START;
        }
        updateIcon(state);
        updateEnableState();
    }

    /**
     * Updates icons and texts of the action for the given poll state.
     * 
     * @param newState the poll state to show
     */
    private void updateIcon(final PollState newState) {
        // Resource keys are built as the base key plus ".start" or ".stop", then ".mediumIcon",
        // ".smallIcon" or ".text".
        String tmp = "action.navigatorws.file.startStopPoll";
        switch (newState) {
        case START:
            tmp = tmp + ".start";
            break;
        case STOP:
            tmp = tmp + ".stop";
            break;
        default:
            break;
        }

        String mediumIconName = resourceMgt.lookupMessage(tmp + ".mediumIcon");
        ImageIcon mediumIcon = resourceMgt.createImageIcon(mediumIconName);
        putValue("MediumIcon", mediumIcon);

        String smallIconName = resourceMgt.lookupMessage(tmp + ".smallIcon");
        ImageIcon smallIcon = resourceMgt.createImageIcon(smallIconName);
        putValue(SMALL_ICON, smallIcon);

        // The medium icon doubles as the large icon.
        ActionSupportForJDK5.setLargeIcon(this, mediumIcon);
        String text = resourceMgt.lookupMessage(tmp + ".text");
        // NAME and tooltip use the same localized text.
        putValue(NAME, text);
        putValue(SHORT_DESCRIPTION, text);
    }

    public void questionInPage(QuestionInPageEvent event) {
        // Cached so updateEnableState can combine it with the active poll check.
        questionInPage = event.isQuestionInPage();
        updateEnableState();
    }

    /**
     * This method will be invoked automatically when a perspective is changed.
     * This method should update the start/stop poll button accordingly. 
     * 
     */  
    public void perspectiveChanged(String oldKey, String newKey){
        updateEnableState();
    }

    /**
     * Class session listener
     */
    class ClassSessionListener implements ClassSession.Listener {
        /*
         * (non-Javadoc)
         * 
         * @see com.ti.eps.nav.host.session.ClassSession.Listener#addUserSession(com.ti.eps.nav.host.session.UserSession)
         */
        public void addUserSession(UserSession userSession) {
            // Not needed.
        }

        /*
         * (non-Javadoc)
         * 
         * @see com.ti.eps.nav.host.session.ClassSession.Listener#close()
         */
        public void close() {
            // Disabled as soon as the session begins closing, not only after it has closed.
            setEnabled(false);
        }

        /*
         * (non-Javadoc)
         * 
         * @see com.ti.eps.nav.host.session.ClassSession.Listener#closed()
         */
        public void closed() {
            setEnabled(false);
        }

        /*
         * (non-Javadoc)
         * 
         * @see com.ti.eps.nav.host.session.ClassSession.Listener#open(com.ti.eps.nav.host.model.roster.ClassPeriod)
         */
        public void open(ClassPeriod period) {
            updateEnableState();
        }

        /*
         * (non-Javadoc)
         * 
         * @see com.ti.eps.nav.host.session.ClassSession.Listener#removeUserSession(com.ti.eps.nav.host.session.UserSession)
         */
        public void removeUserSession(UserSession userSession) {
        }
    }

    public void documentChanged(DocumentChangedEvent documentChangedEvent) {
        // every time we remove the doc can't have question in page
        if(documentChangedEvent.getCurrentNspireWindow()!=null && documentChangedEvent.getCurrentNspireWindow().getDocument()==null){
            questionInPage=false;
            // An active poll keeps the action enabled so it can still be stopped.
            if(!QuickPollManager.getInstance().isActiveQuickPoll())
                setEnabled(false);
        }
    }

    public void documentOpened(DocumentOpenedEvent documentOpenedEvent) {
    }

    public void documentClosed(DocumentClosedEvent documentClosedEvent) {
        // every time we close the document can't have question in page
        questionInPage=false;
        // While a poll runs the action stays enabled so the poll can still be stopped.
        if (!QuickPollManager.getInstance().isActiveQuickPoll()) {
            setEnabled(false);
        }
    }

    public void emulatorViewChanged(EmulatorViewChangedEvent event) {
        // Handheld-only view always disables, regardless of any active poll.
        if (event.getEmulatorView().isHandhelOnly()) {
            setEnabled(false);
        } else {
            updateEnableState();
        }
    }      
}
