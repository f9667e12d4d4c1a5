// Stand-in for the Portfolio workspace (com.ti.et.portfoliows): the "portfolio" workspace of the
// classroom edition, the students' answers to the polls of the class session.
package com.ti.et.portfoliows;

import java.awt.Component;
import java.util.Hashtable;
import java.util.logging.Logger;

import com.ti.et.app.actions.controller.MasterBaseAbstractAction;
import com.ti.et.framework.IPerspective;
import com.ti.et.phoenix.app.AbstractApplication;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.ProductConfig;
import com.ti.et.phoenix.app.controller.IActionManager;
import com.ti.et.phoenix.app.view.IFocusManager;
import com.ti.et.phoenix.app.view.MainFrame;
import com.ti.et.portfoliows.view.PortfolioPerspective;
import com.ti.et.resourceManagement.exports.IResourceManagement;
import com.ti.et.resourceManagement.factory.ResourceManagementFactory;
import com.ti.et.userPropertyManagement.implementation.IUserPropertyManagement;
import com.ti.et.userPropertyManagement.implementation.UserPropertyManagementFactory;

public class PortfolioApplication extends AbstractApplication implements IFocusManager, IActionManager {

	private static final Logger LOGGER = Logger.getLogger(PortfolioApplication.class.getName());

	private final Application parentApp;
	private final IResourceManagement resourceManager;
	private final IUserPropertyManagement userPropertyManager;
	private final PortfolioPerspective perspective;
	private Component focusedComponent;

	public PortfolioApplication(Application parentApp) {
		setName("portfolio");
		this.parentApp = parentApp;
		resourceManager = ResourceManagementFactory.getResourceManagement("strings", "/appicons/");
		userPropertyManager = UserPropertyManagementFactory.getUserPropertyManagement(ProductConfig.getAppPrefsFolder(),
				"portfolio.properties", null);
		perspective = new PortfolioPerspective(parentApp, resourceManager.lookupMessage("app.perspective.portfolio.title"));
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

	/** The workspace has no actions of its own. */
	@Override
	public IActionManager getActionManager() {
		return this;
	}

	@Override
	public void didOpen() {
		LOGGER.fine("Portfolio workspace open");
	}

	@Override
	public void didClose() {
		LOGGER.fine("Portfolio workspace closed");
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

	@Override
	public void initActions() {
	}

	@Override
	public void enableActions(String[] actions) {
	}

	@Override
	public void disableActions(String[] actions) {
	}

	@Override
	public void updateActions(Hashtable<String, Boolean> actionsToUpdate) {
	}

	@Override
	public void updateActions(String[] actions, boolean[] enabled) {
	}

	@Override
	public MasterBaseAbstractAction getAction(String actionName) {
		return null;
	}
}
