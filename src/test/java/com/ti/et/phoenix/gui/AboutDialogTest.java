/*
 * Opens Help > About in the started program and joins the text of every label in the dialog to
 * find the app title, the trial marker and the build version. It then checks that no label or
 * scroll pane is clipped and that the OK button closes the dialog. The action is started with
 * invokeLater so the test thread is not held while the dialog is up; reads of the dialog run on
 * the event thread.
 */
package com.ti.et.phoenix.gui;

import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static com.ti.et.phoenix.app.StartedProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.ProductConfig;
import com.ti.et.phoenix.app.StartedProgram;
import com.ti.et.phoenix.utils.MessageUtils;

/**
 * Help > About: the app name, marked as a trial (the licence check refuses), the build, all shown whole
 * (the background image gives the dialog its size); OK closes it.
 */
class AboutDialogTest {

	private static AboutDialog showing() {
		for (Window w : Window.getWindows()) {
			if (w instanceof AboutDialog && w.isShowing()) {
				return (AboutDialog) w;
			}
		}
		return null;
	}

	/**
	 * Collects the text of every JLabel at any depth, one per line, so the contains checks find
	 * each item whichever panel holds it.
	 */
	private static String labels(Container c) {
		StringBuilder sb = new StringBuilder();
		for (Component child : c.getComponents()) {
			if (child instanceof JLabel) {
				sb.append(((JLabel) child).getText()).append('\n');
			}
			if (child instanceof Container) {
				sb.append(labels((Container) child));
			}
		}
		return sb.toString();
	}

	/** Whether every label and the copyright box below the container lie wholly inside the dialog. */
	private static boolean shownWhole(Container c) {
		// A component counts as whole when its visible rectangle is as large as the component: a
		// 200x20 label with only 150 pixels inside the dialog has a 150x20 visible rectangle, so
		// the result is false.
		for (Component child : c.getComponents()) {
			if ((child instanceof JLabel || child instanceof JScrollPane)
					&& !((JComponent) child).getVisibleRect().getSize().equals(child.getSize())) {
				return false;
			}
			// Children are searched at any depth, so a clipped label inside a nested panel also
			// fails the check.
			if (child instanceof Container && !shownWhole((Container) child)) {
				return false;
			}
		}
		return true;
	}

	@Test
	void aboutShowsATrialOfThisBuild() throws Exception {
		Application app = StartedProgram.startPastWelcome("teacher", false);
		SwingUtilities.invokeLater(() -> app.getActionManager().getAction("action.about").actionPerformed(null));
		waitFor(() -> onEdt(() -> showing() != null));
		String text = onEdt(() -> labels(showing()));
		assertTrue(text.contains(ProductConfig.getAppTitle()), text);
		assertTrue(text.contains(MessageUtils.lookupMessage("app.versionType.trial")), text);
		assertTrue(text.contains(Application.getApplicationVersion()), text);
		assertTrue(onEdt(() -> shownWhole(showing())));
		waitFor(() -> StartedProgram.clickInDialog(MessageUtils.lookupMessage("about.ok")));
		// After OK no showing AboutDialog is left.
		assertTrue(onEdt(() -> showing() == null));
	}
}
