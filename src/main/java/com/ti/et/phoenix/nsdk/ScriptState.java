package com.ti.et.phoenix.nsdk;

/**
 * States a script of the script editor can be in; a script holds a set of them.
 */
public enum ScriptState {
	/** The script text differs from the one last set into the document */
	MODIFIED,
	/** The script text cannot be changed */
	READ_ONLY,
	/** The script runs in its page */
	RUNNING,
	/** The script is stopped in the debugger */
	PAUSED,
	/** The last run of the script ended with an error */
	ERROR
}
