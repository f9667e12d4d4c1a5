package com.ti.et.phoenix.app;

import com.ti.eps.pxconnect.ext.INspireDocumentHelper;
import com.ti.et.phoenix.app.controller.ADocumentActionManager;
import com.ti.et.phoenix.app.controller.DocViewerManager;
import com.ti.et.phoenix.app.controller.OpenedDocumentsManager;
import com.ti.et.phoenix.app.view.IDocFocusManager;
import com.ti.et.phoenix.app.view.NspireKeyboardManager;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.document.controller.DocumentRecentManager;
import com.ti.et.phoenix.document.model.Document;
import com.ti.et.phoenix.jni.GrContext;

import java.io.File;
import java.util.Vector;

/**
 * Interface that defines the requirements for document type applications.
 */
public interface IDocumentApplication extends IApplication, INspireDocumentHelper {

    /**
     * Method that tells if the application is in "single document" mode.
     * @return true: the application is in "single document" mode, false: the
     *         application is in multiple document mode.
     */
    boolean getAppDocMode();

    /**
     * Method that opens a particular document.
     * @param file : the File object corresponding to the document we need to
     *            open.
     * @return true: the method succeeded in opening the particular
     *         document, false: the method failed.
     */
    boolean openDocument(File file);

    /**
     * Method that opens a particular document using arguments.
     * @param file the file to open.
     * @param readOnly - true if open file as read only.
     * @param testMode - test mode flag.
     * @param mode - the open mode
     * @return true if open OK, else false
     */
    boolean openDocument(File file, boolean readOnly, boolean testMode,
            int mode);

    /**
     * Method that opens documents by file name.
     * @param fileNames - file names to open
     */
    public void openDocuments(String[] fileNames);

    /**
     * Generic Return the focus manager associated with this application.
     * @return A specific focus manager for this app. 
     */
    public IDocFocusManager focusManager();

    /**
     * Generics Return the action manager associated with this application.
     * @return A specific action manager for this type of app. 
     */
    public ADocumentActionManager actionManager();

    NspireKeyboardManager getNspireKeyboardManager();

    DocViewerManager getDocViewerManager();

    void removeDocument(Document document);

    /**
     * Removes a window from this application's list; the matching document is removed separately
     * through removeDocument.
     */
    void removeWindow(DocController NW);

    void addDocument(Document doc);

    /**
     * Adds a window to the list returned by getWindows and counted by getWindowCount.
     */
    void addWindow(DocController NW);

    Document getDocumentForFile(File f);

    DocController getNspireWindowForFile(File f);

    Vector<DocController> getWindows();

    void setWindows(Vector<DocController> windows);

    /**
     * Both navigation methods take and return window names, which getWindowFromName resolves.
     */
    String getPrevWindow(String Wnd);

    String getNextWindow(String Wnd);

    DocController getWindowFromName(String Wndname);

    int getWindowCount();

    int getDocumentCount();

    /**
     * Saves the single or multiple document mode for the given window to the preference file.
     */
    void saveAppDocModeToPrefFile(DocController nw);

    /**
     * Method to link native nspire to nspire window that needs to
     * display it
     * @param execContextID - the execContext id
     */
    DocController getNspireWndFromExecContextId(long execContextID);

    double getHandheldScalingValue();

    double getNormalBoldnessValue();

    /**
     * New values should stay within getMinHandheldScaling and getMaxHandheldScaling; the setter
     * itself does not promise to check.
     */
    void setHandheldScalingValue(double newval);

    /**
     * New values should stay within getMinBoldness and getMaxBoldness.
     */
    void setNormalBoldnessValue(double newval);

    DocumentRecentManager getDocumentRecentManager();

    public void setCurrentDocContext(GrContext c);

    public GrContext getCurrentDocContext();

    /**
     * With true, every document except the active one is enabled; the active one is not changed.
     */
    public void setEnableAllDocsExceptActive(boolean mode);

    /**
     * Get the OpenedDocumentsManager
     * @return OpenedDocumentsManager
     */
    OpenedDocumentsManager getOpenedDocumentsManager();

    /**
     * Checks whether the file is already opened
     * @param file the file to check
     * @return true if file is open (in memory), false otherwise
     */
    boolean isFileOpen(File file);

    public int getMaxHandheldScaling();

    public int getMinHandheldScaling();

    public int getMaxBoldness();

    public int getMinBoldness();
}
