/*
 * Supplies a macOS PreferencesHandler whose single callback takes no action on the event it
 * receives.
 */
package com.ti.et.phoenix.app;

import com.apple.eawt.AppEvent;
import com.apple.eawt.PreferencesHandler;

public class OSXPreferencesHandler implements PreferencesHandler{
	public void handlePreferences(AppEvent.PreferencesEvent e) {
		// Preferences requests are ignored.
	}
}
