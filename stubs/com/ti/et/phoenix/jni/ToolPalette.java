// Stand-in for the native document engine: the tool palette of a document. It holds one menu for the app
// of the current page, listing the commands the engine offers there.
package com.ti.et.phoenix.jni;

import com.ti.et.phoenix.toolpalette.ToolCommandBar;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class ToolPalette extends ToolCommandBar {

	private static final long serialVersionUID = 1L;
	private static final Logger LOGGER = Logger.getLogger(ToolPalette.class.getName());

	private static final Map<Long, ToolPalette> PALETTES = new HashMap<>();

	private static final int[] COMMANDS = { DocumentEngine.CMD_UNDO, DocumentEngine.CMD_REDO,
			DocumentEngine.CMD_DELETE_SELECTION };

	private final long ctx;
	private final String app;
	private final Map<Integer, JMenuItem> items = new HashMap<>();

	/** The palette of the document in the execution context (0 for none: an empty palette). */
	public ToolPalette(long ctx) {
		super();
		this.ctx = ctx;
		app = DocumentEngine.currentAppName(ctx);
		if (app != null) {
			JMenu menu = new JMenu(app);
			for (int cmd : COMMANDS) {
				JMenuItem item = new JMenuItem(DocumentEngine.commandName(cmd));
				item.addActionListener(e -> DocumentEngine.doCommand(ctx, cmd, 0));
				items.put(cmd, item);
				menu.add(item);
			}
			refresh(ctx);
			add(menu);
			synchronized (PALETTES) {
				PALETTES.put(ctx, this);
			}
		}
	}

	/**
	 * Brings the commands up to date when the palette serves the document's current page.
	 * @return false when that page needs another palette (another document or app)
	 */
	boolean refresh(long context) {
		if (context != ctx || app == null || getComponentCount() == 0 || !app.equals(DocumentEngine.currentAppName(ctx))) {
			return false;
		}
		for (Map.Entry<Integer, JMenuItem> item : items.entrySet()) {
			item.getValue().setEnabled(DocumentEngine.isCommandAvailable(ctx, item.getKey(), 0) == 1);
		}
		return true;
	}

	public static void TP_ManagerInit() {
		synchronized (PALETTES) {
			PALETTES.clear();
		}
		LOGGER.fine("tool palettes ready");
	}

	/** Frees the tool boxes of the document. */
	static void removeToolBoxes(long ctx) {
		ToolPalette palette;
		synchronized (PALETTES) {
			palette = PALETTES.remove(ctx);
		}
		if (palette != null) {
			palette.removeAll();
		}
	}
}
