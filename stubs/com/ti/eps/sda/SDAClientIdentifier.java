// Stand-in for the licence service (com.ti.eps.sda): who asks for a licence (application, process,
// version, product) and the images its dialogs show.
package com.ti.eps.sda;

import java.awt.Image;

import javax.swing.Icon;

public class SDAClientIdentifier {

	private final String clientID;
	private final String processName;
	private final String version;
	private final int featureID;
	private final Icon splashScreenIcon;
	private final Image appImage;

	public SDAClientIdentifier(String clientID, String processName, String version, int featureID,
			Icon splashScreenIcon, Image appImage) {
		this.clientID = clientID;
		this.processName = processName;
		this.version = version;
		this.featureID = featureID;
		this.splashScreenIcon = splashScreenIcon;
		this.appImage = appImage;
	}

	@Override
	public String toString() {
		return clientID + "/" + processName + " " + version + " (product " + featureID + ")";
	}
}
