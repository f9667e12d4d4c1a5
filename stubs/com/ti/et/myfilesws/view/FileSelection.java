// Stand-in for the My Files workspace (com.ti.et.myfilesws.view): the files selected in the
// workspace, which its actions work on.
package com.ti.et.myfilesws.view;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FileSelection {

	private List<File> selected = Collections.emptyList();
	private final List<Runnable> listeners = new CopyOnWriteArrayList<Runnable>();

	public synchronized List<File> getSelectedFiles() {
		return selected;
	}

	public synchronized void setSelectedFiles(List<File> files) {
		selected = Collections.unmodifiableList(new ArrayList<File>(files));
		for (Runnable listener : listeners) {
			listener.run();
		}
	}

	/** Runs the listener each time the selection changes. */
	public void addListener(Runnable listener) {
		listeners.add(listener);
	}
}
