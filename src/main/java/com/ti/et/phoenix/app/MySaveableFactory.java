package com.ti.et.phoenix.app;

import com.ti.et.phoenix.clink.NspireSaveable;

/**
 * Gives the handheld link the saveables of the documents it receives from handhelds.
 */
public class MySaveableFactory {

	/**
	 * @return a new saveable for a received document
	 */
	public NspireSaveable createSaveable() {
		// Returns a new saveable on every call; none is shared.
		return new NspireSaveable();
	}
}
