package com.ti.et.phoenix.configPanel;

import com.ti.et.framework.IPerspective;
import com.ti.et.phoenix.app.IDocumentApplication;
import com.ti.et.phoenix.gui.PhxPanel;

import java.awt.Component;
import java.awt.Container;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Manages the configuration panels that the documents' applications show in the configuration
 * panel of the documents workspace (named by "app.panel.configuration.name").
 */
public class ConfigPanelManager {
	private static final Logger LOGGER = Logger.getLogger(ConfigPanelManager.class.getName());

	/**
	 * This field is static: the manager constructed last sets the workspace that every static
	 * method uses, and CP_ManagerInit clears it.
	 */
	private static IDocumentApplication app;

	/**
	 * @param application the documents workspace whose panel is managed
	 */
	public ConfigPanelManager(IDocumentApplication application) {
		app = application;
	}

	/**
	 * Starts the manager with no workspace and no panel.
	 */
	public static void CP_ManagerInit() {
		// From here on, destroyConfigPanel does nothing until a manager is constructed again.
		app = null;
		LOGGER.log(Level.FINE, "Configuration panel manager initialized");
	}

	/**
	 * Removes the configuration panels shown, if any.
	 */
	public static void destroyConfigPanel() {
		Container holder = getHolder();
		if (holder == null) {
			return;
		}
		boolean removed = false;
		// getComponents returns an array, so removing children during the loop skips none. Only
		// PhxPanel children are removed; the others stay.
		for (Component c : holder.getComponents()) {
			if (c instanceof PhxPanel) {
				holder.remove(c);
				removed = true;
			}
		}
		// Layout and paint run only when a panel was actually removed.
		if (removed) {
			holder.revalidate();
			holder.repaint();
		}
	}

	private static Container getHolder() {
		if (app == null) {
			return null;
		}
		IPerspective perspective = app.getPerspective();
		if (perspective == null) {
			return null;
		}
		Component holder = perspective.getPanel(app.getResourceManager().lookupMessage("app.panel.configuration.name"));
		// A missing panel, or one that is not a Container, gives null, which callers take as
		// nothing to do.
		return holder instanceof Container ? (Container) holder : null;
	}
}
