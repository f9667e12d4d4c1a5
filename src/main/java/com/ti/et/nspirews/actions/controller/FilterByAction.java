package com.ti.et.nspirews.actions.controller;

import com.ti.et.fileManagement.factory.FileManagementFactory;
import com.ti.et.fileManagement.implementation.FileManagement;
import com.ti.et.phoenix.app.ADocumentApplication;

import java.awt.event.ActionEvent;

/**
 * Base of the file filters of the file views (View &gt; Filter By): sets its filter and tells
 * whether it is the one in force.
 */
public abstract class FilterByAction extends NspireAbstractAction {

	private static final long serialVersionUID = 1L;

	/** The filter this action sets: true shows supported files only. */
	private final boolean supportedOnly;

	protected FilterByAction(ADocumentApplication app, String actionName, boolean supportedOnly) {
		super(app, actionName);
		this.supportedOnly = supportedOnly;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The filter is kept in the FileManagement from the factory, not in this action, so every
		// view that reads it sees the change.
		getFileManagement().setNspireSupportedOnly(supportedOnly);
	}

	/**
	 * @return whether the filter of this action is the one in force
	 */
	public boolean isSelected() {
		// One subclass passes true and the other false, so exactly one of the two is selected at
		// any time.
		return getFileManagement().isNspireSupportedOnly() == supportedOnly;
	}

	private FileManagement getFileManagement() {
		return (FileManagement) FileManagementFactory.getFileManagement();
	}
}
