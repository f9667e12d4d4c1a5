package com.ti.et.phoenix.smartview.view;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;

import javax.swing.JComponent;

/**
 * Glass laid over the emulated handheld. When the keypad is ghosted it is raised above the
 * picture: it veils it and takes the mouse clicks, so the keys cannot be pressed.
 */
public class NspireEmulatorGlass extends JComponent {

	private static final long serialVersionUID = 3361305373577914391L;

	/**
	 * White at alpha 110 of 255, so the veil covers the keypad at about 43 percent.
	 */
	private static final Color VEIL = new Color(255, 255, 255, 110);

	public NspireEmulatorGlass() {
		// Not opaque, so the keypad below stays visible through the veil.
		setOpaque(false);
		// A listener makes the glass take the mouse events instead of the picture below it.
		addMouseListener(new MouseAdapter() {
		});
	}

	@Override
	protected void paintComponent(Graphics g) {
		g.setColor(VEIL);
		g.fillRect(0, 0, getWidth(), getHeight());
	}
}
