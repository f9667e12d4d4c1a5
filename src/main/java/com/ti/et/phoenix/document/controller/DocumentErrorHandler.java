/*
 * Turns numeric document-open and version-check codes into what the user sees: a logged message
 * and a modal dialog, or a BadDocumentException carrying a message key. The constructor captures
 * the application singleton, which later supplies the dialog parent frame, the licence prompt and
 * the update action. Version codes go through showVersionUpgradeDialog. It picks a teacher/NNC or
 * a student/classroom message from the product configuration, and only the student/classroom
 * dialog offers an update button.
 */
package com.ti.et.phoenix.document.controller;

import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.ProductConfig;
import com.ti.et.phoenix.app.view.MainFrame;
import com.ti.et.phoenix.document.model.Document;
import com.ti.et.phoenix.exceptions.BadDocumentException;
import com.ti.et.phoenix.utils.MessageUtils;

import java.io.File;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

public class DocumentErrorHandler {

    /**
     * Compared with the codes passed to checkError and with the result of
     * Document.checkDocVersion. TI_DS_FORMAT_ERROR has no case of its own, so it reaches the
     * default branch in both checkError methods.
     */
    public static final int TI_SDA_LICENCE_CHECK_FAILED = -1;
    public static final int TI_DS_INVALID_FORMAT = 1;
    public static final int TI_DS_VERSION_ERROR = 2;
    public static final int TI_DS_NO_MEMORY = 3;
    public static final int TI_DS_NEED_UPGRADE = 4;
    public static final int TI_DS_MINOR_VER_ERR = 5;
    public static final int TI_DS_FORMAT_ERROR = 6;
    public static final int TI_DS_CANCELED_IN_OPEN_PROCESS = 7;

    private static final Logger LOG = Logger.getLogger(DocumentErrorHandler.class.getName());

    /**
     * Read once at construction, so the handler keeps whatever singleton existed when it was
     * created.
     */
    private final Application mApp;

    public DocumentErrorHandler() {
        mApp = Application.getINSTANCE();
    }

    /**
     * Only a minor-version result gets a reaction. For example, checkDocVersion returning 5 logs
     * and shows the minor upgrade dialog, while a return of 2 or 1 is ignored here.
     */
    public void checkMinorVersion(final Document aDoc, final File aFile) {
        int retVal = aDoc.checkDocVersion(aFile.getAbsolutePath());
        if (retVal == TI_DS_MINOR_VER_ERR) {
            LOG.info("Minor Version found for Document: " + aDoc.getDocumentFileName());
            showVersionUpgradeDialog(retVal);
        }
    }

    /**
     * Each code leads to exactly one action. Unlisted codes such as 6 show the generic
     * format-error message under the invalid-format title.
     */
    public void checkError(final Document aDoc, final int aError) {
        final MainFrame theMainFrame = mApp.getMainFrame();
        String theTitle;
        switch (aError) {
        case TI_SDA_LICENCE_CHECK_FAILED:
            LOG.warning("Error License revalidate failed for Document: " + aDoc.getDocumentFileName());
            mApp.getParentApp().license().closeWithPrompt();
            break;
        case TI_DS_INVALID_FORMAT:
            LOG.warning("Error: InvalidFileFormat for Document: " + aDoc.getDocumentFileName());
            String theTextInvalid = MessageUtils.lookupMessage("Error.OpenDocument.invalidFileFormatMessage");
            theTitle = MessageUtils.lookupMessage("Error.OpenDocument.invalidFileFormatTitle");
            JOptionPane.showMessageDialog(theMainFrame, theTextInvalid, theTitle, JOptionPane.ERROR_MESSAGE);
            break;
        // The three version codes share one path. showVersionUpgradeDialog then checks for the
        // exact minor code to choose between minor and major text.
        case TI_DS_VERSION_ERROR: // fall-through
        case TI_DS_NEED_UPGRADE: // fall-through
        case TI_DS_MINOR_VER_ERR:
            LOG.info("Version check found error: " + aError + " for Document: " + aDoc.getDocumentFileName());
            showVersionUpgradeDialog(aError);
            break;
        case TI_DS_NO_MEMORY:
            LOG.warning("Error Out of Memory for Document: " + aDoc.getDocumentFileName());
            String openDocumentFailText = MessageUtils.lookupMessage("Error.OpenDocument.text");
            theTitle = MessageUtils.lookupMessage("Error.OpenDocument.lowMemoryTitle");
            JOptionPane.showMessageDialog(theMainFrame, openDocumentFailText, theTitle, JOptionPane.ERROR_MESSAGE);
            break;
        // Cancellation produces neither a log entry nor a dialog.
        case TI_DS_CANCELED_IN_OPEN_PROCESS:
            break;
        default:
            LOG.warning("Error: FileFormatError for Document: " + aDoc.getDocumentFileName());
            // Reuses theTextInvalid, declared in the invalid-format case. A switch body is one
            // scope, so the variable is visible here, but it has to be assigned again because that
            // case did not run.
            theTextInvalid = MessageUtils.lookupMessage("Error.OpenDocument.FileFormatErrorMessage");
            theTitle = MessageUtils.lookupMessage("Error.OpenDocument.invalidFileFormatTitle");
            JOptionPane.showMessageDialog(theMainFrame, theTextInvalid, theTitle, JOptionPane.ERROR_MESSAGE);
            break;
        }
    }
    
    
    /**
     * Builds an exception instead of showing a dialog. Every branch assigns ex, so the result is
     * never null. The licence branch still calls closeWithPrompt before returning. Code 7 has no
     * case here, so it yields the invalid-format exception.
     */
    public BadDocumentException checkError(final Document aDoc, final int aError, boolean throwException) {
    	BadDocumentException ex = null;
        switch (aError) {
        case TI_SDA_LICENCE_CHECK_FAILED:
            LOG.warning("Error License revalidate failed for Document: " + aDoc.getDocumentFileName());
            mApp.getParentApp().license().closeWithPrompt();
            ex = new BadDocumentException("preview.message.licenseCheckFailed");
            break;
        case TI_DS_VERSION_ERROR: // fall-through
        case TI_DS_NEED_UPGRADE: // fall-through
            LOG.info("Version check found error: " + aError + " for Document: " + aDoc.getDocumentFileName());
            // Major-version messages differ for teacher/NNC builds, matching the dialog path.
            if(isTeOrNncVersion()){
            	ex = new BadDocumentException("preview.message.upgradeSwLatestMajorMessage.nnc.teacher");
            } else {
            	ex = new BadDocumentException("preview.message.upgradeSwLatestMajorMessage");
            }
            break;
        // The minor code uses the major-message key whatever the edition.
        case TI_DS_MINOR_VER_ERR:
        	LOG.info("Version check found error: " + aError + " for Document: " + aDoc.getDocumentFileName());
            ex = new BadDocumentException("preview.message.upgradeSwLatestMajorMessage");
            break;
        case TI_DS_NO_MEMORY:
            LOG.warning("Error Out of Memory for Document: " + aDoc.getDocumentFileName());
            ex = new BadDocumentException("preview.message.couldNotOpen");
            break;
        default:
        	LOG.warning("Error: InvalidFileFormat for Document: " + aDoc.getDocumentFileName());
            ex = new BadDocumentException("preview.message.invalidFileFormatMessage");
            break;
        }
        return ex;
    }

