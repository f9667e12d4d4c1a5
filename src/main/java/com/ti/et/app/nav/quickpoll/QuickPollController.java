/*
 * Runs the quick poll lifecycle for a class: picking a question, adding poll cards to a numbered
 * poll document, starting and stopping a poll, and resending it to users it was not successfully
 * sent to. startPoll copies the focused page into a poll file in a fresh temp folder, applies
 * question settings, hands the file to QuickPollManager and fires start events; stopPoll reverses
 * this and re-enables the option actions. Shared state includes the current class record event,
 * the reused poll document and per-class poll counters, which the class-session and document-close
 * listeners reset. The two poll options persist as user properties.
 */
package com.ti.et.app.nav.quickpoll;

import com.ti.education.utils.ui.dialogs.TIModalOptionPane;
import com.ti.eps.nav.host.FileUtils;
import com.ti.eps.nav.host.model.queue.ClassQueueHistoryElement;
import com.ti.eps.nav.host.model.queue.ClassQueueHistoryModel;
import com.ti.eps.nav.host.model.queue.ClassRecordEvent;
import com.ti.eps.nav.host.model.queue.ClassRecordEventState;
import com.ti.eps.nav.host.model.roster.ClassPeriod;
import com.ti.eps.nav.host.session.ClassSession;
import com.ti.eps.nav.host.session.UserSession;
import com.ti.eps.nav.integration.NavCompLocator;
import com.ti.et.app.nav.NavigatorApplication;
import com.ti.et.framework.IPerspectiveManager;
import com.ti.et.nspirews.NspireApplication;
import com.ti.et.nspirews.view.NspireFocusManager;
import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.view.IDocFocusManager;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.document.controller.DocumentChangedEvent;
import com.ti.et.phoenix.document.controller.DocumentClosedEvent;
import com.ti.et.phoenix.document.controller.DocumentListenerInterface;
import com.ti.et.phoenix.document.controller.DocumentOpenedEvent;
import com.ti.et.phoenix.document.model.Document;
import com.ti.et.phoenix.exceptions.BadDocumentException;
import com.ti.et.phoenix.jni.ApplWrapper;
import com.ti.et.phoenix.jni.DocProperty;
import com.ti.et.phoenix.questionPicker.view.QuestionPickerDialog;
import com.ti.et.phoenix.settings.Settings;
import com.ti.et.phoenix.utils.Filename;
import com.ti.et.phoenix.utils.PlatformManagement;
import com.ti.et.phoenix.utils.UserPropertyManagement;
import com.ti.et.reviewws.QuickPollManager;
import com.ti.et.reviewws.ReviewApplication;
import com.ti.et.reviewws.ReviewWSAPI;
import com.ti.et.reviewws.controller.ActiveQPInPageIterator;
import com.ti.et.reviewws.model.ReviewDocument;
import com.ti.et.reviewws.pagesorter.view.ReviewCardStackViewer;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

public class QuickPollController implements QuickPollOptionsListenerInterface, DocumentListenerInterface
{
    private static final Logger LOG = Logger.getLogger(QuickPollController.class.getName());
    /**
     * Host application, used for the parent app, resource manager, action manager and class
     * picker.
     */
    private NavigatorApplication mApp;
    /**
     * Number for the next poll document name; starts at 1 and is not tied to any class.
     */
    private int nextPollNumberDocWK = 1;
    private Hashtable<String, Integer> mapClassToPollSetInReviewWK; // maps the class to the current poll number
    /**
     * Incremented once for each startPoll that reaches QuickPollManager, reset to 0 by
     * cleanUpSession.
     */
    private int countPollsSentPerClassSession = 0;

    /**
     * Threshold for the high byte of a document version: a high byte of 6 or more makes the poll
     * file be sent condensed.
     */
    private static final byte LAST_TNS_VERSION = 6;

