package com.ti.et.app.debug;

import static com.ti.et.app.AppUi.dialog;
import static com.ti.et.app.AppUi.press;
import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static com.ti.et.phoenix.app.StartedProgram.waitFor;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.ti.et.app.debug.managehandheld.ClrScratchDialog;
import com.ti.et.app.nav.debug.robotstudent.RobotStudentConfig;
import com.ti.et.phoenix.network.Network;

/**
 * The consoles with their own main (the Manage Handhelds test dialog, and the robot-student
 * configuration), started on their own as the README says, without the program: their commands,
 * test error codes among them, reach the connected handheld.
 */
class ConsolesTest {

	@Test
	void consolesStartedOnTheirOwnReachTheConnectedHandheld() throws Exception {
		Path handhelds = Files.createTempDirectory("handhelds");
		System.setProperty("app.edition", "teacher");
		System.setProperty("app.handhelds", handhelds.toString());
		Path hh = Files.createDirectories(handhelds.resolve("hh1"));
		Path scratch = Files.createDirectories(hh.resolve("scratchpad"));

		SwingUtilities.invokeLater(() -> ClrScratchDialog.main(new String[0]));
		JDialog console = dialog("iterations");
		waitFor(() -> Network.getInstance().getCommproxy().getConnectedNodes().length == 1);
		press(console, "Clear Scratchpad");
		waitFor(() -> Files.notExists(scratch));

		// the last failure reason is sent with its code
		onEdt(() -> {
			Container panel = (Container) console.getContentPane().getComponent(0);
			List<Component> boxes = Arrays.stream(panel.getComponents()).filter(JComboBox.class::isInstance).toList();
			((JComboBox<?>) boxes.get(1)).setSelectedItem("RESP_SVC_FAILURE");
			((JComboBox<?>) boxes.get(2)).setSelectedItem("REASON_SVC_UNKNOWN_FAILURE");
			return null;
		});
		press(console, "Send Err Codes");
		waitFor(() -> Files.readString(hh.resolve("commands.log")).contains("testErrCodes 101 250"));

		SwingUtilities.invokeLater(() -> RobotStudentConfig.main(new String[0]));
		press(dialog("Student Robot Configuration"), "Start");
		waitFor(() -> Files.readString(hh.resolve("commands.log")).contains("robotStudent 0 500"));
	}
}
