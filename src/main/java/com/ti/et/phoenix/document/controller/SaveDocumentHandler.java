/*
 * Picks a target file for a document, writes it through the native engine and handles the
 * confirmations around saving. The target comes from a save chooser, or in automation mode from a
 * stored file. It is checked for extension, an already open document, overwriting, read-only
 * state, folder writability and path length. The chosen extension and the document's desktop view
 * decide whether a published-view creator converts the document or the engine writes it directly.
 * After a write, the recent-documents list, welcome-screen images, menus and saved-as listeners
 * are updated. State shared between calls lives in the extAdded flag, the showFileSaveDialog
 * switch and the static automation file, which is used once.
 */
package com.ti.et.phoenix.document.controller;

import com.ti.education.utils.files.FileUtilsGen;
import com.ti.eps.nav.host.model.database.DatabaseState;
import com.ti.eps.nav.integration.NavOneHomeFactory;
import com.ti.et.phoenix.WelcomeScreen.Controller.WelcomeScreenRecentManager;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.ProductConfig;
import com.ti.et.phoenix.app.controller.IActionManager;
import com.ti.et.phoenix.app.view.MainFrame;
import com.ti.et.phoenix.clink.NspireSaveable;
import com.ti.et.phoenix.document.model.Document;
import com.ti.et.phoenix.jni.DocumentEngine;
import com.ti.et.phoenix.nsdk.LuaIdeApplication;
import com.ti.et.phoenix.publisher.model.PublishViewTnsCreator;
import com.ti.et.phoenix.publisher.model.PublishViewTnspCreator;
import com.ti.et.phoenix.publisher.utils.PublishViewUtilities;
import com.ti.et.phoenix.publisher.video.AbstractPublishViewVideoPanel;
import com.ti.et.phoenix.publisher.view.PublisherViewDirHandler;
import com.ti.et.phoenix.utils.CustomFileFilter;
import com.ti.et.phoenix.utils.FilePathValidator;
import com.ti.et.phoenix.utils.Filename;
import com.ti.et.phoenix.utils.MessageUtils;
import com.ti.et.phoenix.utils.PlatformManagement;
import com.ti.et.phoenix.utils.TIFileChooser;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

/**
 * Each instance is bound to one document for its lifetime, and every save path reads and changes
 * that document's file, read-only flags and saved state.
 */
public class SaveDocumentHandler
{
    private static final Logger LOG = Logger.getLogger(SaveDocumentHandler.class.getName());
    private final Document mDoc;

    /**
     * Shared by all handlers: setAutomationFilePath sets it and saveAutomationFile clears it after
     * one use, so each stored path serves exactly one save-as.
     */
    private static File automationFile = null;

    private final Application mApp = Application.getINSTANCE();
    /**
     * Set by validateFileToSave when it appends an extension. It is reset at the start of each
     * dialog pass and read by the overwrite check, where on Mac an existing file only asks for
     * overwrite when the extension was appended.
     */
    boolean extAdded = false;
    // dialog title
    private final String DOCUMENT_SAVE_DIALOG_TITLE = MessageUtils.lookupMessage("documentSaveDialog.title");
    // tns extension and description
    private final String extensionTns = MessageUtils.lookupMessage("documentSaveDialog.fileFilter.ext");
    private final String descriptionTns = MessageUtils.lookupMessage("documentSaveDialog.fileFilter.desc");
    // tnsp (published view) extension and description
    private final String extensionTnsp = MessageUtils.lookupMessage("documentOpenDialog.fileFilter.0003Ext");
    private final String descriptionTnsp = MessageUtils.lookupMessage("documentOpenDialog.fileFilter.0003Desc");

    /**
     * When false, showFileSaveDialog returns true at once without any UI, so callers go on with
     * the document's current file.
     */
    private boolean showFileSaveDialog = true;

    public boolean isShowFileSaveDialog() {
        return showFileSaveDialog;
    }

    public void setShowFileSaveDialog(boolean showFileSaveDialog) {
        this.showFileSaveDialog = showFileSaveDialog;
    }

    /**
     * Result of isConverting: NO_CONVERSION means a plain engine write, and the other two hand the
     * save to the published-view creators instead.
     */
    public enum ConvertionOption {NO_CONVERSION, CONVERTTO_TNS, CONVERTTO_TNSP;}

