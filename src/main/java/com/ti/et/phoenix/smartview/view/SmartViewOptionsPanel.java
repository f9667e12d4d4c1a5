package com.ti.et.phoenix.smartview.view;

import com.ti.et.nspirews.NspireApplication;
import com.ti.et.nspirews.view.NspireFocusManager;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.view.MainFrame;
import com.ti.et.phoenix.smartview.controller.EmulatorViewChangedEvent;
import com.ti.et.phoenix.utils.MessageUtils;
import com.ti.et.phoenix.utils.UserPropertyManagement;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Options bar of the SmartView emulator: the keypad type and the view (handheld, keypad with the
 * screen beside it, handheld with the screen beside it, handheld only). The view is kept in the
 * user property "EmulatorView".
 */
public class SmartViewOptionsPanel extends JPanel {

	private static final long serialVersionUID = -5232926826770609587L;

	private static final Logger LOGGER = Logger.getLogger(SmartViewOptionsPanel.class.getName());

	/** User property holding the view */
	public static final String EMULATOR_VIEW_PROPERTY = "EmulatorView";

	/** The views of the emulator */
	public enum View {
		/** The handheld with its screen */
		HANDHELD("normal"),
		/** Only the keypad; the page is shown beside it in the document area */
		KEYPAD_PLUS_SIDE("keypadPlusSide"),
		/** The handheld with its screen; the page is also shown beside it */
		HH_PLUS_SIDE("handheldPlusSide"),
		/** The main window shows only the handheld */
		HANDHELD_ONLY("handheldOnly");

		private final String id;

		private View(String id) {
			this.id = id;
		}

		/**
		 * @return the value stored in the user property
		 */
		public String getId() {
			return id;
		}

		/**
		 * @return true for the handheld-only view
		 */
		public boolean isHandhelOnly() {
			return this == HANDHELD_ONLY;
		}

		@Override
		public String toString() {
			return MessageUtils.lookupMessage("smartview.view." + id);
		}

		static View fromId(String id) {
			for (View view : values()) {
				if (view.id.equals(id)) {
					return view;
				}
			}
			// An unknown or missing id falls back to HH_PLUS_SIDE. A property that was never set
			// arrives as the text "null" and lands here too.
			return HH_PLUS_SIDE;
		}
	}

	private final NspireApplication mApp;
	private final NspireEmulatorDevice device;
	private final JComboBox<String> keypadCombo;
	private final JComboBox<View> viewCombo;
	private View view;
	private boolean updating = false;

