package com.ti.et.phoenix.app.controller.version;

import static com.ti.et.phoenix.app.StartedProgram.clickInDialog;
import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static com.ti.et.phoenix.app.StartedProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.StartedProgram;

/**
 * Classroom first launch: the start-up screen tells whether the connected handhelds are up
 * to date; closing it asks for confirmation. A handheld with an old OS gets the update dialog.
 */
class StartUpDialogsTest {

	@Test
	void firstLaunchShowsTheHandheldOsDialogs() throws Exception {
		Application app = StartedProgram.start("classroom");
		// The start-up screen and the up-to-date dialog show at the same time. Only the second is
		// closed here.
		JDialog screen = dialog("Getting Started");
		dialog("Handhelds Up to Date");
		waitFor(() -> clickInDialog("Close"));

		// Closing the start-up screen asks first; "Cancel Update" hides it.
		SwingUtilities.invokeLater(() -> screen.dispatchEvent(new WindowEvent(screen, WindowEvent.WINDOW_CLOSING)));
		dialog("Cancel Update");
		waitFor(() -> clickInDialog("Cancel Update"));
		assertFalse(onEdt(screen::isShowing));

		// A handheld with an OS older than this version.
		Path hh = Files.createDirectories(StartedProgram.handhelds().resolve("hh1"));
		// This OS version is older than the program's own. The check only turns true once the new
		// handheld folder has been noticed, hence the wait.
		Files.writeString(hh.resolve("device.properties"), "os.version=3.0.0.100\n");
		waitFor(() -> DeviceOSUtils.getInstance().areInstalledDevicesOSTooLow());
		SwingUtilities.invokeLater(() -> app.getActionManager().getAction("action.startUpScreen").actionPerformed(null));
		dialog("Handheld Update Needed");
		waitFor(() -> clickInDialog("Close"));
	}

	/**
	 * Waits for a showing dialog with this title. If several match, the last in Window order is
	 * returned.
	 */
	private static JDialog dialog(String title) throws Exception {
		AtomicReference<JDialog> found = new AtomicReference<>();
		waitFor(() -> onEdt(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) {
					found.set((JDialog) w);
				}
			}
			return found.get() != null;
		}));
		return found.get();
	}
}
