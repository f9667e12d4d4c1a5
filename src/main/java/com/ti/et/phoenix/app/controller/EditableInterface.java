package com.ti.et.phoenix.app.controller;

/**
 * A component the Edit menu works on: cut, copy, paste, rename and delete, each with its enabled
 * state.
 */
public interface EditableInterface {

	/**
	 * Each doX is paired with an isXEnabled that tells whether the command applies.
	 */
	void doCut();

	void doCopy();

	void doPaste();

	void doRename();

	void doDelete();

	boolean isCutEnabled();

	boolean isCopyEnabled();

	boolean isPasteEnabled();

	boolean isRenameEnabled();

	boolean isDeleteEnabled();
}
