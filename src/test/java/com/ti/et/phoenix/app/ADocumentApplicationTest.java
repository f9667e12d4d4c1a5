package com.ti.et.phoenix.app;

import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static com.ti.et.phoenix.app.StartedProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.jni.DocProperty;
import com.ti.et.phoenix.utils.UserPropertyManagement;

/**
 * Open documents: a document named on the command line opens in the Documents workspace;
 * opening it again brings the same window back; a second start hands its document to this program.
 * Also the workspace services other parts use.
 */
class ADocumentApplicationTest {

	/**
	 * All tests share one program, started with this file as its argument.
	 */
	private static File file;
	private static Application app;

	@BeforeAll
	static void start() throws Exception {
		// A two-page document in the engine's file format.
		file = Files.writeString(Files.createTempDirectory("docs").resolve("Lesson.tns"),
				"DOCUMENT-STANDIN\nproblem\npage 1 0\npage 1 0\n").toFile();
		// Without CAS: the open-file port of this edition is not one the other test programs listen on.
		System.setProperty("app.cas", "false");
		app = StartedProgram.start("teacher", file.getPath());
	}

	@Test
	void commandLineDocumentOpensOnceInTheDocumentsWorkspace() throws Exception {
		ADocumentApplication docs = (ADocumentApplication) app.getDocumentApp();
		// The command-line file opens some time after start returns, so the test polls.
		waitFor(() -> onEdt(() -> docs.checkFileAlreadyOpen(file)));
		assertEquals(Application.NSPIRE_PERSPECTIVE,
				onEdt(app.getMainFrame().getPerspectiveManager()::getCurrentPerspectiveKey));
		DocController wnd = onEdt(() -> docs.getDocumentForFile(file).getWnd());
		assertTrue(wnd.getDocument().isSavedFile());
		// The file holds two pages, so the engine reports 2 for key 1.
		assertEquals(2, DocProperty.getProperty(wnd.getExecContext().getId(), 1));

		// Opening it again only brings its window to the front (nothing new opened).
		int count = onEdt(docs::getWindowCount);
		// The call returns false when the file is already open.
		assertFalse(onEdt(() -> docs.openDocument(file)));
		assertEquals(count, onEdt(docs::getWindowCount));
		// The same window object is still found under its name.
		assertSame(wnd, onEdt(() -> docs.getWindowFromName(wnd.getName())));
		// A forced reopen replaces the window.
		assertTrue(onEdt(() -> docs.forceReopenDocument(file)));
		assertEquals(count, onEdt(docs::getWindowCount));
		// The window count stays the same, but the file now has a different window object.
		assertNotSame(wnd, onEdt(() -> docs.getDocumentForFile(file).getWnd()));
		// An unopened file in the same folder is not reported as open; the check goes by file, not
		// by folder.
		assertFalse(onEdt(() -> docs.checkFileAlreadyOpen(new File(file.getParentFile(), "Other.tns"))));
	}

	@Test
	@SuppressWarnings("removal")
	void secondStartHandsItsDocumentToTheRunningProgram() throws Exception {
		// Written next to the first file, in the same temporary folder.
		File second = Files.writeString(file.toPath().resolveSibling("Second.tns"),
				"DOCUMENT-STANDIN\nproblem\npage 1 0\n").toFile();
		int port = Application.getOpenFileListenerPort();
		// The test waits until the running program accepts connections on its port. Each probe
		// socket is closed at once; only a successful connect counts.
		waitFor(() -> {
			try (Socket listening = new Socket(InetAddress.getLoopbackAddress(), port)) {
				return true;
			} catch (IOException e) {
				return false;
			}
		});
		// From here, exit calls are recorded instead of ending the JVM.
		List<Integer> exits = StartedProgram.catchExits();
		try {
			// The second start runs in this JVM on the test thread and ends with an exit.
			Application.main(new String[] { second.getPath() });
		} catch (SecurityException e) {
			// the second start ended
		} finally {
			// Cleared so that exits in later tests are not caught.
			System.setSecurityManager(null);
		}
		// Exactly one exit, with status 0.
		assertEquals(List.of(0), exits);
		// The document opens in this program, so the listener was this program's.
		ADocumentApplication docs = (ADocumentApplication) app.getDocumentApp();
		waitFor(() -> onEdt(() -> docs.checkFileAlreadyOpen(second)));
	}

	@Test
	void workspaceServices() throws Exception {
		ADocumentApplication docs = (ADocumentApplication) app.getDocumentApp();
		// The wrap-round checks also hold with a single window, where first and last are the same
		// window.
		String first = onEdt(() -> docs.getWindows().firstElement().getName());
		String last = onEdt(() -> docs.getWindows().lastElement().getName());
		// Previous and next window wrap round.
		assertEquals(first, onEdt(() -> docs.getNextWindow(last)));
		assertEquals(last, onEdt(() -> docs.getPrevWindow(first)));

		// Default page size: handheld unless stored as computer.
		onEdt(() -> {
			docs.updateIntendedPageSize();
			return null;
		});
		assertEquals(3, docs.getIntendedSize());
		assertEquals("handheld", UserPropertyManagement.getUserProperty("defaultPageSize"));
		// The changed property takes effect only after updateIntendedPageSize runs again.
		UserPropertyManagement.setUserProperty("defaultPageSize", "computer");
		onEdt(() -> {
			docs.updateIntendedPageSize();
			return null;
		});
		assertEquals(4, docs.getIntendedSize());
	}
}
