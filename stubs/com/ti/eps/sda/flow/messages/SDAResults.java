// Stand-in for the licence service (com.ti.eps.sda.flow.messages): the outcome of a borrow or
// return request.
package com.ti.eps.sda.flow.messages;

public enum SDAResults {
	SUCCESS,
	FAILURE,
	CANCELLED
}
