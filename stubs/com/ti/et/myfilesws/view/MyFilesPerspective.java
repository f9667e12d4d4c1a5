// Stand-in for the My Files workspace (com.ti.et.myfilesws.view): its tab in the main window, the
// file browser, with a menu of the workspace's actions.
package com.ti.et.myfilesws.view;

import java.awt.BorderLayout;

import javax.swing.JMenu;

import com.ti.et.framework.DockingPerspective;
import com.ti.et.myfilesws.MyFilesApplication;
import com.ti.et.phoenix.app.controller.IActionManager;

public class MyFilesPerspective extends DockingPerspective {

	public static final String KEY = "myfiles";

	private final MyFilesApplication application;

	public MyFilesPerspective(MyFilesApplication application, String title, String[] actionKeys) {
		super(KEY, title);
		this.application = application;
		MyFilesLeftViewer viewer = application.getLeftViewer();
		addPanel("LeftPanel", viewer);
		getComponent().add(viewer, BorderLayout.CENTER);
		JMenu menu = new JMenu(title);
		IActionManager actions = application.getActionManager();
		for (String key : actionKeys) {
			if (actions.getAction(key) != null) {
				menu.add(actions.getAction(key));
			}
		}
		setMenuBar(new WorkspaceMenuBar(menu));
	}

	public MyFilesApplication getMyFilesApplication() {
		return application;
	}
}
