// Stand-in for the licence service (com.ti.eps.sda): told when the licence manager re-checks the
// licence in use.
package com.ti.eps.sda;

public interface SDAValidationListener {

	void validationPerformed(SDAValidationEvent event);
}
