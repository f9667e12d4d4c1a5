// Stand-in for the macOS application hooks (com.apple.eawt): the About menu handler.
package com.apple.eawt;

public interface AboutHandler {
	void handleAbout(AppEvent.AboutEvent e);
}
