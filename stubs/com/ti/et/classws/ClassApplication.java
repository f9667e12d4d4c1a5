// Stand-in for the Class workspace (com.ti.et.classws): the "classroom" workspace of the classroom
// edition, showing the classes of the class database and their students, and removing classes.
package com.ti.et.classws;

import java.awt.Component;
import java.util.logging.Logger;

import com.ti.et.classws.actions.controller.classroom.RemoveClassAction;
import com.ti.et.classws.controller.ClassActionManager;
import com.ti.et.classws.view.ClassPerspective;
import com.ti.et.framework.IPerspective;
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

public class ClassApplication extends AbstractApplication implements IFocusManager {

	private static final Logger LOGGER = Logger.getLogger(ClassApplication.class.getName());

	private final Application parentApp;
	private final IResourceManagement resourceManager;
	private final IUserPropertyManagement userPropertyManager;
	private final ClassActionManager actionManager;
	private final ClassPerspective perspective;
	private Component focusedComponent;

	public ClassApplication(Application parentApp) {
		setName("classroom");
		this.parentApp = parentApp;
		resourceManager = ResourceManagementFactory.getResourceManagement("classroomstrings", "/classroomicons/");
		userPropertyManager = UserPropertyManagementFactory.getUserPropertyManagement(ProductConfig.getAppPrefsFolder(),
				"classroom.properties", null);
		actionManager = new ClassActionManager(resourceManager,
				ResourceManagementFactory.getResourceManagement("navigatorstrings", "/navigatoricons/"));
		perspective = new ClassPerspective(
				ResourceManagementFactory.getResourceManagement("strings", "/appicons/").lookupMessage("app.perspective.classroom.title"),
				(RemoveClassAction) actionManager.getAction("action.classws.classroom.removeClasses"));
		parentApp.registerPerspective(this, perspective);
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
		LOGGER.fine("Class workspace open");
	}

	@Override
	public void didClose() {
		LOGGER.fine("Class workspace closed");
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
