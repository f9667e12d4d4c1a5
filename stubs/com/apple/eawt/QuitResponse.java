// Stand-in for the macOS application hooks (com.apple.eawt): the answer to a quit request.
package com.apple.eawt;

/**
 * Lets a {@link QuitHandler} cancel or go on with a quit; it passes the answer on to the
 * java.awt.desktop response when the request came from the desktop.
 */
public class QuitResponse {

	private final java.awt.desktop.QuitResponse desktopResponse;
	private boolean answered;

	QuitResponse(java.awt.desktop.QuitResponse desktopResponse) {
		this.desktopResponse = desktopResponse;
	}

	public void cancelQuit() {
		if (!answered) {
			answered = true;
			if (desktopResponse != null) {
				desktopResponse.cancelQuit();
			}
		}
	}

	public void performQuit() {
		if (!answered) {
			answered = true;
			if (desktopResponse != null) {
				desktopResponse.performQuit();
			}
		}
	}
}
