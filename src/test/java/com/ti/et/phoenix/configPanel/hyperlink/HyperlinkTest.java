/*
 * Builds a Hyperlink in a visible frame, its pane starting with "See " before the link is created,
 * then sends synthetic mouse clicks at character offsets and searches every showing window for a
 * visible tool tip. Offset 1 lies inside "See " and offset 5 lies past its four characters, on the
 * link.
 */
package com.ti.et.phoenix.configPanel.hyperlink;

import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JTextPane;
import javax.swing.JToolTip;

import org.junit.jupiter.api.Test;

import com.ti.et.phoenix.gui.PhxPanel;

/** A click on the link text of a Hyperlink shows its balloon tip; a click on other text does not. */
class HyperlinkTest {

	/**
	 * Depth-first search that returns the first showing JToolTip below the container, or null.
	 */
	private static JToolTip tip(Container c) {
		for (Component child : c.getComponents()) {
			JToolTip t = child instanceof JToolTip && child.isShowing() ? (JToolTip) child
					: child instanceof Container ? tip((Container) child) : null;
			if (t != null) {
				return t;
			}
		}
		return null;
	}

	private static String shownTip() {
		for (Window w : Window.getWindows()) {
			JToolTip t = w.isShowing() ? tip(w) : null;
			if (t != null) {
				return t.getTipText();
			}
		}
		return null;
	}

	private static void click(JTextPane pane, int offset) throws Exception {
		Rectangle r = pane.modelToView(offset);
		// Clicks one pixel right of the character's left edge and halfway down its line, so the
		// hit lands on that character; one click, no popup trigger.
		pane.dispatchEvent(new MouseEvent(pane, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
				r.x + 1, r.y + r.height / 2, 1, false));
	}

	@Test
	void clickingTheLinkShowsItsTip() throws Exception {
		Hyperlink link = onEdt(() -> {
			PhxPanel parent = new PhxPanel();
			Hyperlink h = new Hyperlink(parent);
			h.getTextPane().setText("See ");
			h.createHyperlinkDialog("more", "Drag a point to move it.");
			JFrame frame = new JFrame();
			frame.add(h);
			frame.setSize(300, 120);
			frame.setVisible(true);
			return h;
		});
		onEdt(() -> {
			click(link.getTextPane(), 1);
			return null;
		});
		assertNull(onEdt(HyperlinkTest::shownTip));
		onEdt(() -> {
			click(link.getTextPane(), 5);
			return null;
		});
		assertEquals("Drag a point to move it.", onEdt(HyperlinkTest::shownTip));
	}
}