    private ActiveQPInPageIterator activeQPIterator;
    private QuickPollStartStopListenerIterator iterator;
    /**
     * Class record event of the current poll; set in startPoll, moved to ACTIVE or HISTORY, and
     * cleared when a class session closes. stopPoll and sendQPToMissing dereference it, so they
     * need a startPoll first.
     */
    private ClassRecordEvent currentQPEvent;
    /**
     * Options passed to QuickPollManager on every start; loaded from user properties at
     * construction and updated by the option callbacks.
     */
    private boolean allowDocumentAccessState;
    private boolean allowResubmitState;
    private QuickPollOptionsListenerIterator quickPollOptionsIterator;
    /**
     * Execution context id captured right after a new poll document is opened, reused when another
     * card is added to it.
     */
    private long currentQPExeContext = 0;
    /**
     * Poll document that createCardForQuickPoll reuses; set to null when that document closes or a
     * class session opens or closes, which forces a new document.
     */
    private DocController currentDocController = null;
    /**
     * The nspire delegate, set by createNewQuickPoll or fetched lazily by createCardForQuickPoll.
     */
    private ADocumentApplication mADocumentApp = null;

    private final static String SEPARATOR = ", ";
    private final static String SPACE = " ";
    private final static String TNS_EXTENSION = ".tns";

    public QuickPollController(NavigatorApplication mApp)
    {
        this.mApp = mApp;
        this.iterator = new QuickPollStartStopListenerIterator();
        this.activeQPIterator = new ActiveQPInPageIterator();
        this.quickPollOptionsIterator = new QuickPollOptionsListenerIterator();
        // The controller listens on its own options iterator, so option changes fired through it
        // reach statusAllowDocumentAccessState and statusAllowResubmit.
        quickPollOptionsIterator.addQuickPollOptionsListenerInterface(this);
        // The inner listener reads and clears this controller's poll state when sessions open or
        // close.
        ClassSession.addListener(new ClassSessionListener());
        this.getQuickPollOptionsState();

        mapClassToPollSetInReviewWK = new Hashtable<String, Integer>();

    }

    /**
     * Must be called after construction for documentClosed to receive events and clear the cached
     * poll document.
     */
    public void registerListenersToQuickPollAction()
    {
        NspireApplication nspireApp =
            (NspireApplication) mApp.getParentApp().getAppDelegateManager().getDelegate("nspire");
        NspireFocusManager nspireFocusManager = (NspireFocusManager) nspireApp.getFocusManager();
        nspireFocusManager.getDocumentListenerIterator().addDocumentListenerInterface(this);

    }

    public ActiveQPInPageIterator getActiveQPInPageIterator()
    {
        return activeQPIterator;
    }

    public QuickPollStartStopListenerIterator getQuickPollStartStopIterator()
    {
        return this.iterator;
    }

    public QuickPollOptionsListenerIterator getQuickPollOptionsListenerIterator()
    {
        return quickPollOptionsIterator;
    }

    public void createNewQuickPoll()
    {
        // The delegate is stored, so a later createCardForQuickPoll reuses it.
        mADocumentApp =
            (ADocumentApplication) mApp.getParentApp().getAppDelegateManager().getDelegate("nspire");
        QuestionPickerDialog selectPollDialog = new QuestionPickerDialog(mADocumentApp, true);
        selectPollDialog.showDialog();

        // On cancel nothing else changes: the perspective stays as it is and no card state is
        // touched.
        if (selectPollDialog.isActionCanceled())
        {
            return;
        }

        IPerspectiveManager perspectiveManager = mApp.getParentApp().getMainFrame().getPerspectiveManager();
        if (!perspectiveManager.getCurrentPerspectiveKey().equals("nspire"))
            perspectiveManager.switchPerspective("nspire");

        // Unset firstFocusGained on the current card viewer
        IDocFocusManager viewerManager =
            (IDocFocusManager) ((NspireApplication) mApp.getParentApp().getAppDelegateManager().getDelegate("nspire"))
                .getFocusManager();
        viewerManager.getCurrentDocController().getCardViewer().setFirstFocusGained(false);
    }

