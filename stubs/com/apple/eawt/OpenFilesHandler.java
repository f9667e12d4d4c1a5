// Stand-in for the macOS application hooks (com.apple.eawt): the open-files handler.
package com.apple.eawt;

public interface OpenFilesHandler {
	void openFiles(AppEvent.OpenFilesEvent e);
}
