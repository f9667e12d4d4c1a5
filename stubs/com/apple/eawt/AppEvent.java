// Stand-in for the macOS application hooks (com.apple.eawt): the events handed to the handlers.
package com.apple.eawt;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EventObject;
import java.util.List;

/**
 * Base of the application events; the source is the {@link Application}.
 */
public abstract class AppEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	AppEvent() {
		super(Application.getApplication());
	}

	/** The user chose About in the application menu. */
	public static class AboutEvent extends AppEvent {
		private static final long serialVersionUID = 1L;
	}

	/** The user chose Preferences in the application menu. */
	public static class PreferencesEvent extends AppEvent {
		private static final long serialVersionUID = 1L;
	}

	/** The system asked the application to quit. */
	public static class QuitEvent extends AppEvent {
		private static final long serialVersionUID = 1L;
	}

	/** The application was re-opened (e.g. its dock icon clicked). */
	public static class AppReOpenedEvent extends AppEvent {
		private static final long serialVersionUID = 1L;
	}

	/** The system asked the application to open files. */
	public static class OpenFilesEvent extends AppEvent {
		private static final long serialVersionUID = 1L;
		private final List<File> files;

		public OpenFilesEvent(List<File> files) {
			this.files = Collections.unmodifiableList(new ArrayList<File>(files));
		}

		public List<File> getFiles() {
			return files;
		}

		@Override
		public String toString() {
			return getClass().getName() + files;
		}
	}
}