    public DocController createCardForQuickPoll()
    {
        String quickPollNewPageIcon = "action.navigatorws.file.quickPoll.smallIcon";

        // Lazy fetch for when createNewQuickPoll has not run yet.
        if(mADocumentApp==null)
        {
        	mADocumentApp =
                (ADocumentApplication) mApp.getParentApp().getAppDelegateManager().getDelegate("nspire");

        }

        // reuse the open poll document while it has fewer than 30 cards
        if ((currentDocController != null &&
                (mADocumentApp.getDocViewerManager().getActiveDocViewer().
                    isDocumentOpened(currentDocController.getName()) &&
                    DocProperty.getProperty(currentDocController.getExecContext().getId(), 5) < 30)))
        {
            (mADocumentApp).getDocViewerManager().getActiveDocViewer().setActiveDocument(currentDocController.getName());
            currentDocController.activate();
            // Uses the context id stored when this document was created.
            ApplWrapper.DoCommand(currentQPExeContext, 2005, 0);
        }
        else
        {
            // For example, class "Algebra", label "Poll" and counter 1 give "Algebra, Poll 1, "
            // followed by today's month and day and ".tns".
            mADocumentApp.openBlankDocumentWithName(
                formatPollDocumentName(getNextPollNumberDocWk()));
            // Read straight after the open call, which is what makes the new blank document the
            // current execution context.
            currentQPExeContext = ApplWrapper.getCurrentExecutionContextN();

            currentDocController =
                mADocumentApp.getNspireWndFromExecContextId(currentQPExeContext);
            // The icon path is looked up through the resource key, then turned into an icon.
            currentDocController.setIcon(mApp.getResourceManager().createImageIcon(mApp.getResourceManager().lookupMessage(quickPollNewPageIcon)));
            currentDocController.updateDocComponent();

        }
        return currentDocController;
    }

    /**
     * Post-increment: the first call returns 1, the next 2, and so on.
     */
    private int getNextPollNumberDocWk()
    {
        return nextPollNumberDocWK++;
    }

    /**
     * Reads the class's review counter without changing it; for a class not seen yet it stores and
     * returns 0.
     */
    private int getCurrentPollNumberinReviewWk()
    {
        return getNextPollNumberinReviewWk(0);
    }

    /**
     * Keeps a counter per class name from getClassName. On the first lookup it stores and returns
     * increment; after that a positive increment advances the stored value and returns it, while 0
     * only reads. For example, the first new poll for class "A" stores and returns 1, the
     * current-number read then gives 1, and the next new poll stores and returns 2.
     */
    private int getNextPollNumberinReviewWk(int increment)
    {
        String classKey = getClassName();
        Integer currentPNumber = mapClassToPollSetInReviewWK.get(classKey);
        if (currentPNumber == null)
        {
            mapClassToPollSetInReviewWK.put(classKey, new Integer(increment));
            return increment;
        }
        else
        {
            if (increment > 0)
            {
                mapClassToPollSetInReviewWK.put(classKey, new Integer(currentPNumber.intValue()
                    + increment));
            }
            return currentPNumber.intValue() + increment;
        }
    }

    private String getFormattedDate()
    {
        Date date = new Date();
        // No year is included, so poll documents from different years can get the same date part.
        SimpleDateFormat formatter = new SimpleDateFormat(this.getDatePattern(), Locale.getDefault());
        return formatter.format(date);
    }

    /**
     * The locale string is lowercased first, so "EN_US" also matches; en, en_us and en-us give
     * month first, and every other value gives day first.
     */
    public String getDatePattern()
    {
        String datePattern = null;
        String language = UserPropertyManagement.getLocale().toLowerCase();

        if (language.equals("en") || language.equals("en_us") || language.equals("en-us"))
        {
            datePattern = "MM-dd";
        }
        else
        {
            datePattern = "dd-MM";
        }

        return datePattern;
    }

