// Stand-in for the wizard framework of the classroom network manager: a wizard of the network manager.
package com.ti.et.wizardframework.external;

public interface IWizard {

	String getName();
}
