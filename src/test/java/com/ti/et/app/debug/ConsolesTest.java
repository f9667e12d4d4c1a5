package com.ti.et.app.debug;

import static com.ti.et.app.AppUi.dialog;
import static com.ti.et.app.AppUi.press;
import static com.ti.et.phoenix.app.StartedProgram.waitFor;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.ti.et.app.debug.managehandheld.ClrScratchDialog;
import com.ti.et.app.nav.debug.robotstudent.RobotStudentConfig;
import com.ti.et.phoenix.network.Network;

/**
 * The consoles with their own main (the Manage Handhelds test dialog, and the robot-student
 * configuration), started on their own as the README says, without the program: their commands
 * reach the connected handheld.
 */
class ConsolesTest {

	@Test
	void consolesStartedOnTheirOwnReachTheConnectedHandheld() throws Exception {
		Path handhelds = Files.createTempDirectory("handhelds");
		// Set by hand because no program start sets them here.
		System.setProperty("app.edition", "teacher");
		System.setProperty("app.handhelds", handhelds.toString());
		Path hh = Files.createDirectories(handhelds.resolve("hh1"));
		// Clear Scratchpad must remove this folder.
		Path scratch = Files.createDirectories(hh.resolve("scratchpad"));

		SwingUtilities.invokeLater(() -> ClrScratchDialog.main(new String[0]));
		JDialog console = dialog("iterations");
		// The command is sent only once handheld hh1 is connected.
		waitFor(() -> Network.getInstance().getCommproxy().getConnectedNodes().length == 1);
		press(console, "Clear Scratchpad");
		waitFor(() -> Files.notExists(scratch));

		SwingUtilities.invokeLater(() -> RobotStudentConfig.main(new String[0]));
		press(dialog("Student Robot Configuration"), "Start");
		// The handheld logs the command with its arguments to commands.log.
		waitFor(() -> Files.readString(hh.resolve("commands.log")).contains("robotStudent 0 500"));
	}
}
