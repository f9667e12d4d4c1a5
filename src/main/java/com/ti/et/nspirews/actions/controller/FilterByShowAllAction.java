package com.ti.et.nspirews.actions.controller;

import com.ti.et.phoenix.app.ADocumentApplication;

/**
 * Shows all files in the file views (View &gt; Filter By).
 */
public class FilterByShowAllAction extends FilterByAction {

	private static final long serialVersionUID = 1L;

	public FilterByShowAllAction(ADocumentApplication app, String actionName) {
		// false means this action is selected while all files are shown.
		super(app, actionName, false);
	}
}