    public SaveDocumentHandler(Document doc)
    {
        mDoc = doc;
    }

    /*
    * Validates the file to be saved.
    * @param file
    * @param chooser
    * @return File w/the correct extension
    */
    private File validateFileToSave(File file, TIFileChooser chooser)
    {
        File possible = file;
        String triedExt = CustomFileFilter.getExtension(file);

        // check for saving right extension
        String selectedExt = getSelectedExtension(triedExt, chooser);

        // The selected extension is appended unless the typed extension is one of the two known
        // ones and matches the selection, ignoring case. A name with no extension always gets one.
        // A name typed with one known extension while the other is selected keeps it and gets the
        // selected one appended after it.
        if (null == triedExt || (!triedExt.equals(extensionTns) && !triedExt.equals(extensionTnsp)) || !triedExt.equalsIgnoreCase(selectedExt))
        {
            possible = new File(file.toString() + "." + selectedExt);
            extAdded = true;
        }

        FileUtilsGen.directoryExists(possible);

        return possible;
    }

    /**
     * Returns true only when the document's file has been set to a chosen path that still needs a
     * plain write. Each rejected choice (file already open, overwrite declined, read-only target,
     * path too long) calls this method again and returns that call's result, so the user loops
     * until a valid choice or a cancel. It returns false on cancel, on an unwritable folder and
     * after a conversion has started, because the creators then do the writing.
     */
    public boolean showFileSaveDialog()
    {
        if (showFileSaveDialog==false)
        {
          return true;
        }

        // Cleared on every pass so a value left by an earlier recursive pass cannot steer this
        // pass's overwrite check.
        extAdded = false;
        File selectedFile = null;
        boolean result = true;
        MainFrame mainFrame = mApp.getMainFrame();
        String initialDir = mApp.getOpenSaveDirLocation();
        TIFileChooser chooser = new TIFileChooser(initialDir, TIFileChooser.SAVE_DIALOG, PlatformManagement.KSMACPLATFORM,
                mainFrame);
        chooser.setMultiSelectionEnabled(false);
        chooser.setDialogTitle(DOCUMENT_SAVE_DIALOG_TITLE);

        // In Review the published view extension (extensionTnsp) is only offered for a published view document
        if (PublishViewUtilities.isCurrentDocPublishView() || !mDoc.isReview())
        {
            chooser.addFilter(descriptionTnsp, extensionTnsp);
        }

        // With the all-files filter turned off only the added filters can be active, so
        // getSelectedExtension can always map the active filter's description back to an extension
        // on non-Mac platforms.
        chooser.setAcceptAllFileFilterUsed(false);

        chooser.addFilter(descriptionTns, extensionTns);
        final boolean publishView = PublishViewUtilities.isCurrentDocPublishView();
        if (publishView)
        {
            if (PlatformManagement.isMac())
            {
                chooser.addFilter(descriptionTnsp, extensionTnsp);
            }
            // preselect the published view filter
            else
            {
                // Filters are matched by description because the chooser holds its own filter
                // objects; the last one whose description equals the published-view description
                // becomes active.
                FileFilter[] filter = chooser.getJFileChooser().getChoosableFileFilters();
                for (int i = 0; i < filter.length; i++)
                {
                    String getDescription = ((filter[i].getDescription()));
                    if (descriptionTnsp.equals(getDescription))
                    {
                        chooser.getJFileChooser().setFileFilter(filter[i]);
                    }
                }
            }

        }
        mDoc.getDocumentFile();
        // The document title is proposed as the file name, and the extension is settled only after
        // approval by validateFileToSave.
        chooser.setSelectedFile(new File(mDoc.getDocumentTitle()));

        AbstractPublishViewVideoPanel.pauseAllPlayers();
        int returnValue = chooser.showDialog(mainFrame);

        if (JFileChooser.APPROVE_OPTION == returnValue)
        {
            selectedFile = chooser.getSelectedFile();
            // The extension is read from the raw selection before validateFileToSave may append
            // one, and the selectedExt derived here is what isConverting later tests.
            String ext = CustomFileFilter.getExtension(selectedFile);
            String selectedExt = getSelectedExtension(ext, chooser);

            selectedFile = validateFileToSave(selectedFile, chooser);

            // A target that is already open in the application is rejected with a warning and the
            // dialog opens again.
            if (mApp.getDocumentApp().isFileOpen(selectedFile))
            {
                showWarningMessage(selectedFile, "documentSaveDialog.error.documentAlreadyOpened.text", "Error.FileAlreadyExists.title");
                return showFileSaveDialog(); // abort this save operation
            }

            // On other platforms any existing target asks for overwrite confirmation, while on Mac
            // the prompt appears only when extAdded shows that the name was changed by appending
            // an extension.
            if ((selectedFile.exists() && !PlatformManagement.isMac()) || 
                (selectedFile.exists() && PlatformManagement.isMac() && extAdded))
            {
                String txt = MessageUtils.formatMessage("documentSaveDialog.overwriteOption.text",
                        Filename.truncate(selectedFile.getName(), 100, true));

                if (JOptionPane.showConfirmDialog(mainFrame, MessageUtils.wordWrap(txt), DOCUMENT_SAVE_DIALOG_TITLE,
                        JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION)
                {
                    LOG.log(Level.FINEST, "showFileSaveDialog user aborted replacement of the file!");
                    // show the file dialog again
                    mApp.setOpenSaveDirLocation(chooser.getSelectedDirectory());
                    return showFileSaveDialog();
                }
            }

            // If the file already existed and it is read only, issue warning
            if (selectedFile.exists() && selectedFile.canRead() && !selectedFile.canWrite())
            {
                LOG.log(Level.FINEST, "showFileSaveDialog The File already existed doing confirm action to verify!");

                showWarningMessage(selectedFile, "documentSaveDialog.documentReadOnly.text", "documentSaveDialog.title");
                LOG.log(Level.FINEST, "showFileSaveDialog user failed to rename readonly file after 2 warnings!");
                return showFileSaveDialog(); // abort this save operation
            }

            // An unwritable parent folder ends the attempt with false instead of reopening the
            // dialog.
            if (!Filename.isFolderWritable(selectedFile.getParentFile()))
            {
                JOptionPane.showMessageDialog(mApp.getMainFrame(),
                        MessageUtils.formatMessage("documentSaveDialog.folderReadOnly.text",
                                MessageUtils.wordWrap(selectedFile.getParentFile().getAbsolutePath())), DOCUMENT_SAVE_DIALOG_TITLE,
                        JOptionPane.ERROR_MESSAGE);
                result = false;
            }
            else
            {
                String docFolder = PlatformManagement.getApplicationDocumentsFolder();
                File docFolderFile = new File(docFolder);

                if (selectedFile.getParentFile() != docFolderFile) // it should be allowed to save to users documents folder
                {
                    FilePathValidator pathValidator = new FilePathValidator(selectedFile);

                    // A path the validator rejects for length shows an error and reopens the
                    // dialog, and nothing on the document changes.
                    if (!pathValidator.isPathLengthValid())
                    {
                        String msg = MessageUtils.formatMessage("documentSaveDialog.fileNameTooLong.text",
                                MessageUtils.wordWrap(selectedFile.getName()));
                        JOptionPane.showMessageDialog(mApp.getMainFrame(),
                                msg, DOCUMENT_SAVE_DIALOG_TITLE, JOptionPane.ERROR_MESSAGE);

                        return showFileSaveDialog();
                    }
                }

                // save the file!
                mDoc.setNspireSaveable(new NspireSaveable());
                // From here on the document points at the chosen file, and in the conversion cases
                // this file is the output path handed to the creator.
                mDoc.setDocumentFile(selectedFile);

                // remember the directory
                mApp.setOpenSaveDirLocation(chooser.getSelectedDirectory());

                // Returning false after starting a conversion tells callers such as saveDocument
                // and doSaveAs not to write the document again themselves.
                ConvertionOption isConverting = isConverting(selectedExt);
                if (isConverting == ConvertionOption.CONVERTTO_TNS)
                {
                    new PublishViewTnsCreator(mDoc).initConversionProcess(selectedFile, mDoc.getDocumentIntendedData().getSizeSte(),
                            true);
                    return false;
                }
                else if (isConverting == ConvertionOption.CONVERTTO_TNSP)
                {
                    new PublishViewTnspCreator(mDoc).initConversionProcess(selectedFile, true);
                    return false;
                }
                else
                {
                    result = true;
                }
            }
        }
        else if (JFileChooser.CANCEL_OPTION == returnValue)
        {
            LOG.log(Level.FINEST, "showFileSaveDialog User canceled chooser dialog!");
            // The directory is remembered even on cancel.
            mApp.setOpenSaveDirLocation(chooser.getSelectedDirectory());
            result = false;
        }
        else
        {
            // Any other chooser result, such as an error, is treated as not saved.
            result = false;
        }
        return result;
    }

    // returns codes that tell what to do upon return
    public ConvertionOption isConverting(String selectedExt)
    {
        // Conversion happens only for these pairings. With desktop view value 1 and the tns
        // extension the result is CONVERTTO_TNS; with any other view value and the tnsp extension
        // it is CONVERTTO_TNSP. Every other pairing, for example view 1 with the tnsp extension,
        // is NO_CONVERSION. selectedExt must not be null; getSelectedExtension never returns null.
        ConvertionOption convertExt = ConvertionOption.NO_CONVERSION;
        String extTns = MessageUtils.lookupMessage("documentSaveDialog.fileFilter.ext");
        String extTnsp = MessageUtils.lookupMessage("documentOpenDialog.fileFilter.0003Ext");

        // look at desktop view: these are the two cases where we convert
        if (mDoc.getWnd().getDocumentDesktopView().getCurrentDocDesktopView() == 1)
        {
            if (selectedExt.equals(extTns))
            {
                convertExt = ConvertionOption.CONVERTTO_TNS;
            }

        }
        else
        {
            if (selectedExt.equals(extTnsp))
            {
                convertExt = ConvertionOption.CONVERTTO_TNSP;
            }
        }
        return convertExt;
    }

    /*
    * returns the extension the file is to be saved with
    */
    private String getSelectedExtension(String triedExt, TIFileChooser chooser)
    {
        // The extension is resolved in this order. With no chooser (automation) it comes from the
        // document's current file; on Mac it is the typed extension if it is one of the two known
        // ones; elsewhere it is the active filter mapped by its description. Anything still null
        // falls back to the tnsp extension for a published-view document and the tns extension
        // otherwise, so the result is never null.
        String selectedExt = null;

        if (null == chooser)
        {
            selectedExt = CustomFileFilter.getExtension(mDoc.getDocumentFile());
        }
        else if (PlatformManagement.KSMACPLATFORM)
        {
            if (null != triedExt && (triedExt.equals(extensionTns) || triedExt.equals(extensionTnsp)))
            {
                selectedExt = triedExt;
            }
        }
        else if (null != chooser.getJFileChooser().getFileFilter())
        {
            String getDescription = chooser.getJFileChooser().getFileFilter().getDescription();

            if (getDescription.equals(descriptionTns))
            {
                selectedExt = extensionTns;
            }
            else if (getDescription.equals(descriptionTnsp))
            {
                selectedExt = extensionTnsp;
            }
        }

        if (null == selectedExt)
        {
            if (PublishViewUtilities.isCurrentDocPublishView())
            {
                selectedExt = extensionTnsp;
            }
            else
            {
                selectedExt = extensionTns;
            }
        }

        return selectedExt;
    }

    /*
    * Saves the document to its file, or asks for a file first if it has none yet.
    */
    public boolean saveDocument()
    {
        // There are three paths. An existing saved file is rewritten in place; a read-only file
        // triggers a warning and then the save dialog; a document with no usable file goes
        // straight to the save dialog. The return value says whether the write succeeded.
        boolean saved = false;

        // A file counts as the document's own only when it exists on disk and the document is
        // marked saved, so a file deleted since the last save falls to the save-as branch.
        if (null != mDoc && null != mDoc.getDocumentFile() && mDoc.getDocumentFile().exists() && mDoc.isSavedFile()) // doc has a file
        {
            DocumentRecentManager documentRecentManager = Application.getINSTANCE().getDocumentApp().getDocumentRecentManager();

            // Handheld documents and previews skip the recent-list and thumbnail refresh. Which
            // image is stored depends on whether the document is a published view, in device mode
            // or neither.
            if (mDoc.isSavedFile() && !mDoc.isDocFromHandheld() && !mDoc.getWnd().isPreview())
            {

                documentRecentManager.addToRecentDocumentList(mDoc.getDocumentFile());
                WelcomeScreenRecentManager.renameImages();

                if (mDoc.isPublishView())
                {
                    WelcomeScreenRecentManager.savePublishViewImage(mApp);
                }
                else if (mDoc.getWnd().getDocumentMode().isDeviceMode())
                {
                    WelcomeScreenRecentManager.saveImage();
                }
                else
                {
                    WelcomeScreenRecentManager.saveImageRecentlyOpen();
                }
                documentRecentManager.storeRecentDocuments();

            }
            // Handheld documents are written through Document.save rather than
            // commonSavingProcess.
            if (mDoc.isDocFromHandheld())
            {
                saved = mDoc.save();
            }
            else
            {
                // The in-memory read-only flag is cleared unless the user asked for the document
                // to become read-only, so the check below blocks only on a pending request or the
                // file's own attribute.
                if (!mDoc.isSetWillBeReadOnly())
                {
                    mDoc.setReadOnly(false);
                }

                if (isReadOnly(mDoc.getDocumentFile()))
                {
                    showWarningMessage(mDoc.getDocumentFile(), "documentSaveDialog.documentReadOnly.text", "documentSaveDialog.title");

                        // Only when the user picks a new file are the read-only flags cleared and
                        // the save action re-enabled; cancelling the dialog leaves saved false.
                        if (showFileSaveDialog())
                        {
                            mDoc.setReadOnly(false);
                            mDoc.setWillBeReadOnly(false);
                            saved = commonSavingProcess();
                            fireDocSavedAsEvent(false, null);
                            IActionManager actionManager = mApp.getApp().getActionManager();
                            //enabling save action if the document is not read only
                            actionManager.updateActions(new String[] { "action.saveDocument" }, new boolean[] { !mDoc.isReadOnly() });
                            //setting the key stroke for save as action
                            actionManager.getAction("action.saveAs").putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(""));
                        }

                }
                else
                {
                    saved = commonSavingProcess();
                }
            }
        }
        // The document has no file yet, so save as
        else if (showFileSaveDialog())
        {
            saved = commonSavingProcess();
            fireDocSavedAsEvent(false, null);
        }

        return saved;
    }

