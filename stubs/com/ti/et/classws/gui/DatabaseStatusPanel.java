// Stand-in for the Class workspace (com.ti.et.classws.gui): tells the teacher the class database
// is offline.
package com.ti.et.classws.gui;

import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

import com.ti.et.resourceManagement.exports.IResourceManagement;
import com.ti.et.resourceManagement.factory.ResourceManagementFactory;

public final class DatabaseStatusPanel {

	private DatabaseStatusPanel() {
	}

	/** Shows the "database offline" message. */
	public static void databaseMsgOffline() {
		if (GraphicsEnvironment.isHeadless()) {
			return;
		}
		IResourceManagement rm = ResourceManagementFactory.getResourceManagement("classroomstrings", "/classroomicons/");
		JOptionPane.showMessageDialog(null, rm.lookupMessage("class.classws.dialog.databaseOffline.text"),
				rm.lookupMessage("class.classws.dialog.databaseOffline.title"), JOptionPane.WARNING_MESSAGE);
	}
}
