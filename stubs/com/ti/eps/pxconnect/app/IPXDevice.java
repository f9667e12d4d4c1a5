// Stand-in for the handheld connection program (PXConnect): a device files can be on.
package com.ti.eps.pxconnect.app;

public interface IPXDevice {

	String getName();
}
