// Stand-in for the macOS application hooks (com.apple.eawt): the quit request handler.
package com.apple.eawt;

public interface QuitHandler {
	void handleQuitRequestWith(AppEvent.QuitEvent e, QuitResponse response);
}
