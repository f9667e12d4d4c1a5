// Stand-in for the macOS application hooks (com.apple.eawt): told when the application is re-opened.
package com.apple.eawt;

public interface AppReOpenedListener extends AppEventListener {
	void appReOpened(AppEvent.AppReOpenedEvent e);
}
