package com.ti.et.phoenix.smartview.controller;

import java.util.EventListener;

/**
 * Told when the SmartView emulator switches to another view.
 */
public interface EmulatorViewListenerInterface extends EventListener {

	/**
	 * Receives only the new view; a listener that needs the old one has to keep it itself.
	 */
	void emulatorViewChanged(EmulatorViewChangedEvent event);
}
