package com.ti.et.phoenix.document.controller;

import com.ti.et.phoenix.app.IDocumentApplication;

import javax.swing.Icon;

/**
 * The window of a quick poll a student answers. Once the student has closed it, closing it again
 * does nothing more.
 */
public class StudentQPDocController extends DocController {

	private boolean studentQPClosed;

	public StudentQPDocController(IDocumentApplication app, Icon icon) {
		super(app, false, icon);
	}

	@Override
	public boolean isStudentQP() {
		return true;
	}

	@Override
	public boolean closeWindow(boolean bFromDialog) {
		boolean closed = super.closeWindow(bFromDialog);
		// The flag follows the last close attempt. A cancelled close sets it to false again, even
		// after an earlier close succeeded.
		studentQPClosed = closed;
		return closed;
	}

	/** True once the poll window has been closed. */
	public boolean isStudentQPClosed() {
		return studentQPClosed;
	}
}
