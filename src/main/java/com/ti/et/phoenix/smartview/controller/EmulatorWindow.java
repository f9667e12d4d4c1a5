package com.ti.et.phoenix.smartview.controller;

import com.ti.et.nspirews.NspireApplication;
import com.ti.et.phoenix.document.controller.DocController;

/**
 * The document window of the SmartView emulator. It is a preview window: it has no tab, and the
 * open-document and last-document checks leave it out.
 */
public class EmulatorWindow extends DocController {

	public EmulatorWindow(NspireApplication app) {
		super(app, true);
		// Every emulator window gets this same name, so a lookup by name cannot tell two of them
		// apart.
		setName("emulatorWindow");
	}
}
