// Stand-in for the My Files workspace (com.ti.et.myfilesws): the "myfiles" workspace of the teacher
// and classroom editions, a plain file browser of the computer's documents and the connected
// handhelds with actions to send the selected files to the class, to the handhelds or to the
// Transfer Tool.
package com.ti.et.myfilesws;

import com.ti.et.classws.WorkspaceApplication;
import com.ti.et.myfilesws.actions.controller.file.SendSelectedFilesAction;
import com.ti.et.myfilesws.controller.MyFilesActionManager;
import com.ti.et.myfilesws.view.FileSelection;
import com.ti.et.myfilesws.view.MyFilesLeftViewer;
import com.ti.et.myfilesws.view.MyFilesPerspective;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.controller.IActionManager;
import com.ti.et.resourceManagement.factory.ResourceManagementFactory;

public class MyFilesApplication extends WorkspaceApplication {

	private static final String[] MENU_ACTIONS = { "action.myfiles.sendToHH", "action.myfiles.saveSelectedToTT",
			"action.navigatorws.file.sendToClass", "action.navigatorws.file.launchTT" };

	private final MyFilesLeftViewer leftViewer;
	private final MyFilesActionManager actionManager;

	public MyFilesApplication(Application parentApp) {
		super(parentApp, "myfiles", "My Files", ResourceManagementFactory.getResourceManagement("strings", "/appicons/"));
		FileSelection selection = new FileSelection();
		leftViewer = new MyFilesLeftViewer(getResourceManager(), selection);
		actionManager = new MyFilesActionManager(getResourceManager(),
				ResourceManagementFactory.getResourceManagement("navigatorstrings", "/navigatoricons/"), selection);
		// Send to Class follows the files selected (it needs a running class)
		SendSelectedFilesAction sendToClass = (SendSelectedFilesAction) actionManager.getAction("action.navigatorws.file.sendToClass");
		selection.addListener(() -> sendToClass.setEnabled(sendToClass.checkForValidSelectionAndSession()));
		registerPerspective(new MyFilesPerspective(this, getResourceManager().lookupMessage("app.perspective.myfiles.title"), MENU_ACTIONS));
	}

	public MyFilesLeftViewer getLeftViewer() {
		return leftViewer;
	}

	@Override
	public IActionManager getActionManager() {
		return actionManager;
	}
}