    /**
     * Uses the open class session's period name if there is one, otherwise the class picked in the
     * global toolbar.
     */
    private String getClassName()
    {
        String name = "";
        if (ClassSession.getCurrent() != null)
        {
            name = ClassSession.getCurrent().getPeriod().getName().getName();
        }
        else
        {
            name = mApp.getGlobalToolBar().getClassPicker().getSelectedClassPeriod();
        }
        return name;
    }

    /**
     * Builds "<class>, <poll label> <n>, <date>.tns", with the label looked up from resources and
     * the date from getFormattedDate.
     */
    private String formatPollDocumentName(int numberOfPoll)
    {
        StringBuffer sb = new StringBuffer();
        sb.append(getClassName()).append(SEPARATOR)
            .append(mApp.getResourceManager().lookupMessage("poll.pollDocument.text")).append(SPACE)
            .append(numberOfPoll).append(SEPARATOR).append(getFormattedDate()).append(TNS_EXTENSION);
        return new String(sb);
    }

    /**
     * Synchronized like startPoll and stopPoll, so a start and a stop can't interleave;
     * QuickPollManager's active flag decides which one runs.
     */
    public synchronized void toggleStartPollState()
    {
        if (QuickPollManager.getInstance().isActiveQuickPoll())
        {
            stopPoll();
        }
        else
        {
            startPoll();
        }
    }

    /**
     * Resends the running poll from the review document in focus: extracts its last page to a
     * file, applies the current question settings and starts QuickPollManager, excluding users it
     * was already successfully sent to. The class counter is read but not advanced, so the file
     * keeps the current poll number.
     */
    public synchronized void sendQPToMissing()
    {
        Application app = mApp.getParentApp();
        app.setWaitCursor();
        ReviewApplication reviewApp = (ReviewApplication) app.getAppDelegateManager().getDelegate("review");
        
        DocController currentDoc = reviewApp.focusManager().getCurrentDocController();
        
        File pollFile = new File(getTmpFolderPath() + File.separator + formatPollDocumentName(getCurrentPollNumberinReviewWk()));

        ApplWrapper.extractLastPageToNewQuickPollDoc(currentDoc.getExecContext().getId(),pollFile.getAbsolutePath());
        byte tnsVersionNumber = 0;
        boolean shouldBeCondensed = false;
        if (pollFile != null)
        {
            // Shifting right by 8 and casting to byte keeps bits 8 to 15 of the version; for
            // example 0x0601 gives 6, which meets LAST_TNS_VERSION and marks the poll as
            // condensed.
            tnsVersionNumber = (byte) (Document.getDocumentVersion(pollFile.getAbsolutePath()) >> 8);
        }
        if (tnsVersionNumber >= LAST_TNS_VERSION)
        {
            shouldBeCondensed = true;
        }
        
        DocController cont = null;

                    // apply settings to the Quick Poll doc
                    Settings qp_settings = ReviewWSAPI.getCurrentQuestionSettings();
                    try
                    {
                        // Settings go both to the native document and to the Java model, then the
                        // file is saved; if opening fails, only the error is logged and sending
                        // goes ahead.
                        cont = reviewApp.openViewlessDoc(pollFile);
                        ApplWrapper.SetDocumentSettings(cont.getExecContext().getId(), qp_settings, false);
                        cont.getDocument().setDocumentSettings(qp_settings);
                        // reset document integer property 1 of the poll document
                        ApplWrapper.SetIntegerProperty(cont.getExecContext().getId(), 0, 1, 0);
                        cont.getDocument().save(false);
                        // The file is saved and closed before it is handed to QuickPollManager
                        // below.
                        cont.closeViewlessDoc();
                    }
                    catch (BadDocumentException e)
                    {
                        LOG.log(Level.SEVERE, "QuickPoll Settings cannot be applied: " + e.getMessage());
                    }

                    try
                    {
                        // An IOException is only logged, so the event is still marked ACTIVE and
                        // listeners still get a start event.
                        QuickPollManager.getInstance().startExcludingUsersSuccessfullySentTo(pollFile, allowDocumentAccessState, allowResubmitState, shouldBeCondensed);
                    }
                    catch (IOException e)
                    {
                        LOG.log(Level.SEVERE, e.getMessage(),e);
                    }
                    currentQPEvent.setState(ClassRecordEventState.ACTIVE);
                    // Makes the review document's context current again after working in the poll
                    // document's context.
                    ApplWrapper.setCurrentExecutionContextN(currentDoc.getExecContext().getId());
                    
                    ReviewWSAPI.monitoringResentQP(currentQPEvent);
                    ((ReviewCardStackViewer)((ReviewDocument)currentDoc.getDocument()).getCardStackViewer()).registerQPMonitoringListeners();
                    QuickPollStartStopEvent event = new QuickPollStartStopEvent(this, 0);
                    this.getQuickPollStartStopIterator().fireQuickPollStarted(event);
                    
                    String[] prohibitedActions = {
                        "action.navigatorws.tools.allowDocumentAccess",
                        "action.navigatorws.tools.allowResubmit"};
        
                    // The two option actions stay disabled while a poll runs; stopPoll enables
                    // them again.
                    mApp.getActionManager().disableActions(prohibitedActions);
                    ReviewWSAPI.notifySessionLogger(currentQPEvent);
                    app.setDefaultCursor();
                

    }

