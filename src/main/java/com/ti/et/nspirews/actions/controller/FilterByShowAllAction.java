package com.ti.et.nspirews.actions.controller;

import com.ti.et.fileManagement.factory.FileManagementFactory;
import com.ti.et.fileManagement.implementation.FileManagement;
import com.ti.et.phoenix.app.ADocumentApplication;

import java.awt.event.ActionEvent;

/**
 * Shows all files in the file views (View &gt; Filter By).
 */
public class FilterByShowAllAction extends NspireAbstractAction {

	private static final long serialVersionUID = 1L;

	/** The filter this action sets: true shows supported files only. */
	private static final boolean SUPPORTED_ONLY = false;

	public FilterByShowAllAction(ADocumentApplication app, String actionName) {
		super(app, actionName);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		getFileManagement().setNspireSupportedOnly(SUPPORTED_ONLY);
	}

	/**
	 * @return whether the filter of this action is the one in force
	 */
	public boolean isSelected() {
		return getFileManagement().isNspireSupportedOnly() == SUPPORTED_ONLY;
	}

	private FileManagement getFileManagement() {
		return (FileManagement) FileManagementFactory.getFileManagement();
	}
}
