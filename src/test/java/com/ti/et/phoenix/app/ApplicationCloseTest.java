package com.ti.et.phoenix.app;

import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static com.ti.et.phoenix.app.StartedProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.ti.et.phoenix.utils.UserPropertyManagement;

/**
 * Close the program with the window's close box: cancelling the save prompt keeps it open;
 * otherwise the user properties are saved and the program exits with 0. The exit is caught so that the test JVM lives on.
 * The window's bounds at the close are kept, and a restart in the same home comes up with them. Without a window
 * manager AWT may go on reporting a new window at 0,0 wherever it stands, so the restart is checked by its size.
 */
class ApplicationCloseTest {

	@Test
	@SuppressWarnings("removal")
	void closeBoxSavesTheUserPropertiesAndExits() throws Exception {
		Application app = StartedProgram.startPastWelcome("teacher", true);
		// Exits are recorded from here on; the finally block clears this again.
		List<Integer> exits = StartedProgram.catchExits();
		// Bounds that the stored property and the restart are compared against.
		Rectangle moved = new Rectangle(90, 70, 900, 600);
		try {
			// A changed document: cancelling its save prompt keeps the program open.
			onEdt(() -> {
				// An inserted page leaves the document changed, so closing the window prompts to
				// save it.
				app.getDocumentApp().getActionManager().getAction("action.insertCard").actionPerformed(null);
				return null;
			});
			JFrame frame = app.getMainFrame();
			onEdt(() -> {
				frame.setBounds(moved);
				return null;
			});
			// The close is queued on the event thread, so this thread stays free to answer the
			// prompt.
			SwingUtilities.invokeLater(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
			waitFor(() -> StartedProgram.clickInDialog("Cancel"));
			assertTrue(onEdt(frame::isShowing));
			assertEquals(List.of(), exits);
			// Still null after Cancel, because cancelling stops the close before the run time is
			// stored.
			assertEquals(null, UserPropertyManagement.getUserProperty("totalRunTime"));

			SwingUtilities.invokeLater(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
			// No declines saving the document and lets the close go on.
			waitFor(() -> StartedProgram.clickInDialog("No"));
			waitFor(() -> !exits.isEmpty());
		} finally {
			System.setSecurityManager(null);
		}
		assertEquals(List.of(0), exits);
		assertEquals("2", UserPropertyManagement.getUserProperty("layout_version"));
		assertEquals(Application.NSPIRE_PERSPECTIVE, UserPropertyManagement.getUserProperty("perspective"));
		assertNotNull(UserPropertyManagement.getUserProperty("lastOpenSaveDir"));
		assertTrue(Long.parseLong(UserPropertyManagement.getUserProperty("totalRunTime")) > 0);
		assertNotNull(UserPropertyManagement.getUserProperty("totalShutdownTime"));

		// Stored as x, y, width, height.
		assertArrayEquals(new int[] { 90, 70, 900, 600 }, UserPropertyManagement.getIntArray("windowBounds"));

		// Restarted in the same JVM and home, so it reads the properties just saved.
		Application.main(new String[0]);
		// The restart installs a new instance in place of the old one.
		waitFor(() -> Application.getINSTANCE() != app && Application.getINSTANCE().getMainFrame().isShowing());
		waitFor(() -> moved.getSize().equals(onEdt(Application.getINSTANCE().getMainFrame()::getSize)));
	}
}
