package com.ti.et.phoenix.clink;

/**
 * Marks a document as saveable under its (new) file: a document is given one when it is saved
 * to a file.
 */
public class NspireSaveable {

	/**
	 * Holds no state; only its presence on a document counts.
	 */
	public NspireSaveable() {
	}
}
