package com.ti.et.phoenix.document.view;

import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.document.model.Document;
import com.ti.et.phoenix.jni.ApplWrapper;
import com.ti.et.phoenix.settings.SettingValue;
import com.ti.et.phoenix.settings.Settings;
import com.ti.et.phoenix.utils.MessageUtils;

import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * The document settings (display digits, angle, formats, ...) of one document: the dialog shows the
 * document's settings and gives the changed ones to the document engine.
 */
public final class DocumentSettingsDialog {

	/** The settings, in the order of their choice lists in {@link SettingValue}. */
	private static final String[] NAMES = { "displayDigits", "angle", "exponentialFormat", "complexFormat",
			"exactOrApprox", "vectorFormat", "base", "unitSystem" };

	private DocumentSettingsDialog() {
	}

	/**
	 * Shows the settings of the document; on OK they become the document's settings (an undoable
	 * change that marks the document changed).
	 */
	public static void loadSettings(Document doc, DocController wnd) {
		// The window must have an exec context.
		long ctx = wnd.getExecContext().getId();
		Settings settings = ApplWrapper.GetDocumentSettings(ctx);
		int[] values = { settings.getDisplayDigits(), settings.getAngle(), settings.getExponentialFormat(),
				settings.getComplexFormat(), settings.getExactOrApproximate(), settings.getVectorFormat(),
				settings.getBase(), settings.getUnitSystem() };
		// There is one row per setting, with its label and its choices.
		JPanel panel = new JPanel(new GridLayout(NAMES.length, 2, 8, 4));
		JComboBox<?>[] boxes = new JComboBox<?>[NAMES.length];
		for (int i = 0; i < NAMES.length; i++) {
			panel.add(new JLabel(MessageUtils.lookupMessage("documentSettings." + NAMES[i] + ".label")));
			// SettingValue.values()[i] must hold the choices of NAMES[i]. A code of 0 leaves the
			// box empty and comes back as 0 if left alone, and a code past the end of the list
			// throws IllegalArgumentException.
			boxes[i] = new JComboBox<String>(SettingValue.values()[i].getValues());
			// the document's setting codes count from 1, the choices from 0
			boxes[i].setSelectedIndex(values[i] - 1);
			panel.add(boxes[i]);
		}
		int answer = JOptionPane.showConfirmDialog(Application.getINSTANCE().getMainFrame(), panel,
				MessageUtils.lookupMessage("documentSettings.title"), JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.PLAIN_MESSAGE);
		if (answer != JOptionPane.OK_OPTION) {
			return;
		}
		int[] chosen = new int[NAMES.length];
		boolean changed = false;
		for (int i = 0; i < NAMES.length; i++) {
			// Choices go back to codes counting from 1, so choice 0 is code 1.
			chosen[i] = boxes[i].getSelectedIndex() + 1;
			changed |= chosen[i] != values[i];
		}
		// OK with nothing changed leaves the document and its dirty flag alone.
		if (!changed) {
			return;
		}
		settings.setDisplayDigits(chosen[0]);
		settings.setAngle(chosen[1]);
		settings.setExponentialFormat(chosen[2]);
		settings.setComplexFormat(chosen[3]);
		settings.setExactOrApproximate(chosen[4]);
		settings.setVectorFormat(chosen[5]);
		settings.setBase(chosen[6]);
		settings.setUnitSystem(chosen[7]);
		// The engine takes the settings first, and then the document keeps them and is marked
		// changed.
		ApplWrapper.SetDocumentSettings(ctx, settings, true);
		doc.setDocumentSettings(settings);
		doc.setDirty(true);
	}
}
