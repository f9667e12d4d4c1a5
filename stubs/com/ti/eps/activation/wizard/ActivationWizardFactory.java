// Stand-in for the activation service (com.ti.eps.activation.wizard): makes the activation and
// update wizards.
package com.ti.eps.activation.wizard;

import java.util.Locale;
import java.util.logging.Logger;

import com.ti.eps.activation.ActivationUI;
import com.ti.eps.activation.client.ClientActivationUI;
import com.ti.eps.sda.SDAClientIdentifier;

public final class ActivationWizardFactory {

	private static final Logger LOGGER = Logger.getLogger(ActivationWizardFactory.class.getName());

	private ActivationWizardFactory() {
	}

	public static ActivationUI createWizard(SDAClientIdentifier client, Locale locale, String featureName,
			String logFolder, boolean silent) {
		LOGGER.info("Activation wizard for " + featureName + " (" + locale + "), log folder " + logFolder);
		return new ClientActivationUI(client, featureName, false, silent);
	}

	public static ActivationUI createUpdateWizard(SDAClientIdentifier client, Locale locale, String featureName,
			String logFolder) {
		LOGGER.info("License update wizard for " + featureName + " (" + locale + "), log folder " + logFolder);
		return new ClientActivationUI(client, featureName, true, false);
	}
}