	public SmartViewOptionsPanel(NspireApplication app, NspireEmulatorDevice device) {
		super(new FlowLayout(FlowLayout.LEFT, 4, 2));
		this.mApp = app;
		this.device = device;
		setName("smartViewOptionsPanel");

		EmulatorManager emulatorManager = new EmulatorManager(app);
		String[] keypads = emulatorManager.getEmulatorList();
		// When there is no list, the combo box is empty and nothing can be chosen.
		keypadCombo = new JComboBox<String>(keypads == null ? new String[0] : keypads);
		keypadCombo.setName("smartViewKeypadCombo");
		int[] options = EmulatorManager.getEmulatorOptions();
		int selected = EmulatorManager.getSelectedEmulatorIndex(EmulatorManager.getStoredEmulatorType());
		// If the stored index is past the end of the list, the combo box keeps its default
		// selection.
		if (selected < keypadCombo.getItemCount()) {
			keypadCombo.setSelectedIndex(selected);
		}
		keypadCombo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int index = keypadCombo.getSelectedIndex();
				// options is read once, when the panel is built. An index with no matching option
				// is ignored.
				if (!updating && index >= 0 && options != null && index < options.length) {
					// Disabled until the new picture is drawn.
					keypadCombo.setEnabled(false);
					EmulatorManager.storeEmulatorSettings(options[index], getColor());
					SmartViewOptionsPanel.this.device.changeKeypad(options[index]);
				}
			}
		});

		view = View.fromId(String.valueOf(UserPropertyManagement.getUserProperty(EMULATOR_VIEW_PROPERTY)));
		viewCombo = new JComboBox<View>(View.values());
		viewCombo.setName("smartViewViewCombo");
		viewCombo.setSelectedItem(view);
		viewCombo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!updating && viewCombo.getSelectedItem() != null) {
					switchEmulatorViewTo((View) viewCombo.getSelectedItem());
				}
			}
		});

		add(new JLabel(MessageUtils.lookupMessage("smartview.options.keypad")));
		add(keypadCombo);
		add(new JLabel(MessageUtils.lookupMessage("smartview.options.view")));
		add(viewCombo);
	}

	/**
	 * Shows the emulator in another view and tells the emulator view listeners.
	 */
	public void switchEmulatorViewTo(View newView) {
		View old = view;
		view = newView;
		// Setting the combo box fires its listener; the flag keeps that from calling this method
		// again.
		updating = true;
		try {
			viewCombo.setSelectedItem(newView);
		} finally {
			updating = false;
		}
		// Stored even when the view did not change.
		UserPropertyManagement.setUserProperty(EMULATOR_VIEW_PROPERTY, newView.getId());
		device.applyView(newView);
		// The main frame changes mode only when the handheld-only view is entered or left, not
		// between the other views.
		if (old != newView && (old.isHandhelOnly() || newView.isHandhelOnly())) {
			MainFrame frame = Application.getINSTANCE().getMainFrame();
			if (frame != null) {
				frame.setHandheldOnlyMode(newView.isHandhelOnly());
			}
		}
		// The view is already switched and stored at this point. A failure here, including a focus
		// manager of another type, is only logged.
		try {
			((NspireFocusManager) mApp.getFocusManager()).getEmulatorViewListenerIterator()
					.fireEmulatorViewChanged(new EmulatorViewChangedEvent(newView));
		} catch (RuntimeException e) {
			LOGGER.log(Level.WARNING, "Cannot tell the emulator view listeners", e);
		}
	}

	/**
	 * Arranges the bar's choosers for the given width: in one row when they fit, else one below
	 * the other.
	 */
	public void resizeComponentsLayout(Dimension size) {
		if (size == null) {
			return;
		}
		int rowWidth = 0;
		for (java.awt.Component c : getComponents()) {
			// Each component adds its width plus the 4-pixel gap. For widths of 40, 80, 40 and 100
			// the row is 276, so one row is used from a width of 284.
			rowWidth += c.getPreferredSize().width + 4;
		}
		boolean oneRow = size.width >= rowWidth + 8;
		boolean isOneRow = getLayout() instanceof FlowLayout;
		// The layout is replaced only when the arrangement changes, so resizes within the same
		// arrangement cost nothing.
		if (oneRow != isOneRow) {
			// Two columns, so each label sits beside its chooser.
			setLayout(oneRow ? new FlowLayout(FlowLayout.LEFT, 4, 2) : new java.awt.GridLayout(0, 2, 4, 2));
			revalidate();
			// The bar's height changed, so the keypad below it is placed again.
			javax.swing.SwingUtilities.invokeLater(() -> device.layoutEmulator(device.getSize()));
		}
	}

	/**
	 * @return the size of this bar for the given width
	 */
	public Dimension getSmartViewOptionsPanelSize(int width) {
		return new Dimension(width, getPreferredSize().height);
	}

	/**
	 * @return the keypad type chooser
	 */
	public JComboBox<String> getCombo() {
		return keypadCombo;
	}

	public View getView() {
		return view;
	}

	/**
	 * @return true when only the keypad is shown (the page is beside it)
	 */
	public boolean isKeypadSideScreen() {
		return view == View.KEYPAD_PLUS_SIDE;
	}

	public boolean isHandheldOnly() {
		return view.isHandhelOnly();
	}

	/**
	 * @return the keypad colour kept in the user properties
	 */
	public int getColor() {
		return EmulatorManager.getStoredEmulatorColor();
	}
}