    /**
     * Stops the manager and monitoring, tells stop listeners, marks the event HISTORY and enables
     * the option actions again.
     */
    private synchronized void stopPoll()
    {
        QuickPollManager.getInstance().stop();
        ReviewWSAPI.stopMonitoring(currentQPEvent);

        QuickPollStartStopEvent event = new QuickPollStartStopEvent(this, 0);
        this.getQuickPollStartStopIterator().fireQuickPollStopped(event);
        String[] enabledActions = {
            "action.navigatorws.tools.allowDocumentAccess",
            "action.navigatorws.tools.allowResubmit"};
        currentQPEvent.setState(ClassRecordEventState.HISTORY);
        mApp.getActionManager().enableActions(enabledActions);
    }

    /**
     * Starts a poll from the focused page in the nspire or review perspective. It stops with a
     * warning and a reset cursor when no document has focus or the current page has no question
     * widget. Otherwise it picks settings, reuses the review API's pending event or creates one
     * from a copy of the page, starts the poll through ReviewWSAPI, extracts the resulting last
     * page to a temp file and sends that file.
     */
    private synchronized void startPoll()
    {
        try
        {
            boolean isReview = false;
            Application parentApplication = mApp.getParentApp();
            if (parentApplication != null)
            {
                ClassQueueHistoryModel queueHistoryModel =
                    NavCompLocator.getInstance().getHostModelManager().getClassQueueHistoryModel();
                parentApplication.setWaitCursor();
                IPerspectiveManager perspectiveManager = parentApplication.getMainFrame().getPerspectiveManager();
                DocController currentDocController = null;
                //             prepare polls
                ADocumentApplication appDelegate = null;
                
                // In any other perspective appDelegate and currentDocController stay null, so the
                // check below returns early.
                if (perspectiveManager.getCurrentPerspectiveKey().equals("nspire"))
                {
                    appDelegate = (NspireApplication)parentApplication.getAppDelegateManager().getDelegate("nspire");
                    currentDocController = appDelegate.focusManager().getCurrentDocController();
                }
                else if (perspectiveManager.getCurrentPerspectiveKey().equals("review"))
                {
                    appDelegate = (ReviewApplication)parentApplication.getAppDelegateManager().getDelegate("review");
                    currentDocController = appDelegate.focusManager().getCurrentDocController();
                    isReview = true;
                }
                if (currentDocController == null || currentDocController.getDocument() == null)
                {
                    LOG.log(Level.WARNING, "Starting Poll Failed: No document in focus.");
                    mApp.getParentApp().setDefaultCursor();
                    return;
                }

                //                Check whether the current page has a question widget
                //                if not do nothing

                Document doc = currentDocController.getDocument();
                boolean hasQuestion = doesCurrentPageHaveQuestionWidget(doc);

                if (!hasQuestion)
                {
                    LOG.log(Level.WARNING, "Starting Poll Failed: Document in focus does not have a question.");
                    mApp.getParentApp().setDefaultCursor();
                    return;
                }
                Settings settings = null;
                // In nspire the settings come from the focused document itself; in review they are
                // the current question's settings.
                if (perspectiveManager.getCurrentPerspectiveKey().equals("nspire"))
                {
                    settings = ApplWrapper.GetDocumentSettings(currentDocController.getExecContext().getId());
                }
                else if (perspectiveManager.getCurrentPerspectiveKey().equals("review"))
                {
                    settings = ReviewWSAPI.getCurrentQuestionSettings();
                }

                currentQPEvent = ReviewWSAPI.getQuickPollClassRecordEvent();
                // Only when no event is pending is the page copied to a new file, a queue entry
                // created and the class counter advanced; a pending event is reused.
                if (currentQPEvent == null)
                {
                	File pollFile = new File(getTmpFolderPath() + File.separator + formatPollDocumentName(getNextPollNumberinReviewWk(1))); 
                    ApplWrapper.copyCurrentPageToNewDocument(pollFile, ReviewWSAPI.formatPollProblemName(isReview));
                    // Needs an open class session, since getCurrent is dereferenced directly.
                    currentQPEvent = ClassSession.getCurrent().getQueueManager().addQuickPoll(pollFile);              
                }
                else
                {

                    // Looking up the event id first keeps the same event from being added to the
                    // history table twice.
                    ClassQueueHistoryElement classRecordEvent = queueHistoryModel.findByClassEventId(currentQPEvent.getClassEventID());
                    if (classRecordEvent == null)
                    {
                        queueHistoryModel.addRow((ClassQueueHistoryElement)currentQPEvent);

                    }

                }
                DocController newDocController = ReviewWSAPI.startQuickPoll(currentQPEvent, settings, currentDocController.getExecContext(), isReview);
                
                // The counter is read without advancing it, so when a new event was just created
                // this name matches the copied file's name.
                File pollFile = new File(getTmpFolderPath() + File.separator + formatPollDocumentName(getCurrentPollNumberinReviewWk()));
                ApplWrapper.extractLastPageToNewQuickPollDoc(newDocController.getExecContext().getId(),pollFile.getAbsolutePath());
                
                boolean shouldBeCondensed = false;
                byte tnsVersionNumber = 0;
                DocController cont = null;
                try
                {
                    cont = appDelegate.openViewlessDoc(pollFile);
                    ApplWrapper.SetDocumentSettings(cont.getExecContext().getId(), settings, false);
                    cont.getDocument().setDocumentSettings(settings);
                    // reset document integer property 1 of the poll document
                    ApplWrapper.SetIntegerProperty(cont.getExecContext().getId(), 0, 1, 0);
                    Document quickPollDoc = cont.getDocument();
                    quickPollDoc.save(false);
                    // The version is read from the saved file; if anything above throws,
                    // tnsVersionNumber stays 0 and the poll is sent uncondensed.
                    tnsVersionNumber = (byte) (Document.getDocumentVersion(quickPollDoc.getDocumentFile().getAbsolutePath()) >> 8);
                    cont.closeViewlessDoc();
                }
                catch (BadDocumentException e)
                {
                    LOG.log(Level.SEVERE, "QuickPoll Settings cannot be applied: " + e.getMessage());
                }

                if (tnsVersionNumber >= LAST_TNS_VERSION)
                {
                    shouldBeCondensed = true;
                }

                try
                {
                    // As in sendQPToMissing, an IOException is only logged and the rest of the
                    // start still runs.
                    QuickPollManager.getInstance().start(pollFile, allowDocumentAccessState, allowResubmitState, shouldBeCondensed);
                }
                catch (IOException e)
                {
                    LOG.log(Level.SEVERE, "QuickPollManager Start Fail: " + e.getMessage());
                }
                currentQPEvent.setState(ClassRecordEventState.ACTIVE);
                countPollsSentPerClassSession++;
                if (pollFile != null)
                {
                    // The file is removed only when the JVM exits.
                    pollFile.deleteOnExit();
                }
            }
            QuickPollStartStopEvent event = new QuickPollStartStopEvent(this, 0);
            this.getQuickPollStartStopIterator().fireQuickPollStarted(event);
            String[] prohibitedActions = {
                "action.navigatorws.tools.allowDocumentAccess",
                "action.navigatorws.tools.allowResubmit"};

            mApp.getActionManager().disableActions(prohibitedActions);
            parentApplication.setDefaultCursor();
        }
        catch(Exception e)
        {
            // A runtime failure above ends here with the cursor reset; the event state and actions
            // stay as they were when it failed.
            LOG.log(Level.WARNING,"Exception when try to start a poll",e);
            if (mApp.getParentApp() != null)
                mApp.getParentApp().setDefaultCursor();
        }

    }

