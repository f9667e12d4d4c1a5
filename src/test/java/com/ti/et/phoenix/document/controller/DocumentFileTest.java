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

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.StartedProgram;
import com.ti.et.phoenix.jni.ApplWrapper;
import com.ti.et.phoenix.jni.DocProperty;
import com.ti.et.phoenix.utils.PlatformManagement;
import com.ti.et.phoenix.utils.UserPropertyManagement;
import com.ti.et.nspirews.NspireApplication;

/**
 * File > Save As, File > Open (the chooser driven as a user does), the recent list and its thumbnail,
 * and the error dialog for a file the engine cannot read.
 */
class DocumentFileTest {

	private static NspireApplication docs;

	private static DocController current() throws Exception {
		return onEdt(() -> docs.focusManager().getCurrentDocController());
	}

	/** Runs a document action and answers its file chooser with the given file. */
	private static void runWithChooser(String action, File file) throws Exception {
		SwingUtilities.invokeLater(() -> docs.getActionManager().getAction(action).actionPerformed(null));
		waitFor(() -> chooser() != null);
		onEdt(() -> {
			JFileChooser c = chooser();
			c.setSelectedFile(file);
			c.setSelectedFiles(new File[] { file });
			c.approveSelection();
			return null;
		});
	}

	private static JFileChooser chooser() throws Exception {
		return onEdt(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					JFileChooser c = find((Container) w, JFileChooser.class);
					if (c != null) {
						return c;
					}
				}
			}
			return null;
		});
	}

	private static <T> T find(Container c, Class<T> type) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T t = find((Container) child, type);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	@Test
	void savedDocumentOpensAgainWithItsProblemsAndPages() throws Exception {
		Application app = StartedProgram.start("teacher");
		docs = (NspireApplication) app.getDocumentApp();
		onEdt(() -> {
			app.getMainFrame().getPerspectiveManager().switchPerspective(Application.NSPIRE_PERSPECTIVE);
			return null;
		});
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
		File tns = new File(saved.getPath() + ".tns");
		waitFor(() -> tns.isFile() && onEdt(() -> wnd.getDocument().isSavedFile()));
		assertTrue(onEdt(wnd::getTitle).startsWith("lesson"), wnd.getTitle());
		assertFalse(wnd.getDocument().isDirty());
		assertEquals(tns.getAbsolutePath(), new File(docs.getDocumentRecentManager().getRecentDocuments().getFirst()).getAbsolutePath());
		assertTrue(new File(PlatformManagement.getApplicationPreferencesFolder(), "RecentImages/image1.jpg").isFile());

		// close it, then open it again through File > Open
		onEdt(() -> {
			wnd.close();
			return null;
		});
		runWithChooser("action.openDocument", tns);
		waitFor(() -> current() != null && current() != wnd && tns.equals(current().getDocument().getDocumentFile()));
		long ctx2 = current().getExecContext().getId();
		assertEquals(2, DocProperty.getProperty(ctx2, 5));
		assertEquals(2, DocProperty.getProperty(ctx2, 1, 6));
		assertEquals(1, DocProperty.getProperty(ctx2, 2, 6));
		assertEquals(tns.getParent(), new File(docs.getParentApp().getOpenSaveDirLocation()).getPath());

		// a file the engine cannot read: the program's error dialog, no new window
		Path bad = Files.writeString(StartedProgram.home().resolve("broken.tns"), "not a document");
		int windows = docs.getDocumentCount();
		runWithChooser("action.openDocument", bad.toFile());
		waitFor(() -> onEdt(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && find((Container) w, JOptionPane.class) != null) {
					return true;
				}
			}
			return false;
		}));
		assertEquals(windows, docs.getDocumentCount());
	}
}
