package com.ti.et.phoenix.nsdk;

/**
 * Properties of a script of the script editor, sent with a properties change.
 */
public enum ScriptProperties {
	/** The name of the script (document and page) */
	NAME,
	/** The caret line and column */
	CARET,
	/** Whether typing inserts or overwrites */
	INSERT_MODE,
	/** Whether the script can be changed */
	PERMISSIONS
}
