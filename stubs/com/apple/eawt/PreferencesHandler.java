// Stand-in for the macOS application hooks (com.apple.eawt): the Preferences menu handler.
package com.apple.eawt;

public interface PreferencesHandler {
	void handlePreferences(AppEvent.PreferencesEvent e);
}
