// Stand-in for the licence service (com.ti.eps.sda): the result of a licence re-check.
package com.ti.eps.sda;

import java.util.EventObject;

public class SDAValidationEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	private final boolean valid;

	public SDAValidationEvent(Object source, boolean valid) {
		super(source);
		this.valid = valid;
	}

	public boolean isValid() {
		return valid;
	}
}
