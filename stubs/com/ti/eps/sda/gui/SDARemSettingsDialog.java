// Stand-in for the licence service (com.ti.eps.sda.gui): the settings of the expiration reminder.
// Without a subscription licence there is nothing to remind of, and the dialog says so.
package com.ti.eps.sda.gui;

import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

import com.ti.eps.sda.SDALMAccess;

public final class SDARemSettingsDialog {

	private SDARemSettingsDialog() {
	}

	public static void showDialog() {
		if (!GraphicsEnvironment.isHeadless()) {
			String message = SDALMAccess.hasSubscriptionLicense()
					? "You will be reminded before your subscription expires."
					: "No subscription license is installed, so there is no expiration to be reminded of.";
			JOptionPane.showMessageDialog(null, message, "Reminder Settings", JOptionPane.INFORMATION_MESSAGE);
		}
	}
}
