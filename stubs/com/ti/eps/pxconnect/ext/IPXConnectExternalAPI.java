// Stand-in for the handheld connection program (PXConnect): what it offers the program.
package com.ti.eps.pxconnect.ext;

import com.ti.eps.pxconnect.app.IPXDevice;

import javax.swing.Action;

public interface IPXConnectExternalAPI {

	/**
	 * @return the action that checks the connected handheld's OS for an update
	 */
	Action getCheckOSUpdateAction();

	/**
	 * @return the connected handheld, or null when none is connected
	 */
	IPXDevice getConnectedDevice();
}