    /**
     * Writes the document in the form its kind needs. A published view is packaged from its temp
     * folder and success is read back from isSavedFile. Any other document has its read-only
     * choice pushed to the engine before writeDocument.
     */
    private boolean commonSavingProcess()
    {
        final boolean saved;

        if (mDoc.isPublishView())
        {
            savePublishViewDocument();
            saved = mDoc.isSavedFile() ? true : false;
        }
        else
        {
            // A pending read-only request is applied only if the user toggled it and it differs
            // from the current flag.
            if (mDoc.userModifiedReadOnlyFlag && mDoc.isSetWillBeReadOnly() != mDoc.isReadOnly())
            {
                // user manually changed!
                mDoc.setReadOnly(mDoc.isSetWillBeReadOnly());
            }
            // the engine writes the read-only mark with the document; it opens read-only
            DocumentEngine.setReadOnly(mDoc.getWnd().getExecContext().getId(), mDoc.isReadOnly());

            // The intended display data is reset to the same fixed values before every plain
            // write.
            mDoc.getDocumentIntendedData().setDocumentIntendedData(320, 217, 96.0F);
            saved = writeDocument();
        }

        return saved;
    }

    /**
     * Called after a successful engine write. It syncs the native name and path with the document
     * and marks it saved, and for non-preview windows it refreshes the window and the
     * opened-documents menu so the new name appears.
     */
    public void postProcessSave()
    {
        mDoc.syncDocDirectoryAndNameN(mDoc.getDocumentFileName(), mDoc.getCurrDocPath());
        mDoc.setSavedFile(true);
        if (!mDoc.getWnd().isPreview())
        {
            mDoc.getWnd().updateDocComponent();
            mApp.getDocumentApp().getOpenedDocumentsManager().updateOpenedDocumentsMenuItems();
        }
    }

