// Stand-in for the classroom hub: pauses and resumes the running class. The state is written
// into the class's hub file (paused=true|false) so the students see it.
package com.ti.eps.nav.host.session;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PauseManager {

	public interface Listener {
		void classPaused(boolean paused);
	}

	private static final List<Listener> LISTENERS = new CopyOnWriteArrayList<Listener>();
	private static volatile boolean paused;

	private PauseManager() {
	}

	public static void addListener(Listener listener) {
		LISTENERS.add(listener);
	}

	public static void removeListener(Listener listener) {
		LISTENERS.remove(listener);
	}

	public static boolean isPaused() {
		return paused;
	}

	/**
	 * @return false when no class is running or it is already paused
	 */
	public static boolean pause() {
		return setPaused(true);
	}

	/**
	 * @return false when no class is running or it is not paused
	 */
	public static boolean resume() {
		return setPaused(false);
	}

	private static boolean setPaused(boolean value) {
		ClassSession session = ClassSession.getCurrent();
		if (session == null || paused == value) {
			return false;
		}
		paused = value;
		session.writeHubState("paused", Boolean.toString(value));
		for (Listener l : LISTENERS) {
			l.classPaused(value);
		}
		return true;
	}

	static void reset() {
		paused = false;
	}
}
