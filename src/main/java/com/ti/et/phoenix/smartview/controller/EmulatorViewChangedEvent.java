package com.ti.et.phoenix.smartview.controller;

import com.ti.et.phoenix.smartview.view.SmartViewOptionsPanel;

/**
 * The SmartView emulator switched to another view.
 */
public class EmulatorViewChangedEvent {

	/**
	 * The value after the switch; the event does not carry the view shown before it.
	 */
	private final SmartViewOptionsPanel.View emulatorView;

	public EmulatorViewChangedEvent(SmartViewOptionsPanel.View emulatorView) {
		this.emulatorView = emulatorView;
	}

	/**
	 * @return the view the emulator shows now
	 */
	public SmartViewOptionsPanel.View getEmulatorView() {
		return emulatorView;
	}
}
