// Stand-in for the My Files workspace (com.ti.et.myfilesws): the "myfiles" workspace of the teacher
// and classroom editions, a plain file browser of the computer's documents and the connected
// handhelds with actions to send the selected files to the class, to the handhelds or to the
// Transfer Tool.
package com.ti.et.myfilesws;

import java.awt.Component;
import java.util.logging.Logger;

import com.ti.et.framework.IPerspective;
import com.ti.et.myfilesws.controller.MyFilesActionManager;
import com.ti.et.myfilesws.view.FileSelection;
import com.ti.et.myfilesws.view.MyFilesLeftViewer;
import com.ti.et.myfilesws.view.MyFilesPerspective;
import com.ti.et.phoenix.app.AbstractApplication;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.ProductConfig;
import com.ti.et.phoenix.app.controller.IActionManager;
import com.ti.et.phoenix.app.view.IFocusManager;
import com.ti.et.phoenix.app.view.MainFrame;
import com.ti.et.resourceManagement.exports.IResourceManagement;
import com.ti.et.resourceManagement.factory.ResourceManagementFactory;
import com.ti.et.userPropertyManagement.implementation.IUserPropertyManagement;
import com.ti.et.userPropertyManagement.implementation.UserPropertyManagementFactory;

public class MyFilesApplication extends AbstractApplication implements IFocusManager {

	private static final Logger LOGGER = Logger.getLogger(MyFilesApplication.class.getName());

	private static final String[] MENU_ACTIONS = { "action.myfiles.sendToHH", "action.myfiles.saveSelectedToTT",
			"action.navigatorws.file.sendToClass", "action.navigatorws.file.launchTT" };

	private final Application parentApp;
	private final IResourceManagement resourceManager;
	private final IUserPropertyManagement userPropertyManager;
	private final MyFilesLeftViewer leftViewer;
	private final MyFilesActionManager actionManager;
	private final MyFilesPerspective perspective;
	private Component focusedComponent;

	public MyFilesApplication(Application parentApp) {
		setName("myfiles");
		this.parentApp = parentApp;
		resourceManager = ResourceManagementFactory.getResourceManagement("strings", "/appicons/");
		userPropertyManager = UserPropertyManagementFactory.getUserPropertyManagement(ProductConfig.getAppPrefsFolder(),
				"myfiles.properties", null);
		FileSelection selection = new FileSelection();
		leftViewer = new MyFilesLeftViewer(resourceManager, selection);
		actionManager = new MyFilesActionManager(resourceManager,
				ResourceManagementFactory.getResourceManagement("navigatorstrings", "/navigatoricons/"), selection);
		perspective = new MyFilesPerspective(this, resourceManager.lookupMessage("app.perspective.myfiles.title"), MENU_ACTIONS);
		parentApp.registerPerspective(this, perspective);
	}

	public MyFilesLeftViewer getLeftViewer() {
		return leftViewer;
	}

	@Override
	public MainFrame getMainFrame() {
		return parentApp.getMainFrame();
	}

	@Override
	public Application getParentApp() {
		return parentApp;
	}

	@Override
	public IFocusManager getFocusManager() {
		return this;
	}

	@Override
	public IActionManager getActionManager() {
		return actionManager;
	}

	@Override
	public void didOpen() {
		LOGGER.fine("My Files workspace open");
	}

	@Override
	public void didClose() {
		LOGGER.fine("My Files workspace closed");
	}

	@Override
	public boolean willClose() {
		return true;
	}

	@Override
	public boolean willForceClose() {
		return true;
	}

	@Override
	public IPerspective getPerspective() {
		return perspective;
	}

	@Override
	public IResourceManagement getResourceManager() {
		return resourceManager;
	}

	@Override
	public IUserPropertyManagement getUserPropertyManager() {
		return userPropertyManager;
	}

	@Override
	public Component getCurrentFocusedComponent() {
		return focusedComponent;
	}

	@Override
	public void setCurrentFocusedComponent(Component component) {
		focusedComponent = component;
	}
}
