// Stand-in for the Class workspace (com.ti.et.classws): the "classroom" workspace of the classroom
// edition, showing the classes of the class database and their students, removing classes, and the
// class history with the properties of its items.
package com.ti.et.classws;

import com.ti.eps.nav.host.actions.HistoryItemPropertiesAction;
import com.ti.et.classws.actions.controller.classroom.RemoveClassAction;
import com.ti.et.classws.controller.ClassActionManager;
import com.ti.et.classws.view.ClassPerspective;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.controller.IActionManager;
import com.ti.et.resourceManagement.factory.ResourceManagementFactory;

public class ClassApplication extends WorkspaceApplication {

	private final ClassActionManager actionManager;

	public ClassApplication(Application parentApp) {
		super(parentApp, "classroom", "Class",
				ResourceManagementFactory.getResourceManagement("classroomstrings", "/classroomicons/"));
		actionManager = new ClassActionManager(getResourceManager(),
				ResourceManagementFactory.getResourceManagement("navigatorstrings", "/navigatoricons/"));
		registerPerspective(new ClassPerspective(
				ResourceManagementFactory.getResourceManagement("strings", "/appicons/").lookupMessage("app.perspective.classroom.title"),
				(RemoveClassAction) actionManager.getAction("action.classws.classroom.removeClasses"),
				(HistoryItemPropertiesAction) actionManager.getAction("action.classws.history.itemProperties")));
	}

	@Override
	public IActionManager getActionManager() {
		return actionManager;
	}
}
