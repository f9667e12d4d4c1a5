// Stand-in for the classroom network manager's set-up wizard. Setting up the access point writes
// <classroom>/accesspoint.properties (see AccessPointAdapter) after the user confirms; the wizard's
// pages are the three below, and the value SKIP_IDENTIFY_HH_OS_VERSION_SLIDE = true leaves the
// handheld OS page out.
package com.ti.et.nm.integration;

import com.ti.et.education.commproxy.ICommProxy;
import com.ti.et.nm.integration.controller.AccessPointAdapter;
import com.ti.et.wizardframework.external.IWizard;
import com.ti.et.wizardframework.external.IWizardSlide;
import com.ti.et.wizardframework.external.IWizardStep;

import java.awt.Window;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

public class WizardAdapter {
	private static final Logger LOGGER = Logger.getLogger(WizardAdapter.class.getName());

	public static final String SKIP_IDENTIFY_HH_OS_VERSION_SLIDE = "skipIdentifyHandheldOSVersionSlide";
	public static final int SLIDE_WELCOME = 1;
	public static final int SLIDE_IDENTIFY_HH_OS_VERSION = 2;
	public static final int SLIDE_ACCESS_POINT = 3;
	public static final int STEP_SETUP = 1;

	private static final PropertyChangeSupport CHANGES = new PropertyChangeSupport(WizardAdapter.class);
	private static final Map<String, Object> VALUES = Collections.synchronizedMap(new LinkedHashMap<String, Object>());
	private static final Map<Integer, IWizardSlide> SLIDES = new LinkedHashMap<Integer, IWizardSlide>();
	private static final Map<Integer, IWizardStep> STEPS = new LinkedHashMap<Integer, IWizardStep>();
	private static final IWizard WIZARD = () -> "Network Manager Setup";

	private static volatile boolean runningFromStartupWizard;
	private static volatile ICommProxy commProxy;
	private static volatile String latestHandheldOSVersion;

	static {
		SLIDES.put(SLIDE_WELCOME, () -> "Welcome");
		SLIDES.put(SLIDE_IDENTIFY_HH_OS_VERSION, () -> "Identify Handheld OS Version");
		SLIDES.put(SLIDE_ACCESS_POINT, () -> "Access Point");
		STEPS.put(STEP_SETUP, () -> "Setup");
	}

	private WizardAdapter() {
	}

	public static boolean isAPConfigured() {
		return "true".equalsIgnoreCase(AccessPointAdapter.readAccessPoint().getProperty("configured", "false"));
	}

	/**
	 * Asks the user to set up the classroom access point; on yes it is recorded as configured.
	 */
	public static void startSetupWizard(Window window) {
		int answer = JOptionPane.showConfirmDialog(window,
				"Set up the classroom access point now?" + osLine(), WIZARD.getName(), JOptionPane.YES_NO_OPTION);
		if (answer == JOptionPane.YES_OPTION) {
			configure();
		}
	}

	/**
	 * Shows the access point set-up again for an access point already set up.
	 */
	public static void startUpdateApWizard(Window window) {
		if (!isAPConfigured()) {
			startSetupWizard(window);
			return;
		}
		Properties p = AccessPointAdapter.readAccessPoint();
		JOptionPane.showMessageDialog(window, "The access point " + p.getProperty("type", "") + " (firmware "
				+ p.getProperty("firmware", "?") + ") is set up." + osLine(), WIZARD.getName(),
				JOptionPane.INFORMATION_MESSAGE);
	}

	private static String osLine() {
		boolean skip = Boolean.TRUE.equals(VALUES.get(SKIP_IDENTIFY_HH_OS_VERSION_SLIDE));
		return skip || latestHandheldOSVersion == null ? "" : "\nLatest handheld OS: " + latestHandheldOSVersion;
	}

	private static void configure() {
		Properties p = AccessPointAdapter.readAccessPoint();
		p.setProperty("configured", "true");
		try {
			AccessPointAdapter.writeAccessPoint(p);
			CHANGES.firePropertyChange("apConfigured", false, true);
		} catch (IOException e) {
			LOGGER.log(Level.WARNING, "Cannot record the access point set-up", e);
		}
	}

	public static void setRunningFromStartupWizard(boolean running) {
		runningFromStartupWizard = running;
	}

	public static boolean isRunningFromStartupWizard() {
		return runningFromStartupWizard;
	}

	public static void setCommProxy(ICommProxy proxy) {
		commProxy = proxy;
	}

	public static ICommProxy getCommProxy() {
		return commProxy;
	}

	public static void addListener(PropertyChangeListener listener) {
		CHANGES.addPropertyChangeListener(listener);
	}

	public static Map<Integer, IWizardSlide> getAllSlides() {
		return new LinkedHashMap<Integer, IWizardSlide>(SLIDES);
	}

	public static Map<Integer, IWizardStep> getAllSteps() {
		return new LinkedHashMap<Integer, IWizardStep>(STEPS);
	}

	public static IWizard getWizard() {
		return WIZARD;
	}

	/**
	 * @return the slides with these numbers, less the ones the wizard values leave out
	 */
	public static Collection<IWizardSlide> getWizardSlides(Integer... ids) {
		boolean skip = Boolean.TRUE.equals(VALUES.get(SKIP_IDENTIFY_HH_OS_VERSION_SLIDE));
		Collection<IWizardSlide> result = new ArrayList<IWizardSlide>();
		for (Integer id : ids) {
			if (SLIDES.containsKey(id) && !(skip && id == SLIDE_IDENTIFY_HH_OS_VERSION)) {
				result.add(SLIDES.get(id));
			}
		}
		return result;
	}

	public static Collection<IWizardStep> getWizardSteps(Integer... ids) {
		Collection<IWizardStep> result = new ArrayList<IWizardStep>();
		for (Integer id : ids) {
			if (STEPS.containsKey(id)) {
				result.add(STEPS.get(id));
			}
		}
		return result;
	}

	public static void setLatestHandheldOSVersion(int major, int minor, int build, int revision) {
		latestHandheldOSVersion = major + "." + minor + "." + build + "." + revision;
	}

	public static void addWizardValue(String key, Object value) {
		VALUES.put(key, value);
	}
}
