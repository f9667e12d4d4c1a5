// Stand-in for the handheld link library (commproxy): the document settings sent to a handheld.
package com.ti.et.education.commproxy;

public interface ISettings {

	int getDisplayDigits();

	int getAngle();

	int getExponentialFormat();

	int getComplexFormat();

	int getExactOrApproximate();

	int getVectorFormat();

	int getBase();

	int getUnitSystem();
}
