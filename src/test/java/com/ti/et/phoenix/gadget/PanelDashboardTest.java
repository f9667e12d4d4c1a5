/*
 * Builds a PanelDashboard in a plain frame with one gadget under a message key, then checks the
 * gadget's title button shows the key's ".title" message and that clicking it hides the content.
 * It then hides and shows the gadget again and checks it comes back still collapsed. All building
 * and driving of Swing objects happens on the event thread through onEdt.
 */
package com.ti.et.phoenix.gadget;

import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

import com.ti.et.phoenix.app.StartedProgram;
import com.ti.et.resourceManagement.exports.IResourceManagement;
import com.ti.et.phoenix.utils.MessageUtils;

/** A dashboard gadget is titled from its key; the user collapses it, and it comes back collapsed after being hidden. */
class PanelDashboardTest {

	/**
	 * The gadget's key; its title is looked up as KEY + ".title".
	 */
	private static final String KEY = "manageHH.notification";

	/**
	 * Depth-first search for the first CollapsiblePaneGadget below the container, or null.
	 */
	private static CollapsiblePaneGadget pane(Container c) {
		for (Component child : c.getComponents()) {
			CollapsiblePaneGadget p = child instanceof CollapsiblePaneGadget ? (CollapsiblePaneGadget) child
					: child instanceof Container ? pane((Container) child) : null;
			if (p != null) {
				return p;
			}
		}
		return null;
	}

	@Test
	void gadgetKeepsItsCollapsedStateWhenShownAgain() throws Exception {
		IResourceManagement rm = StartedProgram.start("teacher").getResourceManager();
		JLabel content = new JLabel("tools");
		PanelDashboard dashboard = onEdt(() -> {
			PanelDashboard d = new PanelDashboard(rm, "dash", "Dash", true);
			d.addGadget(KEY, content);
			JFrame frame = new JFrame();
			frame.add(d);
			frame.setSize(300, 300);
			frame.setVisible(true);
			return d;
		});
		assertTrue(dashboard.containsGadgetComponent(KEY));
		// The pane's first child is taken as its title button; the cast fails if another component
		// comes first.
		JButton title = onEdt(() -> (JButton) pane(dashboard).getComponent(0));
		assertEquals(MessageUtils.lookupMessage(KEY + ".title"), title.getText());
		assertTrue(onEdt(content::isShowing));

		onEdt(() -> {
			title.doClick();
			return null;
		});
		// The content stops showing because the pane collapsed, not because it was removed.
		assertFalse(onEdt(content::isShowing));

		onEdt(() -> {
			dashboard.showMyGadget(KEY, false, 0, 0);
			return null;
		});
		// Hiding removes the gadget's component from the dashboard.
		assertFalse(dashboard.containsGadgetComponent(KEY));
		onEdt(() -> {
			dashboard.showMyGadget(KEY, true, 0, 0);
			// validate lays out the re-added pane before its collapsed state is read.
			dashboard.validate();
			return null;
		});
		assertTrue(dashboard.containsGadgetComponent(KEY));
		assertTrue(onEdt(() -> pane(dashboard).isCollapsed()));
	}
}
