/*
 * Gives a document component a two-pixel border that takes the highlight colour while the window's
 * card viewer has keyboard focus, and returns to the normal one when it loses focus.
 */
package com.ti.et.phoenix.document.view.tiledViewer;

import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.document.view.NspireDocComponent;

import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * A document shown as one tile of the tiled documents view; the active tile has a highlighted
 * border.
 */
public class NspireTileDocComponent extends NspireDocComponent {

	private static final long serialVersionUID = 1L;

	private static final Border NORMAL = BorderFactory.createLineBorder(Color.LIGHT_GRAY, 2);
	private static final Border ACTIVE = BorderFactory.createLineBorder(new Color(0x33, 0x66, 0xCC), 2);

	public NspireTileDocComponent(DocController wnd) {
		super(wnd);
		setBorder(NORMAL);
		// Without a card viewer no focus listener is added, and the border stays the normal one.
		if (wnd.getCardViewer() != null) {
			wnd.getCardViewer().addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(FocusEvent e) {
					setBorder(ACTIVE);
				}

				@Override
				public void focusLost(FocusEvent e) {
					setBorder(NORMAL);
				}
			});
		}
	}
}
