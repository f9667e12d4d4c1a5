// Stand-in for the handheld link library (commproxy): the press-to-test restrictions sent to a
// handheld.
package com.ti.et.education.commproxy;

public interface IPressToTestSettings {

	boolean isLimitGeometry();

	boolean isDisableFunctionConicGrabMove();

	boolean isDisableVector();

	boolean isDisableIsPrime();

	boolean isDisableDifferential();

	boolean isDisableInequal();

	boolean isDisable3D();

	boolean isDisableImplicitGraphing();

	boolean isLimitTrigonometric();

	boolean isDisableLogbx();

	boolean isDisablePolynomial();

	int getAngle();
}