	/**
	 * True for the teacher edition, or for the classroom edition with laptop enabled. For example,
	 * classroom without laptop gives false, which leads to the student dialog with an update
	 * button.
	 */
	private boolean isTeOrNncVersion() {
        return (ProductConfig.isClassroomEdition() && ProductConfig.isLaptopEnabled())
                || ProductConfig.isTeacherEdition();
	}

    /**
     * Any code other than 5, such as 2 or 4, gets the major-version text.
     */
    public void showVersionUpgradeDialog(final int aError) {
        final MainFrame theMainFrame = mApp.getMainFrame();
        final String theTitle = MessageUtils.lookupMessage("versionUpgradeDialog.warningTitle");

        if (aError == TI_DS_MINOR_VER_ERR) {
        	chooseStudentOrTeacherDialog(theMainFrame, theTitle, "versionUpgradeDialog.upgradeSwLatestMinorMessage.nnc.teacher", 
        			"versionUpgradeDialog.upgradeSwLatestMinorMessage");
        } else {
        	chooseStudentOrTeacherDialog(theMainFrame, theTitle, "versionUpgradeDialog.upgradeSwLatestMajorMessage.nnc.teacher", 
        			"versionUpgradeDialog.upgradeSwLatestMajorMessage");
        }

    }

	private void chooseStudentOrTeacherDialog(final MainFrame theMainFrame, final String theTitle,
			final String aTeacherMsgKey, final String aStudentMsgKey) {
		
		if(isTeOrNncVersion()){
			// Both message texts are looked up by key and word-wrapped before display.
			showTeOrNncDialog(theMainFrame, theTitle, MessageUtils.wordWrap(MessageUtils.lookupMessage(aTeacherMsgKey)));
		} else {
			showSeOrCeDialog(theMainFrame, theTitle, MessageUtils.wordWrap(MessageUtils.lookupMessage(aStudentMsgKey)));
		}
	}

	private void showSeOrCeDialog(final MainFrame theMainFrame, final String theTitle, final String theTextInvalid) {
		final String theButton1Txt = MessageUtils.lookupMessage("versionUpgradeDialog.updateButton");
        final String theButton2Txt = MessageUtils.lookupMessage("versionUpgradeDialog.closeButton");
        final Object[] theOptions = { theButton1Txt, theButton2Txt};
        int n = JOptionPane.showOptionDialog(theMainFrame, theTextInvalid, theTitle, JOptionPane.YES_NO_OPTION,
                JOptionPane.WARNING_MESSAGE, null, theOptions, theOptions[0]);
        // YES_OPTION is index 0, the update button. Choosing close or dismissing the dialog
        // returns another value and skips the update.
        if (n == JOptionPane.YES_OPTION) {
            mApp.updateApp();
        }
	}

	/**
	 * Shows a single OK button and ignores the result, so these editions are never offered an
	 * update from here.
	 */
	private void showTeOrNncDialog(MainFrame theMainFrame, String theTitle, String theTextInvalid) {
		String theOkButtonTxt = MessageUtils.lookupMessage("common.button.text.OK");
		final Object[] theOptionsOk = { theOkButtonTxt };
		JOptionPane.showOptionDialog(theMainFrame, theTextInvalid, theTitle, JOptionPane.YES_NO_OPTION,
		        JOptionPane.WARNING_MESSAGE, null, theOptionsOk, theOptionsOk[0]);
	}

}
