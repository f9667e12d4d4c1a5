package com.ti.et.phoenix.nsdk.events;

/**
 * Told when a script is opened, closed or becomes the active one.
 */
public interface ScriptFocusListener<E extends ScriptFocusChangeEvent> {

	/**
	 * Called with reference 0 when the pane has no active script left.
	 */
	void scriptFocusChanged(E changeEvent);

	void scriptOpened(E changeEvent);

	void scriptClosed(E changeEvent);
}
