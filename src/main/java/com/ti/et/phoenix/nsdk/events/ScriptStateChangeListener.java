package com.ti.et.phoenix.nsdk.events;

import com.ti.et.phoenix.nsdk.ScriptState;

import java.util.EnumSet;

/**
 * Told when the states of a script change.
 */
public interface ScriptStateChangeListener<E extends ScriptStateChangeEvent> {

	/**
	 * The set holds all current states, not only those that changed, and it is a copy.
	 */
	void scriptStateChanged(E changeEvent, EnumSet<ScriptState> states);
}
