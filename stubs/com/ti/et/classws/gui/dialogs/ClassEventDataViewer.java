// Stand-in for the Class workspace (com.ti.et.classws.gui.dialogs): shows the data an entry of the
// class history holds (the files of its folder, or its file).
package com.ti.et.classws.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.io.File;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import com.ti.eps.nav.host.model.queue.ClassQueueHistoryElement;

public class ClassEventDataViewer extends JDialog {

	private static final long serialVersionUID = 1L;

	public ClassEventDataViewer(Frame owner, ClassQueueHistoryElement element) {
		super(owner, "Data - " + element.getName(), true);
		DefaultListModel<String> rows = new DefaultListModel<String>();
		File file = element.getFile();
		File[] children = file == null ? null : file.listFiles();
		if (children != null) {
			for (File child : children) {
				rows.addElement(child.getName() + " (" + child.length() + " bytes)");
			}
		} else if (file != null && file.exists()) {
			rows.addElement(file.getName() + " (" + file.length() + " bytes)");
		}
		if (rows.isEmpty()) {
			rows.addElement("No data.");
		}
		JButton close = new JButton("Close");
		close.addActionListener(e -> dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(close);
		getContentPane().add(new JScrollPane(new JList<String>(rows)), BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		setSize(420, 300);
		setLocationRelativeTo(owner);
	}
}
