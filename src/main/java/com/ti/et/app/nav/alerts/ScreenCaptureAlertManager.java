/*
 * Shows queued notice strings one at a time, each in a JWindow placed over the main frame for
 * SHOW_TIME_MS. addScreenCaptureAlert only logs on the caller's thread and hands the queue work to
 * the Swing event thread, so ALERTS and showing are read and written only there. showNext and its
 * timer form a chain: each timer disposes its window and calls showNext again. When showNext finds
 * the queue empty, it clears the showing flag and the chain ends.
 */
package com.ti.et.app.nav.alerts;

import com.ti.et.phoenix.app.Application;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;
import java.util.Queue;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Shows the screen capture notices one after the other, each for a short time, in a small window
 * at the bottom of the application frame.
 */
public final class ScreenCaptureAlertManager {

    private static final Logger LOG = Logger.getLogger(ScreenCaptureAlertManager.class.getName());

    /** How long one notice stays up, in milliseconds. */
    private static final int SHOW_TIME_MS = 2000;

    private static final Queue<String> ALERTS = new LinkedList<String>();
    /**
     * True from the moment a notice is shown until showNext finds the queue empty. It keeps a
     * second chain from starting while one is running.
     */
    private static boolean showing;

    private ScreenCaptureAlertManager() {
    }

    /**
     * Queues a notice; it is shown as soon as the ones before it are gone.
     */
    public static void addScreenCaptureAlert(final String alert) {
        LOG.info("Screen capture alert: " + alert);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                ALERTS.add(alert);
                // While a chain is running, the new notice just waits in the queue, and the
                // running chain's timer will poll it.
                if (!showing) {
                    showNext();
                }
            }
        });
    }

    private static void showNext() {
        final String alert = ALERTS.poll();
        if (alert == null) {
            showing = false;
            return;
        }
        showing = true;
        // Without an application instance the window has no owner, and the else branch centers it
        // on the screen.
        Window owner = Application.getINSTANCE() != null ? Application.getINSTANCE().getMainFrame() : null;
        final JWindow window = new JWindow(owner);
        JLabel label = new JLabel(alert);
        label.setOpaque(true);
        label.setBackground(new Color(255, 255, 225));
        label.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY),
            BorderFactory.createEmptyBorder(6, 12, 6, 12)));
        window.getContentPane().add(label, BorderLayout.CENTER);
        window.pack();
        if (owner != null && owner.isShowing()) {
            // Centered horizontally on the frame, with its bottom edge 40 pixels above the frame's
            // bottom. For example, a frame at y=100 with height 800 and a window of height 30
            // gives y = 100 + 800 - 30 - 40 = 830.
            window.setLocation(owner.getX() + (owner.getWidth() - window.getWidth()) / 2,
                owner.getY() + owner.getHeight() - window.getHeight() - 40);
        } else {
            window.setLocationRelativeTo(null);
        }
        window.setVisible(true);
        Timer timer = new Timer(SHOW_TIME_MS, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                window.dispose();
                showNext();
            }
        });
        // One shot: without this, the timer would fire every 2000 ms and call showNext over and
        // over for the same window.
        timer.setRepeats(false);
        timer.start();
    }
}
