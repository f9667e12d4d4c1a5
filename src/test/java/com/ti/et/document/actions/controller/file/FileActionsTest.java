/*
 * Each test drives File menu items on one started teacher edition and checks the outcome in the
 * document model, in the saved .tns text, in the list of open windows, or in dialogs found on
 * screen. current() takes the last window in that list as the document a test just created or
 * opened, so tests that open or create a document wait for it to appear there before acting on it.
 * Items that open a modal dialog are clicked through SwingUtilities.invokeLater, since a modal
 * dialog blocks the EDT call until it closes; the test then polls for the dialog and answers it
 * with clickInDialog.
 */
package com.ti.et.document.actions.controller.file;

import static com.ti.et.phoenix.app.StartedProgram.clickInDialog;
import static com.ti.et.phoenix.app.StartedProgram.clickItem;
import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static com.ti.et.phoenix.app.StartedProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ti.et.nspirews.view.NspireMenuBar;
import com.ti.et.nspirews.view.NspireModalManager;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.IDocumentApplication;
import com.ti.et.phoenix.app.StartedProgram;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.jni.ApplWrapper;
import com.ti.et.phoenix.jni.DocProperty;

/**
 * File menu jobs of a started teacher edition: new documents of each page size, save, page size
 * conversion and close.
 */
class FileActionsTest {

	/**
	 * Documents application of the single started program, shared by all tests.
	 */
	private static IDocumentApplication docs;

	@BeforeAll
	static void start() throws Exception {
		Application app = StartedProgram.startPastWelcome("teacher", true);
		docs = app.getDocumentApp();
	}

	/**
	 * The newest window; tests treat it as the one their last action created or opened.
	 */
	static DocController current() throws Exception {
		return onEdt(() -> docs.getWindows().lastElement());
	}

	/** The page size line of the current document, saved to a file. */
	static String savedSize(Path dir) throws Exception {
		DocController wnd = current();
		// A fresh temporary file per call, so two saves in one test never overwrite each other.
		Path file = Files.createTempFile(dir, "size", ".tns");
		assertEquals(0, wnd.getDocument().saveDocumentN(wnd.getExecContext().getId(), file.toString()));
		// Returns "" when no line starts with "size ", so two documents without such a line would
		// compare equal.
		return Files.readAllLines(file).stream().filter(l -> l.startsWith("size ")).findFirst().orElse("");
	}

	@Test
	void newDocumentsOfEachPageSize(@TempDir Path dir) throws Exception {
		// Window count before; each new document must add exactly one window, which is polled for
		// since it may appear later.
		int windows = onEdt(() -> docs.getWindows().size());
		clickItem("action.newDocument.handheldSize");
		waitFor(() -> onEdt(() -> docs.getWindows().size()) == windows + 1);
		assertTrue(current().getDocument().isHHIntendedSize());
		String hh = savedSize(dir);
		clickItem("action.newDocument.computerSize");
		waitFor(() -> onEdt(() -> docs.getWindows().size()) == windows + 2);
		assertFalse(current().getDocument().isHHIntendedSize());
		// Only checks that the two saved size lines differ; the handheld line is the failure
		// message.
		assertFalse(hh.equals(savedSize(dir)), hh);
	}

	@Test
	void convertPageSizeChangesTheCurrentDocument(@TempDir Path dir) throws Exception {
		clickItem("action.newDocument.handheldSize");
		// Saved size before conversion; converting to handheld size again must give back exactly
		// this line.
		String hh = savedSize(dir);
		clickItem("action.convertToDesktopPageSizeAction");
		assertFalse(current().getDocument().isHHIntendedSize());
		assertFalse(hh.equals(savedSize(dir)));
		clickItem("action.convertToHHPageSizeAction");
		assertTrue(current().getDocument().isHHIntendedSize());
		assertEquals(hh, savedSize(dir));
	}

	@Test
	void saveWritesTheOpenedFile(@TempDir Path dir) throws Exception {
		Path file = dir.resolve("saved.tns");
		DocController wnd = current();
		// The current document is saved and reopened so the open document has a file that Save can
		// overwrite.
		wnd.getDocument().saveDocumentN(wnd.getExecContext().getId(), file.toString());
		assertTrue(onEdt(() -> docs.openDocument(file.toFile())));
		// openDocument can return before the window shows the file, so the test waits until the
		// newest window's document file is this one.
		waitFor(() -> file.toFile().equals(current().getDocument().getDocumentFile()));
		// Problem count of the reopened document, read through its own execution context.
		int problems = DocProperty.getProperty(current().getExecContext().getId(), 5);
		clickItem("action.createProblemSpace");
		clickItem("action.saveDocument");
		List<String> lines = Files.readAllLines(file);
		// Each line starting with "problem" counts one problem, so one more line means Save wrote
		// the new problem to the file.
		assertEquals(problems + 1, lines.stream().filter(l -> l.startsWith("problem")).count());
		// A completed save clears the dirty flag.
		assertFalse(current().getDocument().isDirty());
	}

	/** The combo boxes below the container, in order. */
	static void boxes(Container c, List<JComboBox<?>> found) {
		for (Component child : c.getComponents()) {
			if (child instanceof JComboBox) {
				found.add((JComboBox<?>) child);
			} else if (child instanceof Container) {
				boxes((Container) child, found);
			}
		}
	}

