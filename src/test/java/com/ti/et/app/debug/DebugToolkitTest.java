package com.ti.et.app.debug;

import static com.ti.et.app.AppUi.dialog;
import static com.ti.et.app.AppUi.press;
import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static com.ti.et.phoenix.app.StartedProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.ti.et.app.debug.managehandheld.ClrScratchDialog;
import com.ti.et.phoenix.app.StartedProgram;

/**
 * The developer tools of the teacher edition: the debug toolkit (J19) and the Manage Handhelds
 * test dialog (J20), with one connected handheld.
 */
class DebugToolkitTest {

	private static Path hh;

	@BeforeAll
	static void start() throws Exception {
		StartedProgram.start("teacher");
		hh = Files.createDirectories(StartedProgram.handhelds().resolve("dbg1"));
	}

	@SuppressWarnings("unchecked")
	private static <T extends Component> T first(Container c, Class<T> type) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) {
				return (T) child;
			}
			T t = child instanceof Container ? first((Container) child, type) : null;
			if (t != null) {
				return t;
			}
		}
		return null;
	}

	@Test
	void toolkitSetsTheLogLevelAndRetrievesTheHandheldLogs() throws Exception {
		Files.writeString(hh.resolve("os.log"), "boot\n");
		SwingUtilities.invokeLater(DebugToolkit::showToolkit);
		JDialog toolkit = dialog("Debug Toolkit");
		onEdt(() -> {
			first(toolkit, JComboBox.class).setSelectedItem(Level.WARNING);
			return null;
		});
		assertEquals(Level.WARNING, Logger.getLogger("").getLevel());

		Path target = Files.createDirectories(StartedProgram.home().resolve("hhlogs"));
		press(toolkit, "Retrieve Log Files From Handhelds");
		StartedProgram.answerChooser(target.toFile());
		press(dialog("log files copied from"), "OK");
		assertEquals("boot\n", Files.readString(target.resolve("dbg1").resolve("os.log")));
	}

	@Test
	void manageHandheldsTestDialogClearsTheScratchpads() throws Exception {
		Path scratch = Files.createDirectories(hh.resolve("scratchpad"));
		SwingUtilities.invokeLater(() -> ClrScratchDialog.main(new String[0]));
		press(dialog("iterations"), "Clear Scratchpad");
		waitFor(() -> Files.notExists(scratch));
	}
}
