// Stand-in for the native document engine: the manager of the engine's own dialogs.
package com.ti.et.phoenix.jni;

import java.util.logging.Logger;

public class DialogManager {

	private static final Logger LOGGER = Logger.getLogger(DialogManager.class.getName());

	public static void DM_Init() {
		LOGGER.fine("engine dialogs ready");
	}
}
