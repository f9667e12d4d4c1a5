// Stand-in for the update library (com.ti.et.utils.upgrade.software): a piece of software whose
// updates are checked.
package com.ti.et.utils.upgrade.software;

public interface TISoftware {

	String getSoftwareName();

	SoftwareVersion getVersion();
}
