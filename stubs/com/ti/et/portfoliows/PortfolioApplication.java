// Stand-in for the Portfolio workspace (com.ti.et.portfoliows): the "portfolio" workspace of the
// classroom edition, the students' answers to the polls of the class session.
package com.ti.et.portfoliows;

import java.util.Hashtable;

import com.ti.et.app.actions.controller.MasterBaseAbstractAction;
import com.ti.et.classws.WorkspaceApplication;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.controller.IActionManager;
import com.ti.et.portfoliows.view.PortfolioPerspective;
import com.ti.et.resourceManagement.factory.ResourceManagementFactory;

public class PortfolioApplication extends WorkspaceApplication implements IActionManager {

	public PortfolioApplication(Application parentApp) {
		super(parentApp, "portfolio", "Portfolio", ResourceManagementFactory.getResourceManagement("strings", "/appicons/"));
		registerPerspective(new PortfolioPerspective(parentApp, getResourceManager().lookupMessage("app.perspective.portfolio.title")));
	}

	/** The workspace has no actions of its own. */
	@Override
	public IActionManager getActionManager() {
		return this;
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
