// Stand-in for the wizard framework of the classroom network manager: one step of a wizard (a group of pages).
package com.ti.et.wizardframework.external;

public interface IWizardStep {

	String getName();
}
