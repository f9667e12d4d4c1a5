/*
 * Drives Tools > Manage Handhelds in a started teacher edition switched to the Nspire perspective,
 * with one handheld folder hh1, and checks what each command leaves on disk: properties files read
 * back with Properties, a deleted press-to-test file, an emptied scratchpad and a command log.
 * Dialogs are found by title, buttons pressed by label, and the components inside them found by
 * component name with named; Swing state is read and written through onEdt. Each sending command
 * ends in the notification dialog, which closeNotification waits on and closes, so the next test
 * starts with no dialog open.
 */
package com.ti.et.app.managehh.gui;

import static com.ti.et.app.AppUi.click;
import static com.ti.et.app.AppUi.dialog;
import static com.ti.et.app.AppUi.press;
import static com.ti.et.app.AppUi.texts;
import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static com.ti.et.phoenix.app.StartedProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.stream.Stream;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.StartedProgram;

/**
 * Tools > Manage Handhelds in the teacher edition, with one connected handheld: what
 * each command sends is written into the handheld's folder.
 */
class ManageHandheldsTest {

	/**
	 * Folder of handheld hh1, where each command's results are written and read back.
	 */
	private static Path hh;

	@BeforeAll
	static void start() throws Exception {
		Application app = StartedProgram.start("teacher");
		// Switched once, before all tests; every test then runs in this perspective.
		onEdt(() -> {
			app.getMainFrame().getPerspectiveManager().switchPerspective(Application.NSPIRE_PERSPECTIVE);
			return null;
		});
		hh = Files.createDirectories(StartedProgram.handhelds().resolve("hh1"));
	}

	/**
	 * Throws when the file is missing, which fails the test at that point rather than at a later
	 * assertion on a null property.
	 */
	private static Properties read(Path file) throws Exception {
		Properties p = new Properties();
		try (Reader r = Files.newBufferedReader(file)) {
			p.load(r);
		}
		return p;
	}

	/** Waits until the notification dialog has sent to every handheld, then closes it. */
	private static void closeNotification() throws Exception {
		JDialog note = dialog("dlgManageHHNotification");
		// The Close button is what the test waits for; pressing before it exists would find no
		// button.
		waitFor(() -> onEdt(() -> StartedProgram.find(note, "Close") != null));
		press(note, "Close");
		// Waits for the dialog to report itself closed, so a later dialog lookup cannot find this
		// one.
		waitFor(() -> !ManageHHNotificationDialog.isOpen());
	}

