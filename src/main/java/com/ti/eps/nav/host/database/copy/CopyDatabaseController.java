/*
 * Runs the whole database-copy flow inside its constructor. It builds four dialogs that share this
 * controller and alternates between the choice dialog and the progress dialog until one of them
 * sets DONE, NEW or ERROR. It then shows the matching result dialog and disposes all four; the
 * dialogs report back only through setState.
 */
package com.ti.eps.nav.host.database.copy;

import java.io.File;

import javax.swing.JFrame;

public class CopyDatabaseController {
	
	private State state;
	
	public static enum State { SELECT, NEW, CANCEL, DONE, ERROR }
	
	public CopyDatabaseController(JFrame parent, final File fileSrc, final File fileDest) {
		state = State.SELECT;
		final CopyDatabaseDialog dlgCopyDatabaseDialog = new CopyDatabaseDialog(parent, this);
		final ProgressDatabaseDialog dlgProgressDatabase = new ProgressDatabaseDialog(parent, this, fileSrc, fileDest);
		final DoneCopyDatabaseDialog dlgDoneCopyDatabase = new DoneCopyDatabaseDialog(parent);
		final ErrorCopyDatabaseDialog dlgErrorCopyDatabase = new ErrorCopyDatabaseDialog(parent);
		
		// Each setVisible(true) blocks because the dialogs are modal. Choosing copy leaves the
		// state unchanged, so the progress dialog runs, and a SELECT or CANCEL state afterwards
		// repeats the choice.
		while (state != State.DONE && state != State.NEW && state != State.ERROR) {
			dlgCopyDatabaseDialog.setVisible(true);
			if (state != State.NEW)
				dlgProgressDatabase.setVisible(true);	
		}
		
		
		if (state == State.DONE)
			dlgDoneCopyDatabase.setVisible(true);
		else if (state == State.ERROR)
			dlgErrorCopyDatabase.setVisible(true);

		dlgCopyDatabaseDialog.dispose();
		dlgProgressDatabase.dispose();
		dlgDoneCopyDatabase.dispose();
		dlgErrorCopyDatabase.dispose();
	}
	
	public void setState(State state) {
		this.state = state;
	}
	
	public State getState() {
		return state;
	}
	
}