    // have mDoc do this saving
    public void saveDocToCommonCode()
    {
        writeDocument();
    }

    /**
     * A negative result from saveDocumentN counts as failure and skips postProcessSave, so the
     * document stays unsaved; zero or more counts as success.
     */
    private boolean writeDocument()
    {
        if (mDoc.saveDocumentN(mDoc.getWnd().getExecContext().getId(), mDoc.getDocumentFile().getAbsolutePath()) < 0)
        {
            return false;
        }
        postProcessSave();
        return true;
    }

    /**
     * Does nothing for documents that are not published views. The tns name inside the package is
     * derived from the target file's name, and the tnsp file is then built from the temp folder at
     * the document's absolute path.
     */
    public void savePublishViewDocument()
    {
        if (mDoc.isPublishView())
        {
            AbstractPublishViewVideoPanel.pauseAllPlayers();
            PublisherViewDirHandler publisherViewTempDir = mDoc.getWnd().getPublishViewPanel().getPublisherViewTempDir();
            String captureDocAbsolutePath = mDoc.getDocumentFile().getAbsolutePath();

            String outTnsFileName = publisherViewTempDir.getItsTnsExtensionName(mDoc.getDocumentFile().getName());

            publisherViewTempDir.setTnsFileName(outTnsFileName);
            publisherViewTempDir.createTnspFileFromTempDir(captureDocAbsolutePath, true);
        }
    }