	/** Chooses the next angle in the Document Settings dialog; returns its index. */
	private static int chooseNextAngle(JDialog dlg) throws Exception {
		JComboBox<?> angle = onEdt(() -> named(dlg, JComboBox.class, "cmbAngle"));
		// Wraps around: with 3 items and index 2 selected, chosen is (2 + 1) % 3 = 0. With two or
		// more items the result always differs from the current selection, so the later assertions
		// cannot pass on the dialog's default value.
		int chosen = onEdt(() -> (angle.getSelectedIndex() + 1) % angle.getItemCount());
		onEdt(() -> {
			angle.setSelectedIndex(chosen);
			return null;
		});
		return chosen;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Component> T named(Container c, Class<T> type, String name) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child) && name.equals(child.getName())) {
				return (T) child;
			}
			if (child instanceof Container) {
				T t = named((Container) child, type, name);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	@Test
	void documentSettingsAreSentAndTheLastStateIsRestored() throws Exception {
		click("Tools", "Manage Handhelds", "Document Settings...");
		JDialog dlg = dialog("Document Settings");
		int chosen = chooseNextAngle(dlg);
		press(dlg, "Send");
		closeNotification();
		// The sent settings hold the angle as its combo index in text, so index 1 is expected as
		// "1".
		assertEquals(Integer.toString(chosen), read(hh.resolve("settings.properties")).getProperty("angle"));

		// Opened again, the dialog shows the settings last sent.
		click("Tools", "Manage Handhelds", "Document Settings...");
		JDialog again = dialog("Document Settings");
		// The reopened dialog must show the index sent above, not its default.
		assertEquals(chosen, (int) onEdt(() -> named(again, JComboBox.class, "cmbAngle").getSelectedIndex()));
		press(again, "Cancel");
		// Waits until the dialog reports closed, so the next test's click does not meet it.
		waitFor(() -> !ManageHHDialog.isOpen());
	}

	@Test
	void documentSettingsAreSavedUnderANameAndDeleted() throws Exception {
		click("Tools", "Manage Handhelds", "Document Settings...");
		JDialog dlg = dialog("Document Settings");
		int chosen = chooseNextAngle(dlg);
		press(dlg, "Save...");
		JDialog save = dialog("Save Configuration");
		onEdt(() -> {
			named(save, JTextComponent.class, "txtConfigurationName").setText("Quiz");
			return null;
		});
		press(save, "Save");
		JComboBox<?> configurations = onEdt(() -> named(dlg, JComboBox.class, "cmbConfiguration"));
		// Polled, because the configuration list may show the new name only after the save
		// completes.
		waitFor(() -> "Quiz".equals(onEdt(configurations::getSelectedItem)));
		Path file;
		// The saved file's folder under home is not fixed by the test, so the whole tree is
		// walked; the stream is closed by try-with-resources, and get() throws if no
		// Quiz.properties exists.
		try (Stream<Path> all = Files.walk(StartedProgram.home())) {
			file = all.filter(f -> f.endsWith(Path.of("DocumentSettings", "Quiz.properties"))).findFirst().get();
		}
		// The saved configuration stores the same index under angleFormat, not under angle as the
		// sent settings do.
		assertEquals(Integer.toString(chosen), read(file).getProperty("angleFormat"));

		press(dlg, "Delete");
		press(dialog("Warning"), "Yes");
		// Polled, because the file may be removed after the Yes press returns.
		waitFor(() -> Files.notExists(file));
		press(dlg, "Cancel");
		waitFor(() -> !ManageHHDialog.isOpen());
	}

	@Test
	void enterPressToTestSendsTheRestrictionsAfterTheWarning() throws Exception {
		click("Tools", "Manage Handhelds", "Enter Press-to-Test...");
		JDialog dlg = dialog("Press-to-Test");
		// The default restricts everything; the teacher allows 3D graphing.
		onEdt(() -> {
			// doClick toggles the checkbox away from its default, so disable3D is expected false
			// while the untouched limits stay true.
			named(dlg, JCheckBox.class, "chkDisable3D").doClick();
			return null;
		});
		press(dlg, "Enter Press-to-Test");
		press(dialog("Warning"), "Enter Press-to-Test");
		closeNotification();
		Properties ptt = read(hh.resolve("presstotest.properties"));
		// Only checks that an id was assigned, that is, not "0"; its value is not fixed.
		assertNotEquals("0", ptt.getProperty("pttId"));
		assertEquals("false", ptt.getProperty("disable3D"));
		assertEquals("true", ptt.getProperty("limitGeometry"));
		assertEquals("true", ptt.getProperty("disablePolynomial"));
	}

	@Test
	void exitPressToTestTakesTheHandheldOutOfPressToTest() throws Exception {
		Path ptt = hh.resolve("presstotest.properties");
		// Seeds the file a handheld in press-to-test would hold; the exit command is expected to
		// delete it.
		Files.writeString(ptt, "pttId=77\n");
		click("Tools", "Manage Handhelds", "Exit Press-to-Test...");
		press(dialog("Warning"), "Exit Press-to-Test");
		closeNotification();
		assertFalse(Files.exists(ptt));
	}

	@Test
	void clearScratchpadEmptiesEachHandheldsScratchpad() throws Exception {
		Path scratch = Files.createDirectories(hh.resolve("scratchpad"));
		Files.writeString(scratch.resolve("a.tns"), "x");
		// A second handheld that cannot be managed.
		Path old = Files.createDirectories(StartedProgram.handhelds().resolve("old1"));
		// This flag makes the second handheld fail the command, which yields the expected count "1
		// of 2 handhelds done, 1 failed".
		Files.writeString(old.resolve("device.properties"), "managehandhelds=false\n");
		click("Tools", "Manage Handhelds", "Clear Scratchpad");
		press(dialog("Clear Scratchpad"), "Clear");
		JDialog note = dialog("dlgManageHHNotification");
		// Waits on the count text first, since closeNotification waits only for the Close button.
		waitFor(() -> texts(note).contains("1 of 2 handhelds done, 1 failed"));
		closeNotification();
		assertFalse(Files.exists(scratch));
		assertTrue(Files.readString(hh.resolve("commands.log")).contains("clearScratchpad"));
		// The extra handheld is removed so later tests see hh1 alone; the file goes first because
		// Files.delete refuses a non-empty folder.
		Files.delete(old.resolve("device.properties"));
		Files.delete(old);
	}
}
