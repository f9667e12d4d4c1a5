/*
 * Carries the full set of states of one script to each ScriptStateChangeListener registered for
 * this class.
 */
package com.ti.et.phoenix.nsdk.events;

import com.ti.et.phoenix.nsdk.ScriptState;

import java.util.EnumSet;

/**
 * The states of a script changed.
 */
public class ScriptStateChangeEvent extends ApplicationEvent {

	private static final long serialVersionUID = -2120418232950213470L;

	private final EnumSet<ScriptState> states;

	public ScriptStateChangeEvent(Object source, long scriptReference, EnumSet<ScriptState> states) {
		super(source, scriptReference);
		// Copied here and again in getStates, so neither the publisher nor any listener can change
		// the set another one sees; copying an empty EnumSet is allowed.
		this.states = EnumSet.copyOf(states);
	}

	public EnumSet<ScriptState> getStates() {
		return EnumSet.copyOf(states);
	}

	@SuppressWarnings("unchecked")
	@Override
	void dispatch(Object listener) {
		((ScriptStateChangeListener<ScriptStateChangeEvent>) listener).scriptStateChanged(this, getStates());
	}
}
