// Stand-in for the activation service (com.ti.eps.activation.client): the activation wizard. No
// activation service is reachable and no key is made or accepted, so every activation fails.
package com.ti.eps.activation.client;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import com.ti.eps.activation.ActivationUI;
import com.ti.eps.sda.SDAClientIdentifier;

public class ClientActivationUI implements ActivationUI {

	private static final Logger LOGGER = Logger.getLogger(ClientActivationUI.class.getName());

	public static final int ACTIVATION_SUCCESSFUL = 0;
	public static final int ACTIVATION_FAILED = -1;

	private final SDAClientIdentifier client;
	private final String featureName;
	private final boolean update;
	private final boolean silent;

	public ClientActivationUI(SDAClientIdentifier client, String featureName, boolean update, boolean silent) {
		this.client = client;
		this.featureName = featureName;
		this.update = update;
		this.silent = silent;
	}

	/** Tells the user the activation cannot be done (unless silent) and reports failure. */
	@Override
	public int createActivationWizard(Frame parent, boolean modal) {
		String what = update ? "License update" : "Activation";
		String message = what + " of " + featureName + " is not possible: the activation service cannot be reached.";
		LOGGER.warning(message + " Client: " + client);
		if (!silent && !GraphicsEnvironment.isHeadless()) {
			JOptionPane.showMessageDialog(parent, message, what, JOptionPane.ERROR_MESSAGE);
		}
		return ACTIVATION_FAILED;
	}
}
