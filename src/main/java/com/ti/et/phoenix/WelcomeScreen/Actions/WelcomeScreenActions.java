package com.ti.et.phoenix.WelcomeScreen.Actions;

import com.ti.et.framework.IPerspectiveManager;
import com.ti.et.myfilesws.MyFilesApplication;
import com.ti.et.myfilesws.view.MyFilesPerspective;
import com.ti.et.nspirews.NspireApplication;
import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.view.IDocFocusManager;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.jni.ApplWrapper;
import com.ti.et.phoenix.questionPicker.view.QuestionPickerDialog;
import com.ti.et.phoenix.smartview.view.SmartViewOptionsPanel;

import javax.swing.SwingUtilities;

/**
 * Phoenix actions for Welcome Screen.
 */
public class WelcomeScreenActions {

	private static final long serialVersionUID = 1L;

	private Application mApp = Application.getINSTANCE();
	private NspireApplication nspireApp = (NspireApplication) mApp
			.getAppDelegateManager().getDelegate("nspire");

	private long idDocument;

	/**
	 * Add element of Nspire Document. This action is called from Welcome
	 * Screen.
	 */
	public void addAction(int id) {
		// Opening with null creates a new document, which becomes the current document controller.
		nspireApp.openDocument(null);
		IDocFocusManager focusMgr = ((IDocFocusManager) nspireApp
				.getFocusManager());
		DocController docCtrl = focusMgr.getCurrentDocController();

		if (docCtrl != null) {
			// Stored in a field because the deferred command reads it later, on the event thread.
			idDocument = docCtrl.getExecContext().getId();

			// The native insert is deferred until pending UI events for the new document have run.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					// 2200 is the native command that inserts the chosen application
					ApplWrapper.DoCommand(idDocument, 2200, id);
				}
			});

			// Clears the first-focus flag on the new document's card viewer.
			docCtrl.getCardViewer().setFirstFocusGained(false);

		}
	}

	/**
	 * Add a new document.
	 */
	public void addNewDocument() {
		nspireApp.openDocument(null);
	}

	/**
	 * Invoke the MyFiles application passing in the My Content option.
	 */
	public void viewContentAction() {
		executeAction("LeftPanel.myContentNode.text");
	}

	/**
	 * Invoke the MyFiles application passing in the Handheld Management option.
	 */
	public void manageHandheldsAction() {
		executeAction("action.myfiles.viewConnectedHHs.text");
	}

	/**
	 * Action for Welcome Perspective -> ViewClassPortfolio button. Open
	 * Portfolio Reports Perspective.
	 */
	public void viewClassPortfolioAction() {
		mApp.getMainFrame().getPerspectiveManager()
				.switchPerspective("portfolio");
	}

	/**
	 * Action for Welcome Perspective -> viewClassesAndStudents button. Open
	 * Classroom Perspective.
	 */
	public void viewClassesAndStudentsAction() {

		// In handheld-only mode the emulator view is switched to the handheld-plus-side view
		// before the perspective changes.
		if (mApp.isHandheldOnly()) {
			NspireApplication nspireApp = (NspireApplication) mApp
					.getAppDelegateManager().getDelegate("nspire");
			nspireApp.getEmulatorDevice().getSwitchingPanel()
					.switchEmulatorViewTo(SmartViewOptionsPanel.View.HH_PLUS_SIDE);
			mApp.getMainFrame()
					.getPerspectiveManager()
					.switchPerspective("classroom");
		} else {
			mApp.getMainFrame()
					.getPerspectiveManager()
					.switchPerspective("classroom");
		}
	}

	/**
	 * Invoke the MyFiles application passing in the Transfer Documents option.
	 */
	public void transferDocumentsAction() {
		executeAction("LeftPanel.launchTransfer");
	}

	/**
	 * Invoke the MyFiles application passing in the string for the action that
	 * should be performed. Actions can be invoked as if these were selected
	 * within the left panel
	 * 
	 * @param action
	 *            String name for action that should be performed.
	 */
	private void executeAction(final String action) {
		IPerspectiveManager perspMgr = mApp.getMainFrame()
				.getPerspectiveManager();

		// The welcome dialog is closed before switching, even when the perspective manager is
		// null.
		Application.getINSTANCE().getWelcomeManager().closeDialog();

		if (perspMgr != null) {

			// get the current prespective
			String currentPerspective = perspMgr.getCurrentPerspectiveKey();

			// check if the current perspective is MyFiles
			if (currentPerspective != null
					&& !(currentPerspective.equalsIgnoreCase("myfiles"))) {

				if (mApp.isHandheldOnly()) {
					NspireApplication nspireApp = (NspireApplication) mApp
							.getAppDelegateManager().getDelegate("nspire");
					nspireApp
							.getEmulatorDevice()
							.getSwitchingPanel()
							.switchEmulatorViewTo(
									SmartViewOptionsPanel.View.HH_PLUS_SIDE);
					perspMgr.switchPerspective("myfiles");
				} else {
					perspMgr.switchPerspective("myfiles");
				}
			}

			// select the requested node in MyFiles
			final MyFilesApplication myFilesApp = ((MyFilesPerspective) perspMgr
					.getPerspective("myfiles")).getMyFilesApplication();

			if (myFilesApp != null) {
				myFilesApp.getLeftViewer().selectNodeFromWelcome(action);
			}
		}
	}

	/**
	 * Action for Welcome Perspective -> Launch Question Picker.
	 */
	public void addQuestion() {
		ADocumentApplication nspireApp = (ADocumentApplication) mApp
				.getAppDelegateManager().getDelegate("nspire");
		// The question picker is shown only if a new document could be opened.
		if (this.nspireApp.openDocument(null)) {

			IDocFocusManager focusMgr = ((IDocFocusManager) this.nspireApp
					.getFocusManager());
			DocController docCtrl = focusMgr.getCurrentDocController();

			final QuestionPickerDialog qpDialog = new QuestionPickerDialog(
					nspireApp);
			qpDialog.showDialog();

			// docCtrl is used without a null check here, unlike in addAction.
			docCtrl.getCardViewer().setFirstFocusGained(false);
		}
	}

}
