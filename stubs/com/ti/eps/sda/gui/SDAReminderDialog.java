// Stand-in for the licence service (com.ti.eps.sda.gui): the reminder that a subscription licence
// is about to expire.
package com.ti.eps.sda.gui;

import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

import com.ti.eps.sda.SDALMAccess;

public final class SDAReminderDialog {

	private SDAReminderDialog() {
	}

	/** Shows the days left of the licence in use. */
	public static void showDialog() {
		if (!GraphicsEnvironment.isHeadless()) {
			String message = SDALMAccess.hasSubscriptionLicense()
					? "Your subscription expires in " + SDALMAccess.getLicenseExpirationDays() + " day(s)."
					: "No subscription license is installed.";
			JOptionPane.showMessageDialog(null, message, "License", JOptionPane.INFORMATION_MESSAGE);
		}
	}
}