	@Test
	void documentSettingsOfferNamedValuesAndUndo() throws Exception {
		long ctx = current().getExecContext().getId();
		// Angle code of the document before the dialog; as noted below its codes count from 1.
		int angle = ApplWrapper.GetDocumentSettings(ctx).getAngle();
		// invokeLater because the item opens a modal dialog, which would block a call made on the
		// EDT.
		SwingUtilities.invokeLater(() -> NspireMenuBar.nspireMenuItemMap.get("action.documentSettings").doClick());
		waitFor(() -> onEdt(NspireModalManager::modalDialogPresent));
		onEdt(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					List<JComboBox<?>> found = new ArrayList<>();
					boxes((JDialog) w, found);
					// The second combo box in tree order is taken as the angle choice; get(1)
					// throws if the dialog has fewer than two.
					JComboBox<?> angles = found.get(1);
					assertEquals(List.of("Radian", "Degree", "Gradian"),
							List.of(angles.getItemAt(0), angles.getItemAt(1), angles.getItemAt(2)));
					// the document's angle is shown (its codes count from 1): another one is chosen
					assertEquals(angle - 1, angles.getSelectedIndex());
					// angle % 3 picks the next entry cyclically: code 1 (index 0) selects index 1,
					// code 3 (index 2) selects index 0; the stored code after OK is then angle % 3
					// + 1.
					angles.setSelectedIndex(angle % 3);
				}
			}
			return null;
		});
		assertTrue(clickInDialog("OK"));
		// Polled, since the new setting may reach the engine after the dialog closes.
		waitFor(() -> ApplWrapper.GetDocumentSettings(ctx).getAngle() == angle % 3 + 1);
		assertTrue(current().getDocument().isDirty());
		clickItem("action.Undo");
		// One Undo must restore the original angle code.
		assertEquals(angle, ApplWrapper.GetDocumentSettings(ctx).getAngle());
	}

	@Test
	void readOnlyDocumentComesBackReadOnly(@TempDir Path dir) throws Exception {
		File file = dir.resolve("locked.tns").toFile();
		DocController wnd = current();
		// The current document is saved and reopened so it has a file of its own to mark
		// read-only.
		wnd.getDocument().saveDocumentN(wnd.getExecContext().getId(), file.getPath());
		assertTrue(onEdt(() -> docs.openDocument(file)));
		waitFor(() -> file.equals(current().getDocument().getDocumentFile()));
		SwingUtilities.invokeLater(() -> NspireMenuBar.nspireMenuItemMap.get("action.documentPropertiesAction").doClick());
		// inDialog is null until a showing dialog holds a check box; the first one found is ticked
		// and the file is expected to come back read-only.
		waitFor(() -> onEdt(() -> StartedProgram.inDialog(JCheckBox.class)) != null);
		onEdt(() -> {
			StartedProgram.inDialog(JCheckBox.class).setSelected(true);
			return null;
		});
		assertTrue(clickInDialog("OK"));
		// Saving stores the flag in the file; closing lets the same file be opened afresh.
		clickItem("action.saveDocument");
		clickItem("action.close");
		assertTrue(onEdt(() -> docs.openDocument(file)));
		waitFor(() -> file.equals(current().getDocument().getDocumentFile()));
		assertTrue(current().getDocument().isReadOnly());
		// After reopening, both the read-only state and the flag set in the properties dialog must
		// hold.
		assertTrue(current().getDocument().isSetWillBeReadOnly());
	}

	/** The File > Recent Documents item of the file, or null. */
	static JMenuItem recent(Application app, String name) throws Exception {
		// Menu 0 of the main frame's bar is taken as File; JMenu.getItem returns null for
		// separators, hence the null check, and the first recent item whose text contains the name
		// is returned.
		return onEdt(() -> {
			JMenu file = app.getMainFrame().getJMenuBar().getMenu(0);
			for (int i = 0; i < file.getItemCount(); i++) {
				if (file.getItem(i) != null && "Recent Documents".equals(file.getItem(i).getText())) {
					JMenu recent = (JMenu) file.getItem(i);
					for (int j = 0; j < recent.getItemCount(); j++) {
						if (recent.getItem(j).getText().contains(name)) {
							return recent.getItem(j);
						}
					}
				}
			}
			return null;
		});
	}

	@Test
	void recentDocumentReopensAndAMissingOneIsDropped(@TempDir Path dir) throws Exception {
		Application app = Application.getINSTANCE();
		File file = dir.resolve("recent one.tns").toFile();
		DocController wnd = current();
		wnd.getDocument().saveDocumentN(wnd.getExecContext().getId(), file.getPath());
		clickItem("action.insertCard"); // a changed document stays open beside the recent one
		assertTrue(onEdt(() -> docs.openDocument(file)));
		clickItem("action.close");
		// Waits until no window shows the file, so it can only come back through the recent list.
		waitFor(() -> onEdt(() -> docs.getWindows().stream().noneMatch(w -> file.equals(w.getDocument().getDocumentFile()))));
		JMenuItem item = recent(app, "recent one");
		onEdt(() -> {
			// Clicked directly on the EDT, since reopening an existing file needs no dialog.
			item.doClick();
			return null;
		});
		waitFor(() -> file.equals(current().getDocument().getDocumentFile()));

		clickItem("action.close");
		// The file is deleted so its recent entry points to nothing.
		Files.delete(file.toPath());
		JMenuItem missing = recent(app, "recent one");
		// invokeLater because clicking the missing entry shows a modal dialog, which is then
		// answered with OK.
		SwingUtilities.invokeLater(missing::doClick);
		waitFor(() -> clickInDialog("OK"));
		// After the warning the entry must be dropped from Recent Documents.
		waitFor(() -> recent(app, "recent one") == null);
	}

	@Test
	void closeClosesTheCurrentDocument() throws Exception {
		clickItem("action.newDocument.handheldSize");
		// Count after the new document exists, so closing must remove exactly one window.
		int windows = onEdt(() -> docs.getWindows().size());
		clickItem("action.close");
		waitFor(() -> onEdt(() -> docs.getWindows().size()) == windows - 1);
	}
}