    /**
     * Asks FileUtils for a unique temp folder on each call and returns its absolute path, or null
     * if it got none.
     */
    private String getTmpFolderPath()
    {
        String path = null;
        File tmpFile = FileUtils.generateUniqueTmpFolder();
        if(tmpFile != null)
            path = tmpFile.getAbsolutePath();
        
        return path;
    }

    /**
     * Finds the overall card index of the document's current problem and page, then asks for a
     * widget GUID at indexes 1 to 4; the first non-null GUID means the page holds a question
     * widget.
     */
    public boolean doesCurrentPageHaveQuestionWidget(Document quickPollDoc)
    {
        long execContextA = quickPollDoc.getWnd().getExecContext().getId();
        int id2Card = DocProperty.getOverallCardIndex(execContextA, quickPollDoc.getProblemId(), quickPollDoc.getPageId());
        String GUID2Card = null;
        for (int i = 1; i <= 4; i++)
        {
            GUID2Card = ApplWrapper.getC1WidgetGuid(execContextA, id2Card, i);
            if (GUID2Card != null)
            {
                return true;
            }
        }
        return false;
    }
    /**
     * Stores the choice and saves it as 1 or 0 under the property read back by
     * getQuickPollOptionsState.
     */
    public void statusAllowDocumentAccessState(AllowDocumentAccessState allowDocumentAccessState)
    {
        this.allowDocumentAccessState = allowDocumentAccessState.getDocumentAccessState();
        UserPropertyManagement.setInteger("allowDocAccess", this.allowDocumentAccessState? 1 : 0);
    }

