package com.ti.et.phoenix.statusBar;

import com.jidesoft.status.StatusBarItem;
import com.jidesoft.swing.JideBoxLayout;
import com.ti.et.phoenix.app.IDocumentApplication;
import com.ti.et.phoenix.app.view.IDocFocusManager;
import com.ti.et.phoenix.document.controller.DocumentListenerInterface;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Status bar item holding a label, an editable combo box of percent values and a minus and a plus
 * button. Subclasses get the new value through {@link #valueChanged(int)}; values are whole
 * percents kept between a minimum and a maximum.
 */
public abstract class AdjustableStatusBarItem extends StatusBarItem implements DocumentListenerInterface,
		ActionListener {

	private static final long serialVersionUID = -3473019883210375818L;

	private static final Logger LOGGER = Logger.getLogger(AdjustableStatusBarItem.class.getName());

	/** Focus manager of the document application, used by subclasses to fire status bar events */
	protected IDocFocusManager focusManager;

	/** The combo box's editor field */
	protected JTextField valueTextField;

	private final String labelText;
	private final JLabel label;
	private final JComboBox<String> valueComboBox;
	private final JButton minusButton;
	private final JButton addButton;

	private int minimum = 0;
	private int maximum = 100;
	private int[] values = new int[0];
	/**
	 * Starts at 100 until a value is set.
	 */
	private int adjustableValue = 100;

	/** true while the combo box is filled or set by code, so its events are not taken as user input */
	private boolean updating = false;

	public AdjustableStatusBarItem(IDocumentApplication app, String label) {
		this.labelText = label;
		this.focusManager = app.focusManager();

		setLayout(new JideBoxLayout(this));

		this.label = new JLabel(label);
		this.label.putClientProperty("JComponent.sizeVariant", "small");

		valueComboBox = new JComboBox<String>();
		valueComboBox.setEditable(true);
		valueComboBox.setPreferredSize(new Dimension(70, 20));
		valueComboBox.setMaximumSize(new Dimension(70, 20));
		// Assumes the combo box's editor component is a JTextField.
		valueTextField = (JTextField) valueComboBox.getEditor().getEditorComponent();
		// The combo box fires on a selection and on Enter in its editor; both are read in
		// actionPerformed.
		valueComboBox.addActionListener(this);

		minusButton = new JButton("-");
		minusButton.setMargin(new java.awt.Insets(0, 4, 0, 4));
		minusButton.addActionListener(this);
		addButton = new JButton("+");
		addButton.setMargin(new java.awt.Insets(0, 4, 0, 4));
		addButton.addActionListener(this);

		Dimension pad = new Dimension(4, 4);
		add(Box.createRigidArea(pad));
		add(this.label);
		add(Box.createRigidArea(pad));
		add(minusButton);
		add(valueComboBox);
		add(addButton);
		add(Box.createRigidArea(pad));

		// Every document switch sets the range and value of the item.
		focusManager.getDocumentListenerIterator().addDocumentListenerInterface(this);
	}

	@Override
	public String getItemName() {
		return labelText;
	}

	/**
	 * Called when the user sets a new value (combo box, plus or minus button).
	 *
	 * @param value the new value in percent
	 */
	protected abstract void valueChanged(int value);

	/**
	 * Neither the current value nor the buttons are updated here; the next setAdjustableValue
	 * clamps and refreshes them.
	 */
	public void setMinimum(int minimum) {
		this.minimum = minimum;
	}

	public void setMaximum(int maximum) {
		this.maximum = maximum;
	}

	public int getMinimum() {
		return minimum;
	}

	public int getMaximum() {
		return maximum;
	}

	/**
	 * Sets the preset values offered by the combo box, in ascending order.
	 */
	public void setValues(int[] newValues) {
		// Copied, so later changes to the caller's array do not reach the item. The plus and minus
		// steps rely on ascending order.
		values = newValues.clone();
		updating = true;
		try {
			valueComboBox.removeAllItems();
			for (int value : values) {
				valueComboBox.addItem(toText(value));
			}
			// The combo box is editable, so the current value is shown even when it is not one of
			// the presets.
			valueComboBox.setSelectedItem(toText(adjustableValue));
		} finally {
			updating = false;
		}
	}

	/**
	 * Shows a value without telling the subclass.
	 */
	public void setAdjustableValue(int value) {
		setAdjustableValue(value, false);
	}

	/**
	 * Shows a value, kept within the minimum and the maximum.
	 *
	 * @param value the value in percent
	 * @param notify whether {@link #valueChanged(int)} is called
	 */
	public void setAdjustableValue(int value, boolean notify) {
		// For example, with a minimum of 10 and a maximum of 400, 500 becomes 400.
		adjustableValue = clamp(value);
		updating = true;
		try {
			valueComboBox.setSelectedItem(toText(adjustableValue));
			// The editor text is set as well, so a value that is not a preset still shows.
			valueTextField.setText(toText(adjustableValue));
		} finally {
			updating = false;
		}
		updateButtons();
		if (notify) {
			valueChanged(adjustableValue);
		}
	}

	public int getAdjustableValue() {
		return adjustableValue;
	}

	public JComboBox<String> getValueComboBox() {
		return valueComboBox;
	}

	public JButton getAddButton() {
		return addButton;
	}

	public JButton getMinusButton() {
		return minusButton;
	}

	/**
	 * Reads a value typed or chosen in the combo box: "150%", "150 %" and "150" give 150. Text that
	 * is not a number gives the current value.
	 */
	public int convertTextToZoomValue(String text) {
		int result = adjustableValue;
		if (text != null) {
			String digits = text.replace("%", "").trim();
			try {
				// Fractions are rounded: "12.6%" gives 13. The result is clamped by the caller,
				// not here.
				result = (int) Math.round(Double.parseDouble(digits));
			} catch (NumberFormatException e) {
				LOGGER.log(Level.FINE, "Not a value: " + text);
			}
		}
		return result;
	}

	/**
	 * The plus and minus buttons step to the next preset value; the combo box takes the value
	 * chosen or typed.
	 */
	public void actionPerformed(ActionEvent e) {
		if (updating) {
			return;
		}
		int newValue;
		// Plus goes to the first preset above the current value, else to the maximum. With presets
		// 50, 100, 200 and a current value of 120, plus gives 200 and minus gives 100.
		if (e.getSource() == addButton) {
			newValue = maximum;
			for (int value : values) {
				if (value > adjustableValue) {
					newValue = value;
					break;
				}
			}
		} else if (e.getSource() == minusButton) {
			newValue = minimum;
			for (int i = values.length - 1; i >= 0; i--) {
				if (values[i] < adjustableValue) {
					newValue = values[i];
					break;
				}
			}
		} else if (e.getSource() == valueComboBox) {
			Object selected = valueComboBox.getSelectedItem();
			// When nothing is selected, the text typed in the editor is read.
			newValue = convertTextToZoomValue(selected == null ? valueTextField.getText() : selected.toString());
		} else {
			return;
		}
		newValue = clamp(newValue);
		// Checked before setAdjustableValue replaces the value, so choosing the value already
		// shown does not call valueChanged.
		boolean changed = newValue != adjustableValue;
		setAdjustableValue(newValue, false);
		if (changed) {
			valueChanged(newValue);
		}
	}

	/**
	 * Names the sub-components, for lookups and recorded tests.
	 */
	public void setComponentsNames(String labelName, String comboName, String editorName, String arrowButtonName,
			String minusButtonName, String addButtonName) {
		label.setName(labelName);
		valueComboBox.setName(comboName);
		valueTextField.setName(editorName);
		// The arrow is whatever JButton the look and feel placed inside the combo box; every one
		// found gets the name.
		for (Component c : valueComboBox.getComponents()) {
			if (c instanceof JButton) {
				c.setName(arrowButtonName);
			}
		}
		minusButton.setName(minusButtonName);
		addButton.setName(addButtonName);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		label.setEnabled(enabled);
		valueComboBox.setEnabled(enabled);
		if (enabled) {
			updateButtons();
		} else {
			minusButton.setEnabled(false);
			addButton.setEnabled(false);
		}
	}

	private void updateButtons() {
		// While the item is disabled the buttons stay off; setEnabled(true) brings them back
		// through this method.
		if (isEnabled()) {
			minusButton.setEnabled(adjustableValue > minimum);
			addButton.setEnabled(adjustableValue < maximum);
		}
	}

	private int clamp(int value) {
		return Math.max(minimum, Math.min(maximum, value));
	}

	private static String toText(int value) {
		return value + "%";
	}
}
