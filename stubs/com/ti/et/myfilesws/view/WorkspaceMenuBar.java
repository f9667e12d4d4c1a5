// Stand-in for the menu bars of the workspaces that are stand-ins (My Files, Class, Review,
// Portfolio): the workspace's own menus followed by the program's Help menu, which the Help menu
// factory looks up by name in every workspace (e.g. after an activation).
package com.ti.et.myfilesws.view;

import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.controller.AppActionManager;
import com.ti.et.phoenix.app.view.IPhxMenuBar;

public class WorkspaceMenuBar extends JMenuBar implements IPhxMenuBar {

	private static final long serialVersionUID = 1L;

	private final HashMap<String, JMenu> menus = new HashMap<String, JMenu>();

	public WorkspaceMenuBar(JMenu... workspaceMenus) {
		for (JMenu menu : workspaceMenus) {
			add(menu);
		}
		AppActionManager appActions = (AppActionManager) Application.getINSTANCE().getActionManager();
		HashMap<String, AbstractAction> helpActions = new HashMap<String, AbstractAction>();
		for (String id : AppActionManager.HelpActions) {
			helpActions.put(id, appActions.getAction(id));
		}
		JMenu help = appActions.getHelpMenuFactory().constructHelpMenu("menu.help", new HashMap<String, JMenuItem>(),
				helpActions);
		menus.put("menu.help", help);
		add(help);
	}

	@Override
	public JMenu getMenu(String name) {
		return menus.get(name);
	}
}