    /**
     * Same as the access option, saved under "allowResubmit".
     */
    public void statusAllowResubmit(AllowResubmitState allowResubmitState)
    {
        this.allowResubmitState = allowResubmitState.getResubmitState();
        UserPropertyManagement.setInteger("allowResubmit", this.allowResubmitState? 1 : 0);
    }

    /**
     * Unset properties give document access on (default 1) and resubmit off (default 0); any
     * stored value other than 1 reads as false.
     */
    public void getQuickPollOptionsState()
    {
        allowDocumentAccessState=UserPropertyManagement.getInteger("allowDocAccess",1) == 1;
        allowResubmitState =UserPropertyManagement.getInteger("allowResubmit",0) == 1;
    }

    /**
     * Returns true only for the end-class choice; cancel is the default button.
     */
    public boolean showEndClassStopQuickPollWarningDialog()
    {
        Object[] endClassAndCancel =
        {
            mApp.getResourceManager().lookupMessage("class.navigatorws.dialog.stopQuickPollConfirmationDialog.endClass"),
            mApp.getResourceManager().lookupMessage("class.navigatorws.dialog.stopQuickPollConfirmationDialog.cancel")
        };

        int endClassAndCancelIndex = JOptionPane.showOptionDialog(
            NavCompLocator.getInstance().getAppUtils().getAppFrame(),
            mApp.getResourceManager().lookupMessage("class.navigatorws.dialog.stopQuickPollConfirmation.text"),
            mApp.getResourceManager().lookupMessage("class.navigatorws.dialog.stopQuickPollConfirmation.title"),
            JOptionPane.YES_NO_OPTION,
            JOptionPane.QUESTION_MESSAGE,
            null,
            endClassAndCancel,
            endClassAndCancel[1]);

        // a closed dialog counts as cancel
        if (endClassAndCancelIndex < 0 || endClassAndCancel[endClassAndCancelIndex] == endClassAndCancel[1])
            return false;

        return true;
    }


