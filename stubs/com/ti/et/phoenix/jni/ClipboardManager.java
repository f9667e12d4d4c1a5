// Stand-in for the native document engine: the engine's clipboard. It holds one item at a time, a copied
// page (commands 2021/2003) or data the program puts there under a type of its own; text also looks at
// the system clipboard.
package com.ti.et.phoenix.jni;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ClipboardManager {

	private static final Logger LOGGER = Logger.getLogger(ClipboardManager.class.getName());

	/** The type under which the engine keeps a copied page. */
	static final String CARD_TYPE = "desktop/x-ti-card";

	private static ClipboardObject contents;

	public ClipboardManager() {
	}

	/** The item on the clipboard when it has the given type, else null. */
	public ClipboardObject getClipboardContents(String type) {
		synchronized (ClipboardManager.class) {
			return (contents != null && contents.getType().equals(type)) ? contents : null;
		}
	}

	/** Puts data of the given type on the clipboard (the copy side of the program). */
	public void setClipboardContents(String type, String data) {
		synchronized (ClipboardManager.class) {
			contents = new ClipboardObject(type, data);
		}
	}

	public void clearClipboardContents() {
		synchronized (ClipboardManager.class) {
			contents = null;
		}
	}

	/** True when the clipboard holds data of this type that this program put there. */
	public boolean isDataFromSameApp(String type) {
		return getClipboardContents(type) != null;
	}

	/** True when data of this type can be pasted, from this program or, for text, from the system. */
	public boolean isDataTypeAvailable(String type) {
		if (isDataFromSameApp(type)) {
			return true;
		}
		if ("text/plain".equals(type) && !GraphicsEnvironment.isHeadless()) {
			try {
				return Toolkit.getDefaultToolkit().getSystemClipboard().isDataFlavorAvailable(DataFlavor.stringFlavor);
			} catch (IllegalStateException e) {
				LOGGER.log(Level.FINE, "system clipboard busy", e);
			}
		}
		return false;
	}

	static synchronized void putCard(Object page) {
		contents = new ClipboardObject(CARD_TYPE, page);
	}

	static synchronized Object getCard() {
		return (contents != null && contents.getType().equals(CARD_TYPE)) ? contents.getData() : null;
	}

	static synchronized boolean hasContents() {
		return contents != null;
	}
}
