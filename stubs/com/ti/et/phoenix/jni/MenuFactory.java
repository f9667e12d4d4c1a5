// Stand-in for the native document engine: the engine's context menus. The test entry shows the commands
// of a document with their availability.
package com.ti.et.phoenix.jni;

import com.ti.et.phoenix.document.controller.DocController;

import java.awt.Component;
import java.util.logging.Logger;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class MenuFactory {

	private static final Logger LOGGER = Logger.getLogger(MenuFactory.class.getName());

	public static void Init() {
		LOGGER.fine("engine menus ready");
	}

	/** Shows the document's command menu on its viewer, each command enabled when it is available. */
	public static void test_ShowAllPopupMenus(DocController wnd) {
		if (wnd == null) {
			return;
		}
		long ctx = wnd.getExecContext().getId();
		JPopupMenu menu = new JPopupMenu();
		for (int cmd : DocumentEngine.MENU_COMMANDS) {
			JMenuItem item = new JMenuItem(DocumentEngine.commandName(cmd));
			item.setEnabled(DocumentEngine.isCommandAvailable(ctx, cmd, 0) == 1);
			item.addActionListener(e -> DocumentEngine.doCommand(ctx, cmd, 0));
			menu.add(item);
		}
		Component viewer = wnd.getCardViewer();
		if (viewer != null && viewer.isShowing()) {
			menu.show(viewer, 0, 0);
		}
	}
}
