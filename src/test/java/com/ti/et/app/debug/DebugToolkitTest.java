/*
 * Drives the debug toolkit and the output window of a started teacher edition by firing their key
 * bindings on the main window's root pane, then checks the effects outside the GUI. The toolkit
 * test checks the root logger's level and a handheld log copied into a chosen folder; the output
 * test checks that a log record appears in the window's text area. Both tests share the one
 * program started before them and the handheld folder dbg1 created under the program's handhelds
 * folder.
 */
package com.ti.et.app.debug;

import static com.ti.et.app.AppUi.dialog;
import static com.ti.et.app.AppUi.press;
import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static com.ti.et.phoenix.app.StartedProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JRootPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.StartedProgram;

/**
 * The developer tools of the teacher edition: the debug toolkit, opened by its hidden key, with one
 * connected handheld. (The consoles with their own main: ConsolesTest.)
 */
class DebugToolkitTest {

	/**
	 * Folder of the one connected handheld; the first test writes os.log here and expects the same
	 * text back under target/dbg1.
	 */
	private static Path hh;

	@BeforeAll
	static void start() throws Exception {
		StartedProgram.start("teacher");
		hh = Files.createDirectories(StartedProgram.handhelds().resolve("dbg1"));
	}

	/**
	 * Checks each child in order, then searches inside it before moving to the next sibling, so
	 * the result is the first match in pre-order, or null when the tree has none; the tests call
	 * it only inside onEdt.
	 */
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
		// Opened by its hidden key on the main window.
		JRootPane root = Application.getINSTANCE().getMainFrame().getRootPane();
		// Ctrl+Shift+Alt+D, with the toolkit's menu shortcut key taking Ctrl's place on platforms
		// where that key differs.
		KeyStroke key = KeyStroke.getKeyStroke(KeyEvent.VK_D, Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()
				| InputEvent.SHIFT_DOWN_MASK | InputEvent.ALT_DOWN_MASK);
		// Fired with invokeLater so the test thread does not wait on the action itself; if the
		// dialog it opens is modal, a waiting call would not return until the dialog closed.
		SwingUtilities.invokeLater(() -> root.getActionForKeyStroke(key).actionPerformed(null));
		JDialog toolkit = dialog("Debug Toolkit");
		onEdt(() -> {
			// The combo box holds Level values; the assertion below expects the root logger, the
			// one named "", to take the level chosen here.
			first(toolkit, JComboBox.class).setSelectedItem(Level.WARNING);
			return null;
		});
		assertEquals(Level.WARNING, Logger.getLogger("").getLevel());

		// The handheld's files are expected in a subfolder named after its folder, so os.log lands
		// at hhlogs/dbg1/os.log.
		Path target = Files.createDirectories(StartedProgram.home().resolve("hhlogs"));
		press(toolkit, "Retrieve Log Files From Handhelds");
		// The Retrieve button asks for a destination folder; answerChooser gives it target.
		StartedProgram.answerChooser(target.toFile());
		press(dialog("log files copied from"), "OK");
		assertEquals("boot\n", Files.readString(target.resolve("dbg1").resolve("os.log")));
	}

	@Test
	void outputWindowShowsTheLog() throws Exception {
		// Opened by its hidden key on the main window; the program's log shows in it.
		JRootPane root = Application.getINSTANCE().getMainFrame().getRootPane();
		// The same modifiers as the toolkit's key, with Space in place of D.
		KeyStroke key = KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()
				| InputEvent.SHIFT_DOWN_MASK | InputEvent.ALT_DOWN_MASK);
		SwingUtilities.invokeLater(() -> root.getActionForKeyStroke(key).actionPerformed(null));
		// Null when no frame is titled Output, in which case the later lookup in it throws.
		Frame output = onEdt(() -> {
			for (Frame f : Frame.getFrames()) {
				if ("Output".equals(f.getTitle())) {
					return f;
				}
			}
			return null;
		});
		// WARNING passes both the default root level and the WARNING level the other test may have
		// set, whichever test runs first.
		Logger.getLogger(DebugToolkitTest.class.getName()).warning("output window probe");
		// Polled, because the record may reach the text area after this call returns.
		waitFor(() -> onEdt(() -> first(output, JTextArea.class).getText().contains("output window probe")));
	}
}
