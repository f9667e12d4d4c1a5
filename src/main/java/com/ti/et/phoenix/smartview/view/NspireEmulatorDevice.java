package com.ti.et.phoenix.smartview.view;

import com.ti.et.nspirews.NspireApplication;
import com.ti.et.nspirews.panels.EmulatorKeypadPanel;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.utils.UserPropertyManagement;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The SmartView emulator: its options bar above the picture of the handheld (keypad and screen).
 * It sits in the SmartView panel of the documents workspace.
 */
public class NspireEmulatorDevice extends JPanel {

	private static final long serialVersionUID = 7209183302963478235L;

	private static final Logger LOGGER = Logger.getLogger(NspireEmulatorDevice.class.getName());

	/** User property: 1 keeps a separate SmartView window above the other windows */
	public static final String ALWAYS_ON_TOP_PROPERTY = "smartViewAlwaysOnTop";

	private final NspireApplication mApp;
	private SmartViewOptionsPanel switchingPanel;
	private GenericKeypad currentKeypad;
	private final AlwaysOnTopController alwaysOnTopController = new AlwaysOnTopController();

	public NspireEmulatorDevice(NspireApplication app) {
		// No layout manager: layoutEmulator sets the bounds of the bar and the keypad, which is
		// why every resize calls it.
		super(null);
		this.mApp = app;
		setName("emulatorDevice");
		addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent e) {
				layoutEmulator(getSize());
			}
		});
	}

	/**
	 * Builds the options bar and the keypad, and puts the emulator into the SmartView panel.
	 */
	public void init() {
		// The keypad asks for the options bar when it is resized, so the bar comes first.
		switchingPanel = new SmartViewOptionsPanel(mApp, this);
		add(switchingPanel);
		changeKeypad(EmulatorManager.getStoredEmulatorType());

		// With no perspective, or when the panel found under the localized name is not an
		// EmulatorKeypadPanel, the emulator is built but shown nowhere.
		Component panel = mApp.getPerspective() == null ? null
				: mApp.getPerspective().getPanel(mApp.getResourceManager().lookupMessage("app.panel.smartview.name"));
		if (panel instanceof EmulatorKeypadPanel) {
			((EmulatorKeypadPanel) panel).add(this, BorderLayout.CENTER);
		} else {
			LOGGER.log(Level.WARNING, "No SmartView panel to show the emulator in");
		}
		// Applied last, once the keypad exists; applyView does nothing while there is no keypad.
		applyView(switchingPanel.getView());
	}

	/**
	 * Shows the keypad of another type.
	 */
	public void changeKeypad(int keypadType) {
		if (currentKeypad != null) {
			remove(currentKeypad);
		}
		// A new keypad is made on every call, even for the same type. The old one is removed
		// first, so this panel only ever holds one.
		currentKeypad = new NspireKeypad(mApp);
		add(currentKeypad);
		currentKeypad.changeSVG(keypadType);
		layoutEmulator(getSize());
	}

	/**
	 * Shows the keypad as the view asks: keys only, or keys and screen.
	 */
	void applyView(SmartViewOptionsPanel.View view) {
		if (currentKeypad == null) {
			return;
		}
		// Only the keypad-plus-side view hides the screen; every other view, handheld-only
		// included, shows it.
		if (view == SmartViewOptionsPanel.View.KEYPAD_PLUS_SIDE) {
			currentKeypad.hideDisplay();
		} else {
			currentKeypad.showTextPane();
			currentKeypad.showDisplay();
		}
		layoutEmulator(getSize());
	}

	/**
	 * Places the options bar on top and gives the rest to the keypad.
	 */
	void layoutEmulator(Dimension size) {
		// Before init the bar is null, so resizes that come earlier are ignored.
		if (switchingPanel == null || size == null) {
			return;
		}
		int barHeight = switchingPanel.getPreferredSize().height;
		switchingPanel.setBounds(0, 0, size.width, barHeight);
		if (currentKeypad != null) {
			// The keypad keeps at least one pixel of height: a 100-pixel panel under a 120-pixel
			// bar gives the keypad 1, not -20.
			Dimension keypadSize = new Dimension(size.width, Math.max(1, size.height - barHeight));
			currentKeypad.setBounds(0, barHeight, keypadSize.width, keypadSize.height);
			currentKeypad.restoreSize(keypadSize);
		}
		revalidate();
		repaint();
	}

	public SmartViewOptionsPanel getSwitchingPanel() {
		return switchingPanel;
	}

	public GenericKeypad getCurrentKeypad() {
		return currentKeypad;
	}

	public AlwaysOnTopController getAlwaysOnTopController() {
		return alwaysOnTopController;
	}

	@Override
	public Dimension getPreferredSize() {
		// Fixed whatever the keypad type or view.
		return new Dimension(300, 600);
	}

	/**
	 * Keeps the window the emulator is in above the other windows when the user asked for it. The
	 * main window is never made so; only a separate SmartView window is.
	 */
	public class AlwaysOnTopController {

		public void setAlwaysOnTop() {
			// Only a stored 1 turns it on; no value, or any other value, turns it off.
			boolean onTop = UserPropertyManagement.getInteger(ALWAYS_ON_TOP_PROPERTY, 0) == 1;
			Window window = SwingUtilities.getWindowAncestor(NspireEmulatorDevice.this);
			// The main frame is left alone even when the property is 1.
			if (window != null && window != Application.getINSTANCE().getMainFrame()
					&& window.isAlwaysOnTopSupported()) {
				window.setAlwaysOnTop(onTop);
			}
		}
	}
}