    /**
     * Finishes a save-as. With isSaveAs and a name, a non-published document is pointed at that
     * file. Saved files have their read-only state cleared and the save action re-enabled. When
     * isSaveAs is false the engine writes first and a failed write returns before the saved-as
     * event. When it is true the write is skipped but postProcessSave still runs.
     */
    public void saveAsDocument(boolean isSaveAs, String fileName)
    {
        if (mDoc != null)
        {
            if (isSaveAs && fileName != null && !mDoc.isPublishView())
            {
                mDoc.setNspireSaveable(new NspireSaveable());
                File file = new File(fileName);
                mDoc.setDocumentFile(file);
            }
            if (mDoc.isSavedFile() && !mDoc.isPublishView()) // this only performs if not published view...
            {
                mDoc.setWillBeReadOnly(false);
                mDoc.setReadOnly(false);
                IActionManager actionManager = mApp.getApp().getActionManager();
                //enabling save action
                actionManager.enableActions(new String[] { "action.saveDocument" });
                //setting the key stroke for save as action
                actionManager.getAction("action.saveAs").putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(""));
            }

            mApp.updateTitle();

            if (mDoc.isPublishView())
            {
                savePublishViewDocument();
            }
            else
            {
                if (!isSaveAs && mDoc.saveDocumentN(mDoc.getWnd().getExecContext().getId(),
                        mDoc.getDocumentFile().getAbsolutePath()) < 0)
                {
                    return;
                }
                postProcessSave();
            }

            fireDocSavedAsEvent(isSaveAs, null);

        }
    }

    /**
     * Adds the file to the recent list for saved non-handheld documents and notifies saved-as
     * listeners with the window and the current controller. It then refreshes the welcome-screen
     * images and stores the recent list.
     */
    public void fireDocSavedAsEvent(boolean isSaveAs, String fileName)
    {

        if (mDoc.isSavedFile() && !mDoc.isDocFromHandheld())
        {
            // add to recently opened document list
            Application.getINSTANCE().getDocumentApp().getDocumentRecentManager().addToRecentDocumentList(mDoc.getDocumentFile());
        }
        DocumentSavedAsEvent DocSaveAsEvt = new DocumentSavedAsEvent(this, 0, mDoc.getWnd(), mApp
                .getDocumentApp().focusManager().getCurrentDocController());
        mApp.getDocumentApp().focusManager().getDocumentSavedAsListenerIterator().fireDocumentSavedAs(DocSaveAsEvt);
        WelcomeScreenRecentManager.renameImages();

        if (mDoc.isPublishView())
        {
            WelcomeScreenRecentManager.savePublishViewImage(mApp);
        }
        else
        {
            WelcomeScreenRecentManager.saveImage();
        }
        Application.getINSTANCE().getDocumentApp().getDocumentRecentManager().storeRecentDocuments();
    }

    /**
     * Returns a JOptionPane code: YES_OPTION, NO_OPTION, CANCEL_OPTION or CLOSED_OPTION. In the
     * classroom edition with a disconnected database the dialog has no cancel button and closing
     * it maps to NO_OPTION, so the caller only ever gets yes or no.
     */
    public int promptUserIfWantToSave()
    {
        LOG.log(Level.FINE, "promptUserIfWantToSave() : SwingUtilities.isEventDispatchThread " + SwingUtilities.isEventDispatchThread());

        JOptionPane jop;
        String docName = mDoc.getDocumentFileName();
        String msg = MessageUtils.formatMessage(("windowClosing.promptToSave"), Filename.truncate(docName, 50, true));
        final boolean shouldOmitCancelOption = (ProductConfig.isClassroomEdition() && NavOneHomeFactory.getInstance().getNavDataStoreHelper().getDatabaseState().equals(DatabaseState.DISCONNECTED));
        if (shouldOmitCancelOption)
        {
            jop = new JOptionPane(msg, JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_OPTION);
            LOG.log(Level.INFO, "Closing application due to a disconnected database, prompting if want to save");
        }
        else
        {
            jop = new JOptionPane(msg, JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_CANCEL_OPTION);
        }

        JDialog saveDialog = jop.createDialog(mApp.getMainFrame(), MessageUtils.lookupMessage("windowClosing.promptToSave.title"));

        // A null parent centers the dialog on the screen rather than over the main frame.
        saveDialog.setLocationRelativeTo(null);

        AbstractPublishViewVideoPanel.pauseAllPlayers();
        mApp.getMainFrame().toFront();
        saveDialog.setVisible(true);

        Object option = jop.getValue();
        int wantToSave = JOptionPane.CLOSED_OPTION; // initially
        // The value is not an Integer when the dialog was closed without pressing a button, so
        // CLOSED_OPTION stays.
        if (option instanceof Integer)
        {
            wantToSave = (Integer) option;
        }
        // without a cancel option, closing the dialog means don't save
        if (shouldOmitCancelOption && wantToSave == JOptionPane.CLOSED_OPTION)
        {
            wantToSave = JOptionPane.NO_OPTION;
        }
        saveDialog.dispose();
        return wantToSave;
    }

    /**
     * Null or missing files are never read-only. An existing file counts as read-only when it can
     * be read but not written, or when the document itself is flagged read-only.
     */
    public boolean isReadOnly(File checkMe)
    {
        boolean readOnly = false;
        if (null == checkMe)
        {
            readOnly = false;
        }
        else if (!checkMe.exists())
        {
            readOnly = false;
        }
        else if (checkMe.canRead() && !checkMe.canWrite())
        {
            readOnly = true;
        }
        else if (mDoc.isReadOnly())
        {
            readOnly = true;
        }
        return readOnly;
    }

    /**
     * With a file, the message key is formatted with the file name truncated to 100 characters;
     * without one, the key is looked up as it is. The title argument is itself a message key.
     * Runtime errors are only logged, so callers continue as if the warning had been shown.
     */
    public void showWarningMessage(File docFile, String msgKey, String title)
    {
        try
        {
            MainFrame mFrame = mApp.getMainFrame();
            String message = null;
            if (docFile == null)
            {
                message = MessageUtils.lookupMessage(msgKey);
            }
            else
            {
                message = MessageUtils
                        .formatMessage(msgKey, Filename.truncate(docFile.getName(), 100, true));
            }
            JOptionPane.showMessageDialog(mFrame, MessageUtils.wordWrap(message), MessageUtils.lookupMessage(title),
                    JOptionPane.WARNING_MESSAGE);
            LOG.log(Level.FINEST, "showWarningMessage complete");
        }
        catch (RuntimeException e)
        {
            LOG.log(Level.FINEST, "showWarningMessage RuntimeException:", e);
        }

    }


    /**
     * Saves without asking. On success saveAndClose is set to 1, the same value the yes path of
     * the close prompt sets; on failure the result is only logged.
     */
    public void forceSave()
    {

        if (mDoc.save())
        {
            mDoc.saveAndClose = 1;
        }
        else
        {
            final boolean shouldOmitCancelOption = (ProductConfig.isClassroomEdition() && NavOneHomeFactory.getInstance().getNavDataStoreHelper().getDatabaseState().equals(DatabaseState.DISCONNECTED));
            if (shouldOmitCancelOption)
            {
                LOG.log(Level.INFO, "Document was not saved, closing application");
            }
            LOG.log(Level.INFO, "Did not save dirty document: " + mDoc.getDocumentFileName());
        }
    }


    /*
    * Ask to save upon trying to close document. Save document if appropriate
    */
    public boolean askToSaveUponCloseAndSaveIfNecessary()
    {
        // Returns true when the document may close. Yes closes this execution context's scripts
        // with saving first, and if the user cancels that, nothing closes. A failed save blocks
        // closing except in the classroom edition with a disconnected database. No closes the
        // scripts without saving and sets saveAndClose to 2; cancel or a closed dialog returns
        // false.
        boolean closeApp = false;
        boolean scriptsClosed = true;

        int wantToSave = promptUserIfWantToSave();

        if (JOptionPane.YES_OPTION == wantToSave)
        {
            if (LuaIdeApplication.getInstance() != null)
            {
                scriptsClosed = LuaIdeApplication.getInstance().closeScriptsForExecId(mDoc.getWnd().getExecContext().getId(), true);
            }
            //Prompt user to save modified Script files
            if (scriptsClosed)
            {
                if (mDoc.save())
                {
                    mDoc.saveAndClose = 1;
                    closeApp = true;
                }
                else    // Save failed.
                {
                    final boolean shouldOmitCancelOption = (ProductConfig.isClassroomEdition() && NavOneHomeFactory.getInstance().getNavDataStoreHelper().getDatabaseState().equals(DatabaseState.DISCONNECTED));
                    if (shouldOmitCancelOption)
                    {
                        LOG.log(Level.INFO, "Document was not saved, closing application");
                        closeApp = true;
                    }
                    else
                    {
                        LOG.log(Level.INFO, "Did not save dirty document: " + mDoc.getDocumentFileName());
                    }
                }
            }
            else
            {
                //If saving of scripts is cancelled, cancel the close document operation as well
                closeApp = false;
            }
        }
        else if (JOptionPane.NO_OPTION == wantToSave)
        {
            if (LuaIdeApplication.getInstance() != null)
            {
                LuaIdeApplication.getInstance().closeScriptsForExecId(mDoc.getWnd().getExecContext().getId(), false);
            }
            mDoc.saveAndClose = 2;
            closeApp = true;
        }
        else
        {
            LOG.log(Level.INFO, "askToSaveUponCloseAndSaveIfNecessary..wantToSave " + wantToSave);
        }

        return closeApp;
    }

    /**
     * Writes the document to the given path without changing its file or saved state. It returns
     * that file only when the engine reports a non-negative result, and null otherwise, including
     * for a null name or a runtime error.
     */
    public File doTempSaveAction(String filename)
    {
        File outputFile = null;
        try
        {
            if (null != filename)
            {
                File tempOutputFile = new File(filename);
                int ksNumber = mDoc.getWnd().getExecContext().getId();
                if (null != tempOutputFile && mDoc.saveDocumentN(ksNumber, filename) >= 0)
                {
                    outputFile = tempOutputFile;
                }
            }
        }
        catch (RuntimeException e)
        {
            LOG.log(Level.SEVERE, "doTempSaveAction RuntimeException:", e);
        }

        return outputFile;
    }

    /**
     * In automation mode the stored file replaces the dialog. saveAsDocument gets isSaveAs false,
     * so the engine write and postProcessSave do run; cancels and conversions return false and
     * skip it.
     */
    public void doSaveAs()
    {
        boolean showGui = false;

        if (Application.isAutomationModeOn())
        {
            showGui = saveAutomationFile();
        }
        else
        {
            showGui = showFileSaveDialog();
        }
        if (showGui)
        {
            // Do Save As
            saveAsDocument(false, null);
        }
    }

    /**
     * The file must not be null, because its path is logged before it is stored.
     */
    public static void setAutomationFilePath(File automationFile)
    {
        LOG.info("setting automationFilePath: " + automationFile.getAbsolutePath());
        SaveDocumentHandler.automationFile = automationFile;
    }

    /**
     * Without a stored file this falls back to the dialog. Otherwise the stored path goes through
     * the extension check with no chooser, so its extension comes from the document's current file
     * or the default for the document's kind. The document is then pointed at that path, its
     * folder is remembered and the stored path is used up.
     */
    private boolean saveAutomationFile()
    {
        boolean showFileSaveDialog = false;

        // no need for GUI, save to the stored automation file
        if (null == automationFile)
        {
            LOG.log(Level.WARNING, "No automation file found. Launching GUI instead");
            showFileSaveDialog = showFileSaveDialog();
        }
        else
        {
            File possible = validateFileToSave(automationFile, null);

            mDoc.setNspireSaveable(new NspireSaveable());
            mDoc.setDocumentFile(possible);

            mApp.setOpenSaveDirLocation(possible.getParent());// sets last one as automation path

            automationFile = null; // reset for next
            showFileSaveDialog = true;
        }

        return showFileSaveDialog;
    }
}
