// Stand-in for the activation service (com.ti.eps.activation): a wizard that installs a licence.
package com.ti.eps.activation;

import java.awt.Frame;

public interface ActivationUI {

	/**
	 * Runs the wizard.
	 * @return one of the ClientActivationUI results
	 */
	int createActivationWizard(Frame parent, boolean modal);
}