    /**
     * Same confirmation as above, with the document name shortened by Filename.truncate to a limit
     * of 50 in the message; on a Mac the TI modal pane is shown instead of JOptionPane, with the
     * same arguments.
     */
    public boolean showCloseQuickStopPollWarningDialog(String name)
    {
        Object[] okAndCancel =
        {
            mApp.getResourceManager().lookupMessage("class.navigatorws.dialog.stopQuickPollConfirmationDialog.ok"),
            mApp.getResourceManager().lookupMessage("class.navigatorws.dialog.stopQuickPollConfirmationDialog.cancel")
        };

        int okAndCancelIndex;

        String message = mApp.getResourceManager().getFormattedString("class.navigatorws.dialog.closeQuickPollConfirmation.text",new Object[] { Filename.truncate(name, 50,true) });

        if (PlatformManagement.isMac())
        {
            okAndCancelIndex = TIModalOptionPane.showOptionDialog(
                NavCompLocator.getInstance().getAppUtils().getAppFrame(),
                message,
                mApp.getResourceManager().lookupMessage("class.navigatorws.dialog.stopQuickPollConfirmation.title"),
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                okAndCancel,
                okAndCancel[1]);
        }
        else
        {
            okAndCancelIndex = JOptionPane.showOptionDialog(
                NavCompLocator.getInstance().getAppUtils().getAppFrame(),
                message,
                mApp.getResourceManager().lookupMessage("class.navigatorws.dialog.stopQuickPollConfirmation.title"),
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                okAndCancel,
                okAndCancel[1]);
        }

        // a closed dialog counts as cancel
        if (okAndCancelIndex < 0 || okAndCancel[okAndCancelIndex] == okAndCancel[1])
            return false;

        return true;
    }
    
    /**
     * Synchronized like start and stop, so clearing can't run in the middle of either.
     */
    private synchronized void cleanUpSession()
    {
        currentQPEvent = null;
        countPollsSentPerClassSession = 0;
    }

    class ClassSessionListener implements ClassSession.Listener
    {

        /**
         * Dropping the cached poll document makes the new class's first card open a new document.
         */
        public void open(ClassPeriod arg0)
        {
            currentDocController = null;

        }

        public void close()
        {
            if (QuickPollManager.getInstance().isActiveQuickPoll())
            {
                // Runs before cleanUpSession, because stopPoll needs currentQPEvent, which
                // cleanUpSession sets to null.
                toggleStartPollState();
            }
            cleanUpSession();
            currentDocController = null;
        }

        public void closed()
        {
        }

        public void addUserSession(UserSession arg0)
        {
        }

        public void removeUserSession(UserSession arg0)
        {
        }

    }

    @Override
    public void documentChanged(DocumentChangedEvent e)
    {

    }

    @Override
    public void documentOpened(DocumentOpenedEvent e)
    {

    }

    @Override
    public void documentClosed(DocumentClosedEvent e)
    {

    		// Identity comparison: only closing the cached poll document clears it, so the next
    		// card opens a new document.
    		if (e.getCurrentNspireWindow() == currentDocController)
                currentDocController = null;
    }

}
