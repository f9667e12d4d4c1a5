// Stand-in for the handheld connection program's "please wait" helper: runs a task and returns
// when it has ended; on the event thread it shows a small wait dialog meanwhile.
package com.ti.eps.pxconnect.gui.util;

import java.awt.BorderLayout;
import java.awt.KeyboardFocusManager;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

public class CouldTakeAwhile {

	private final Runnable task;

	public CouldTakeAwhile(Runnable task) {
		this.task = task;
	}

	/**
	 * Runs the task; returns after it has ended.
	 */
	public void start() {
		if (!SwingUtilities.isEventDispatchThread()) {
			task.run();
			return;
		}
		Window owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
		final JDialog wait = new JDialog(owner, "", java.awt.Dialog.ModalityType.APPLICATION_MODAL);
		wait.setName("dlgCouldTakeAwhile");
		wait.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		JProgressBar bar = new JProgressBar();
		bar.setIndeterminate(true);
		bar.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		wait.getContentPane().add(bar, BorderLayout.CENTER);
		wait.pack();
		wait.setLocationRelativeTo(owner);
		Thread worker = new Thread("CouldTakeAwhile") {
			@Override
			public void run() {
				try {
					task.run();
				} finally {
					SwingUtilities.invokeLater(wait::dispose);
				}
			}
		};
		worker.start();
		wait.setVisible(true);
		try {
			worker.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
