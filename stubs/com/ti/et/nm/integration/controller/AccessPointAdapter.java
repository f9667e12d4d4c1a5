// Stand-in for the classroom network manager's access-point monitor. The classroom's access point
// is described by the file <classroom>/accesspoint.properties (type, band, firmware, configured);
// while the monitor runs it polls that file and tells the APConnectionListener listeners when an
// access point appears.
package com.ti.et.nm.integration.controller;

import com.ti.eps.nav.integration.NavOneHomeFactory;

import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

public class AccessPointAdapter {
	private static final Logger LOGGER = Logger.getLogger(AccessPointAdapter.class.getName());
	private static final long POLL_MS = 2000;

	private static Window parentWindow;
	private static Timer monitor;
	private static boolean apPresent;
	private static volatile boolean classSessionActive;
	private static volatile boolean applicationClosing;

	private AccessPointAdapter() {
	}

	public static File getAccessPointFile() {
		return new File(NavOneHomeFactory.getClassroomFolder(), "accesspoint.properties");
	}

	/**
	 * @return the access point's description; empty when there is none
	 */
	public static Properties readAccessPoint() {
		Properties p = new Properties();
		File f = getAccessPointFile();
		if (f.isFile()) {
			try (InputStream in = new FileInputStream(f)) {
				p.load(in);
			} catch (IOException e) {
				LOGGER.log(Level.WARNING, "Cannot read " + f, e);
			}
		}
		return p;
	}

	public static void writeAccessPoint(Properties p) throws IOException {
		File f = getAccessPointFile();
		f.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(f)) {
			p.store(out, "Classroom access point");
		}
		check();
	}

	public static synchronized void setParentWindow(Window window) {
		parentWindow = window;
	}

	/**
	 * Starts (true) or stops (false) watching for the access point.
	 */
	public static synchronized void runMonitorThread(boolean allowed) {
		if (allowed && monitor == null && !applicationClosing) {
			monitor = new Timer("Access point monitor", true);
			monitor.schedule(new TimerTask() {
				@Override
				public void run() {
					check();
				}
			}, 0, POLL_MS);
		} else if (!allowed && monitor != null) {
			monitor.cancel();
			monitor = null;
		}
	}

	private static void check() {
		Properties p = readAccessPoint();
		boolean present = !p.isEmpty();
		boolean appeared;
		synchronized (AccessPointAdapter.class) {
			appeared = present && !apPresent;
			apPresent = present;
		}
		if (appeared) {
			LOGGER.info("Access point found: " + p);
			APConnectionListener.fireConnected(new APConnectionEvent(p.getProperty("type", ""),
					p.getProperty("band", ""), p.getProperty("firmware", "")));
		}
	}

	/**
	 * Shows the access point's firmware; no newer firmware can be fetched here.
	 */
	public static void upgradeAPFirmware() {
		Properties p = readAccessPoint();
		Window parent;
		synchronized (AccessPointAdapter.class) {
			parent = parentWindow;
		}
		String msg = p.isEmpty() ? "No access point is connected."
				: "The access point firmware " + p.getProperty("firmware", "?") + " is the newest available.";
		JOptionPane.showMessageDialog(parent, msg, "Access Point", JOptionPane.INFORMATION_MESSAGE);
	}

	public static void setClassSessionStateToUSBMonitorThread(boolean active) {
		classSessionActive = active;
	}

	public static boolean isClassSessionActive() {
		return classSessionActive;
	}

	/**
	 * When the program is closing the monitor stops and is not started again.
	 */
	public static void notifyApplicationClosingToAPMonitorThread(boolean closing) {
		applicationClosing = closing;
		if (closing) {
			runMonitorThread(false);
		}
	}
}
