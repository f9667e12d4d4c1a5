/*
 * Builds a non-modal dialog over the main window, with a bold title and a wrapped, read-only text,
 * all from resource messages. Closing the window does not hide it. Each close attempt instead
 * opens a StartUpDialogs confirmation placed over the screen. The parent frame is kept so callers
 * can reach the main window through the screen.
 */
package com.ti.et.phoenix.app.controller.version;

import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

/**
 * The classroom start-up screen shown on the first start after an installation: it tells the
 * teacher to bring the handhelds up to date. Closing it asks whether to stop.
 */
public class StartUpScreen extends JDialog {
	private static final long serialVersionUID = 1L;

	private static final Dimension SIZE = new Dimension(600, 420);

	private final JFrame parentFrame;

	public StartUpScreen(JFrame parentFrame, final IResourceManagement resourceManagement) {
		// The false argument makes the dialog non-modal, so the main window stays usable while it
		// shows.
		super(parentFrame, resourceManagement.lookupMessage("app.startUpScreen.windowTitle"), false);
		this.parentFrame = parentFrame;

		JPanel panel = new JPanel(new BorderLayout(0, 12));
		panel.setBackground(Color.WHITE);
		panel.setBorder(BorderFactory.createEmptyBorder(24, 24, 24, 24));
		JLabel title = new JLabel(resourceManagement.lookupMessage("app.startUpScreen.title"));
		title.setFont(title.getFont().deriveFont(Font.BOLD, 18f));
		JTextArea text = new JTextArea(resourceManagement.lookupMessage("app.startUpScreen.text"));
		text.setEditable(false);
		text.setLineWrap(true);
		text.setWrapStyleWord(true);
		// The text area is not opaque, so the panel's white background shows through it.
		text.setOpaque(false);
		panel.add(title, BorderLayout.NORTH);
		panel.add(text, BorderLayout.CENTER);
		setContentPane(panel);

		setPreferredSize(SIZE);
		// With DO_NOTHING_ON_CLOSE the window stays open on a close attempt until other code hides
		// or disposes it.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				// A new confirmation is built on each close attempt, with this screen as its
				// owner.
				StartUpDialogs confirm = new StartUpDialogs(StartUpScreen.this, resourceManagement);
				confirm.setLocationRelativeTo(StartUpScreen.this);
				confirm.setVisible(true);
			}
		});
		// pack sizes the window from the 600-by-420 preferred size. Centering runs after pack so
		// it uses the final size.
		pack();
		setLocationRelativeTo(parentFrame);
	}

	/**
	 * @return the main window the screen belongs to
	 */
	public JFrame getParentFrame() {
		return parentFrame;
	}
}
