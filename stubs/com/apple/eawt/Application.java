// Stand-in for the macOS application hooks (com.apple.eawt): the application object; it hands
// the handlers on to java.awt.Desktop where the desktop supports them.
package com.apple.eawt;

import java.awt.Desktop;
import java.awt.desktop.AppReopenedListener;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Keeps the handlers the program sets and installs them on {@link Desktop} when the platform
 * supports the matching action; where it does not, they are kept and never called by the system.
 */
public class Application {

	private static final Logger LOGGER = Logger.getLogger(Application.class.getName());

	private static Application instance;

	private AboutHandler aboutHandler;
	private PreferencesHandler preferencesHandler;
	private OpenFilesHandler openFilesHandler;
	private QuitHandler quitHandler;
	private final List<AppEventListener> listeners = new ArrayList<AppEventListener>();

	private Application() {
	}

	public static synchronized Application getApplication() {
		if (instance == null) {
			instance = new Application();
		}
		return instance;
	}

	private static Desktop desktopFor(Desktop.Action action) {
		if (Desktop.isDesktopSupported()) {
			Desktop desktop = Desktop.getDesktop();
			if (desktop.isSupported(action)) {
				return desktop;
			}
		}
		LOGGER.log(Level.FINE, "Desktop action not supported here: " + action);
		return null;
	}

	public void setAboutHandler(final AboutHandler handler) {
		aboutHandler = handler;
		Desktop desktop = desktopFor(Desktop.Action.APP_ABOUT);
		if (desktop != null) {
			desktop.setAboutHandler(handler == null ? null : e -> handler.handleAbout(new AppEvent.AboutEvent()));
		}
	}

	public void setPreferencesHandler(final PreferencesHandler handler) {
		preferencesHandler = handler;
		Desktop desktop = desktopFor(Desktop.Action.APP_PREFERENCES);
		if (desktop != null) {
			desktop.setPreferencesHandler(handler == null ? null
					: e -> handler.handlePreferences(new AppEvent.PreferencesEvent()));
		}
	}

	public void setOpenFileHandler(final OpenFilesHandler handler) {
		openFilesHandler = handler;
		Desktop desktop = desktopFor(Desktop.Action.APP_OPEN_FILE);
		if (desktop != null) {
			desktop.setOpenFileHandler(handler == null ? null
					: e -> handler.openFiles(new AppEvent.OpenFilesEvent(e.getFiles())));
		}
	}

	public void setQuitHandler(final QuitHandler handler) {
		quitHandler = handler;
		Desktop desktop = desktopFor(Desktop.Action.APP_QUIT_HANDLER);
		if (desktop != null) {
			desktop.setQuitHandler(handler == null ? null
					: (e, response) -> handler.handleQuitRequestWith(new AppEvent.QuitEvent(), new QuitResponse(response)));
		}
	}

	/**
	 * Only an AppReOpenedListener is passed on to the desktop; any other listener is only added to
	 * the list and never notified, unlike eawt, which also delivers foreground, hidden, sleep and
	 * user-session events to their listeners.
	 */
	public void addAppEventListener(final AppEventListener listener) {
		listeners.add(listener);
		if (listener instanceof AppReOpenedListener) {
			Desktop desktop = desktopFor(Desktop.Action.APP_EVENT_REOPENED);
			if (desktop != null) {
				desktop.addAppEventListener((AppReopenedListener) e ->
						((com.apple.eawt.AppReOpenedListener) listener).appReOpened(new AppEvent.AppReOpenedEvent()));
			}
		}
	}
}
