package com.ti.et.phoenix.app;

import static com.ti.et.phoenix.app.StartedProgram.clickInDialog;
import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static com.ti.et.phoenix.app.StartedProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.ti.et.phoenix.app.analytics.AnalyticsManager;
import com.ti.et.phoenix.utils.UserPropertyManagement;

/**
 * Analytics opt-in: the first-run answer is stored; Help > Product improvement changes it, and
 * the next start then uses the stored choice without asking and gets a client id; a question closed
 * without an answer keeps the stored choice.
 */
class AnalyticsManagerTest {

	@Test
	void optInIsStoredAndEnablesAnalyticsOnTheNextCheck() throws Exception {
		Application app = StartedProgram.startPastWelcome("teacher", false);
		// The first-run answer is stored as the string "false", and there is no client id yet.
		assertEquals("false", UserPropertyManagement.getUserProperty("analytics.userenabled"));
		assertFalse(AnalyticsManager.analyticsEnabled);
		assertEquals(null, UserPropertyManagement.getUserProperty("analytics.cid"));

		// The action is queued on the event thread so that this thread can click Yes while the
		// question is showing.
		SwingUtilities.invokeLater(() -> app.getActionManager().getAction("action.productImprovements").actionPerformed(null));
		waitFor(() -> clickInDialog("Yes"));
		// The answer is stored after the click, not during it, so the test polls.
		waitFor(() -> "true".equals(UserPropertyManagement.getUserProperty("analytics.userenabled")));

		// What Application.run does at the next start: no dialog, the stored choice is used.
		AnalyticsManager.checkForAnalyticsSetting(app.getMainFrame(), app.getResourceManager(), false);
		assertTrue(AnalyticsManager.analyticsEnabled);
		AnalyticsManager.initAnalytics(app.getMainFrame());
		// fromString throws unless the stored client id is a valid UUID, which fails the test.
		UUID.fromString(UserPropertyManagement.getUserProperty("analytics.cid"));

		// A classroom first launch asks again; closing the question without an answer keeps the
		// stored choice.
		AnalyticsManager.analyticsEnabled = false;
		AtomicBoolean asked = new AtomicBoolean();
		// With true the call shows the question. asked is set only once the call returns, that is,
		// after the dialog closes.
		SwingUtilities.invokeLater(() -> {
			AnalyticsManager.checkForAnalyticsSetting(app.getMainFrame(), app.getResourceManager(), true);
			asked.set(true);
		});
		waitFor(() -> onEdt(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && "Product Improvement".equals(((JDialog) w).getTitle())) {
					// WINDOW_CLOSING acts like the close box: the dialog closes without any answer
					// button being pressed.
					w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
					return true;
				}
			}
			return false;
		}));
		// The test waits for the call to return before checking what it left behind.
		waitFor(asked::get);
		assertTrue(AnalyticsManager.analyticsEnabled);
		assertEquals("true", UserPropertyManagement.getUserProperty("analytics.userenabled"));
	}
}
