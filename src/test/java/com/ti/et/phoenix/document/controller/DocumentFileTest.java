/*
 * Drives the started teacher program through File > Save As, File > Open from the welcome screen
 * and from the menu action, the welcome screen's recent list, and a Save As over an existing file.
 * It checks engine document properties, the recent list and the thumbnail files. The tests run in
 * @Order order and share the static docs field, which only the Order(1) test sets; later tests
 * also build on the files and recent entries earlier ones leave. Each chooser is answered by
 * queuing the user step with invokeLater and then calling StartedProgram.answerChooser from the
 * test thread. Component searches go depth first and return the first match or null.
 */
package com.ti.et.phoenix.document.controller;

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

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import com.ti.et.phoenix.WelcomeScreen.UI.WelcomeDialog;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.StartedProgram;
import com.ti.et.phoenix.content.view.WrappingLinkLabel;
import com.ti.et.phoenix.jni.ApplWrapper;
import com.ti.et.phoenix.jni.DocProperty;
import com.ti.et.phoenix.utils.MessageUtils;
import com.ti.et.phoenix.utils.PlatformManagement;
import com.ti.et.nspirews.NspireApplication;

/**
 * File > Save As, File > Open (the chooser driven as a user does), the recent list and its thumbnail,
 * and the error dialog for a file the engine cannot read.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class DocumentFileTest {

	/**
	 * Set only by the Order(1) test, so the other tests depend on running after it.
	 */
	private static NspireApplication docs;

	/**
	 * Read on the event thread; the waits check for null because there may be no focused document
	 * controller, for example while only the welcome screen shows.
	 */
	private static DocController current() throws Exception {
		return onEdt(() -> docs.focusManager().getCurrentDocController());
	}

	/** Runs a document action and answers its file chooser with the given file. */
	private static void runWithChooser(String action, File file) throws Exception {
		answerChooser(() -> docs.getActionManager().getAction(action).actionPerformed(null), file);
	}

	/**
	 * invokeLater returns at once, so the user step runs later on the event thread while this
	 * thread goes on to answer the chooser that step opens; the step must be queued before the
	 * answer is attempted.
	 */
	private static void answerChooser(Runnable user, File file) throws Exception {
		SwingUtilities.invokeLater(user);
		StartedProgram.answerChooser(file);
	}

	/**
	 * Only a showing WelcomeDialog counts, so a hidden one gives null; callers run it inside
	 * onEdt.
	 */
	private static WelcomeDialog welcome() {
		for (Window w : Window.getWindows()) {
			if (w instanceof WelcomeDialog && w.isShowing()) {
				return (WelcomeDialog) w;
			}
		}
		return null;
	}

	/** A welcome-screen launcher: a button whose action command is its plain text. */
	static AbstractButton launcher(Container c, String command) {
		// A matching child is returned before its own children are searched; buttons are
		// containers too, so a non-matching button is still searched.
		for (Component child : c.getComponents()) {
			if (child instanceof AbstractButton && command.equals(((AbstractButton) child).getActionCommand())) {
				return (AbstractButton) child;
			}
			AbstractButton b = child instanceof Container ? launcher((Container) child, command) : null;
			if (b != null) {
				return b;
			}
		}
		return null;
	}

	/** A recent-document link of the welcome screen, by file name. */
	private static WrappingLinkLabel recent(Container c, String name) {
		// Matches getRealText against the bare file name, such as "first.tns", so two recent
		// entries with the same name in different folders give whichever comes first in
		// depth-first order.
		for (Component child : c.getComponents()) {
			WrappingLinkLabel l = child instanceof WrappingLinkLabel && name.equals(((WrappingLinkLabel) child).getRealText())
					? (WrappingLinkLabel) child : child instanceof Container ? recent((Container) child, name) : null;
			if (l != null) {
				return l;
			}
		}
		return null;
	}

	/**
	 * Opens an empty document, runs an engine command on it, then Save As with the name without
	 * extension; the wait expects the program to add ".tns", so "first" ends as first.tns in the
	 * home folder, which is returned once the file exists and the document reports itself saved.
	 */
	private static File saveNewDocument(String name) throws Exception {
		onEdt(() -> {
			docs.openDocument(null);
			ApplWrapper.DoCommand(docs.focusManager().getCurrentDocController().getExecContext().getId(), 2200, 2202);
			return null;
		});
		// Taken right after the new document opens, so the wait below checks this document's saved
		// state.
		DocController wnd = current();
		File tns = StartedProgram.home().resolve(name + ".tns").toFile();
		runWithChooser("action.saveAs", StartedProgram.home().resolve(name).toFile());
		waitFor(() -> tns.isFile() && onEdt(() -> wnd.getDocument().isSavedFile()));
		return tns;
	}

	private static void closeAllAndWaitForWelcome() throws Exception {
		onEdt(() -> {
			// Iterates over a copy because closing a window can change the list being iterated.
			for (DocController w : new java.util.ArrayList<>(docs.getWindows())) {
				w.close();
			}
			return null;
		});
		waitFor(() -> onEdt(() -> welcome() != null));
	}

	@Test
	@Order(2)
	void recentDocumentsOpenFromTheWelcomeScreenWithTheirThumbnails() throws Exception {
		// Recent-document thumbnails are kept as image1.jpg, image2.jpg and so on under the
		// preferences folder, numbered by recent-list position as the assertions below expect.
		File images = new File(PlatformManagement.getApplicationPreferencesFolder(), "RecentImages");
		File one = saveNewDocument("first");
		// Read before the second save, so the timestamp can identify the same thumbnail after it
		// moves to image2.jpg.
		long firstImage = new File(images, "image1.jpg").lastModified();
		File two = saveNewDocument("second");
		// Newest first: "second" at index 0, "first" at index 1.
		assertEquals(two.getAbsolutePath(), docs.getDocumentRecentManager().getRecentDocuments().get(0));
		assertEquals(one.getAbsolutePath(), docs.getDocumentRecentManager().getRecentDocuments().get(1));
		// the older thumbnail moved one slot down
		assertEquals(firstImage, new File(images, "image2.jpg").lastModified());

		closeAllAndWaitForWelcome();
		// The click goes through invokeLater; the wait passes once the focused document's file is
		// first.tns.
		SwingUtilities.invokeLater(() -> recent(welcome(), "first.tns").doClick());
		waitFor(() -> current() != null && one.equals(current().getDocument().getDocumentFile()));

		// a recent file that is gone: the user is told and it leaves the list
		Files.delete(two.toPath());
		closeAllAndWaitForWelcome();
		SwingUtilities.invokeLater(() -> recent(welcome(), "second.tns").doClick());
		// clickInDialog is retried until a dialog with an OK button is there to click.
		waitFor(() -> StartedProgram.clickInDialog("OK"));
		// Removal is waited for on the event thread because it can follow the OK click.
		waitFor(() -> onEdt(() -> !docs.getDocumentRecentManager().getRecentDocuments().contains(two.getAbsolutePath())));
		assertTrue(docs.getDocumentRecentManager().getRecentDocuments().contains(one.getAbsolutePath()));
	}

	@Test
	@Order(1)
	void savedDocumentOpensAgainWithItsProblemsAndPages() throws Exception {
		// This test starts the program, and its Order(1) makes it run first so that docs is set
		// for the others.
		Application app = StartedProgram.startPastWelcome("teacher", true);
		docs = (NspireApplication) app.getDocumentApp();
		DocController wnd = current();
		long ctx = wnd.getExecContext().getId();
		// Graphs on 1.1, Notes on 1.2, a new problem with Geometry on 2.1
		onEdt(() -> {
			ApplWrapper.DoCommand(ctx, 2200, 2201);
			ApplWrapper.DoCommand(ctx, 2000, 0);
			ApplWrapper.DoCommand(ctx, 2200, 2203);
			ApplWrapper.DoCommand(ctx, 2005, 0);
			ApplWrapper.DoCommand(ctx, 2200, 2214);
			return null;
		});
		assertEquals(2, DocProperty.getProperty(ctx, 5));
		assertEquals(3, DocProperty.getProperty(ctx, 1));

		File saved = StartedProgram.home().resolve("lesson").toFile();
		runWithChooser("action.saveAs", saved);
		// The chooser was given "lesson" without extension; the saved file is expected beside it
		// as lesson.tns.
		File tns = new File(saved.getPath() + ".tns");
		waitFor(() -> tns.isFile() && onEdt(() -> wnd.getDocument().isSavedFile()));
		assertTrue(onEdt(wnd::getTitle).startsWith("lesson"), wnd.getTitle());
		assertFalse(wnd.getDocument().isDirty());
		// The saved file heads the recent list; both sides are made absolute before comparison.
		assertEquals(tns.getAbsolutePath(), new File(docs.getDocumentRecentManager().getRecentDocuments().getFirst()).getAbsolutePath());
		assertTrue(new File(PlatformManagement.getApplicationPreferencesFolder(), "RecentImages/image1.jpg").isFile());

		// close it, then open it again through File > Open
		onEdt(() -> {
			wnd.close();
			return null;
		});
		// with no document left the welcome screen comes back; its "Open" opens the chooser
		waitFor(() -> onEdt(() -> app.getWelcomeManager().isDialogActive() && welcome() != null));
		// The welcome screen's Open button is found by the action command equal to this localized
		// message; its click runs on the event thread through answerChooser's invokeLater.
		answerChooser(() -> launcher(welcome(), MessageUtils.lookupMessage("action.programEditorOpen.text")).doClick(), tns);
		// current() != wnd keeps the closed controller from satisfying the wait.
		waitFor(() -> current() != null && current() != wnd && tns.equals(current().getDocument().getDocumentFile()));
		long ctx2 = current().getExecContext().getId();
		assertEquals(2, DocProperty.getProperty(ctx2, 5));
		assertEquals(2, DocProperty.getProperty(ctx2, 1, 6));
		assertEquals(1, DocProperty.getProperty(ctx2, 2, 6));
		// Opening through the chooser records the file's folder as the program's open/save
		// directory.
		assertEquals(tns.getParent(), new File(docs.getParentApp().getOpenSaveDirLocation()).getPath());

		// a file the engine cannot read: the program's error dialog, no new window
		Path bad = Files.writeString(StartedProgram.home().resolve("broken.tns"), "not a document");
		// Counted before the attempt so the assertion afterwards shows no document window was
		// added.
		int windows = docs.getDocumentCount();
		runWithChooser("action.openDocument", bad.toFile());
		String title = MessageUtils.lookupMessage("Error.OpenDocument.invalidFileFormatTitle");
		// The error dialog is recognised by its localized title among showing JDialogs.
		waitFor(() -> onEdt(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) {
					return true;
				}
			}
			return false;
		}));
		assertEquals(windows, docs.getDocumentCount());
		// Dismissing it leaves no dialog open over the next test.
		waitFor(() -> StartedProgram.clickInDialog("OK"));
	}

	@Test
	@Order(3)
	void saveAsFromAReadOnlyDocumentReplacesAWritableFile() throws Exception {
		// Two small text documents whose page lines differ, the first marked readonly, so the
		// target's content afterwards shows which document was written to it.
		Path ro = Files.writeString(StartedProgram.home().resolve("locked.tns"), "DOCUMENT-STANDIN\nreadonly\nproblem\npage 2201 0\n");
		Path target = Files.writeString(StartedProgram.home().resolve("copy.tns"), "DOCUMENT-STANDIN\nproblem\npage 2202 0\n");
		runWithChooser("action.openDocument", ro.toFile());
		waitFor(() -> current() != null && ro.toFile().equals(current().getDocument().getDocumentFile()));
		DocController wnd = current();
		assertTrue(wnd.getDocument().isReadOnly());
		// the target exists and is writable: the user confirms replacing it
		runWithChooser("action.saveAs", target.toFile());
		// Replacing an existing file asks for confirmation; "Yes" lets the save go ahead.
		waitFor(() -> StartedProgram.clickInDialog("Yes"));
		// Passes when the target holds the source's page line and the window's document now points
		// at the target file.
		waitFor(() -> Files.readString(target).contains("page 2201") && target.toFile().equals(wnd.getDocument().getDocumentFile()));
	}
}
