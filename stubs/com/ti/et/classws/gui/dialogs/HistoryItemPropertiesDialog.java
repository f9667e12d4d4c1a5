// Stand-in for the Class workspace (com.ti.et.classws.gui.dialogs): shows the properties of one
// entry of the class history.
package com.ti.et.classws.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.text.DateFormat;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.ti.eps.nav.host.model.queue.ClassQueueHistoryElement;

public class HistoryItemPropertiesDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	public HistoryItemPropertiesDialog(ClassQueueHistoryElement element) {
		setTitle("Properties - " + element.getName());
		setModal(true);
		JPanel fields = new JPanel(new GridLayout(0, 2, 8, 4));
		fields.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		addRow(fields, "Name:", element.getName());
		addRow(fields, "Type:", String.valueOf(element.getClassRecordEventType()));
		addRow(fields, "State:", String.valueOf(element.getRecordState()));
		addRow(fields, "Status:", element.getStatus());
		addRow(fields, "Created:", element.getCreated() == null ? "" : DateFormat.getDateTimeInstance().format(element.getCreated()));
		addRow(fields, "File:", element.getFile() == null ? "" : element.getFile().getAbsolutePath());
		JButton close = new JButton("Close");
		close.addActionListener(e -> dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(close);
		getContentPane().add(fields, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(close);
		pack();
		setLocationRelativeTo(null);
	}

	private static void addRow(JPanel panel, String label, String value) {
		panel.add(new JLabel(label));
		panel.add(new JLabel(value));
	}
}
