// Stand-in base of the plain workspaces (Class, My Files and Portfolio workspaces): keeps the parent
// program, the workspace's bundle, preferences file, perspective and focused component, and answers
// the workspace calls these workspaces all answer alike.
package com.ti.et.classws;

import java.awt.Component;
import java.util.logging.Logger;

import com.ti.et.framework.IPerspective;
import com.ti.et.phoenix.app.AbstractApplication;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.ProductConfig;
import com.ti.et.phoenix.app.view.IFocusManager;
import com.ti.et.resourceManagement.exports.IResourceManagement;
import com.ti.et.userPropertyManagement.implementation.IUserPropertyManagement;
import com.ti.et.userPropertyManagement.implementation.UserPropertyManagementFactory;

public abstract class WorkspaceApplication extends AbstractApplication implements IFocusManager {

	private static final Logger LOGGER = Logger.getLogger(WorkspaceApplication.class.getName());

	private final Application parentApp;
	private final String label;
	private final IResourceManagement resourceManager;
	private final IUserPropertyManagement userPropertyManager;
	private IPerspective perspective;
	private Component focusedComponent;

	/**
	 * @param name the workspace's name, also the name of its preferences file (name.properties)
	 * @param label the workspace's name in the log
	 */
	protected WorkspaceApplication(Application parentApp, String name, String label, IResourceManagement resourceManager) {
		setName(name);
		this.parentApp = parentApp;
		this.label = label;
		this.resourceManager = resourceManager;
		userPropertyManager = UserPropertyManagementFactory.getUserPropertyManagement(ProductConfig.getAppPrefsFolder(),
				name + ".properties", null);
	}

	/** Keeps the workspace's perspective and registers it with the parent program. */
	protected void registerPerspective(IPerspective perspective) {
		this.perspective = perspective;
		parentApp.registerPerspective(this, perspective);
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
	public void didOpen() {
		LOGGER.fine(label + " workspace open");
	}

	@Override
	public void didClose() {
		LOGGER.fine(label + " workspace closed");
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
