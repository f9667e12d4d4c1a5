package com.ti.et.phoenix.gui;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;

/**
 * A small window over the main window showing a message and a progress bar, for work done on
 * the event thread (it paints at once).
 */
public class ProgressBarWindow extends JWindow {
	private static final long serialVersionUID = 1L;

	private final JLabel message = new JLabel(" ");
	/**
	 * The range is 0 to 100, so values are percentages.
	 */
	private final JProgressBar bar = new JProgressBar(0, 100);

	/**
	 * @param owner the window it is centred on
	 * @param value the starting value (0 to 100)
	 * @param indeterminate true for a bar that only shows activity
	 */
	public ProgressBarWindow(Frame owner, int value, boolean indeterminate) {
		super(owner);
		JPanel panel = new JPanel(new BorderLayout(0, 8));
		panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
				BorderFactory.createEmptyBorder(12, 16, 12, 16)));
		bar.setValue(value);
		// While indeterminate, the bar shows activity and not the value.
		bar.setIndeterminate(indeterminate);
		panel.add(message, BorderLayout.NORTH);
		panel.add(bar, BorderLayout.CENTER);
		setContentPane(panel);
		// Fixed size: a long message is cut short rather than widening the window.
		setSize(360, 80);
		// Centred after sizing, because the position depends on the size.
		setLocationRelativeTo(owner);
	}

	/**
	 * Shows the value and message and paints them at once.
	 *
	 * @param value the value (0 to 100)
	 * @param text the message
	 */
	public void updateImmediately(int value, String text) {
		bar.setValue(value);
		message.setText(text);
		if (!isVisible()) {
			setVisible(true);
		}
		// paintImmediately paints now instead of queueing a repaint. The update therefore shows
		// even while the event thread is busy with the work.
		JComponent content = (JComponent) getContentPane();
		content.paintImmediately(content.getBounds());
	}
}
