package com.ti.et.nspirews.actions.controller;

import com.ti.et.phoenix.app.ADocumentApplication;

/**
 * Shows only the files the program can open in the file views (View &gt; Filter By).
 */
public class FilterByNspireOnlyAction extends FilterByAction {

	private static final long serialVersionUID = 1L;

	public FilterByNspireOnlyAction(ADocumentApplication app, String actionName) {
		// true means this action is selected while only supported files are shown.
		super(app, actionName, true);
	}
}
