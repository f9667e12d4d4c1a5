// Stand-in for the wizard framework of the classroom network manager: one page of a wizard.
package com.ti.et.wizardframework.external;

public interface IWizardSlide {

	String getName();
}
