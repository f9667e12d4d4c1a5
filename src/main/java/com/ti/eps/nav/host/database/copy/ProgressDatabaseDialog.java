/*
 * Shows a progress bar while a SwingWorker copies the source database folder to the destination,
 * as the second modal step of CopyDatabaseController's loop. Each setVisible(true) starts a fresh
 * CopyFiles worker before the dialog blocks. The worker feeds the bar through a daemon poller
 * thread that reads a CopyProgress object. Its done() records DONE unless an IOException has
 * already set ERROR, then hides the dialog so the controller's loop can resume. Cancelling records
 * CANCEL, and closing the window is ignored.
 */
package com.ti.eps.nav.host.database.copy;

import com.ti.education.utils.files.CopyProgress;
import com.ti.education.utils.files.FileUtilsGen;
import com.ti.et.phoenix.utils.MessageUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextPane;
import javax.swing.SwingWorker;
import javax.swing.WindowConstants;

public class ProgressDatabaseDialog extends GenericCopyDatabaseDialog {

	private static final long serialVersionUID = -9214379997982158645L;
	private static final Logger LOG = Logger.getLogger(ProgressDatabaseDialog.class.getName());
	private JTextPane labelText;
	private JButton cancelBtn;
	private JProgressBar progressBar;
	private CopyFiles copyWorker;
	private File fileSrc;
	private File fileDest;
	private CopyDatabaseController copyDBController;
	
	public ProgressDatabaseDialog(JFrame jFrameParentDialog, CopyDatabaseController controller, final File fileSrc, final File fileDest) {
		super(jFrameParentDialog);
		copyDBController = controller;
		this.fileSrc = fileSrc;
		this.fileDest = fileDest;
		// Together with the empty windowClosing override, this keeps the close box from hiding the
		// dialog mid-copy, so only the worker or cancel can hide it.
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE); 
		this.setName("dlgProgressDatabaseDialog");
		createDialog();
	}

	private void createDialog() {
		initComponents();
		setTitle(MessageUtils.lookupMessage("Dialog.CopyDatabase.Progress.Title"));
		labelText.setText(MessageUtils.lookupMessage("Dialog.CopyDatabase.Progress.Message"));
		labelText.setForeground(Color.BLUE);
		setPanelTexts();
		addPanels();
	}

	@Override
	public void setVisible(boolean visible) {
		if (visible) {
			// Creates a new worker for each showing because a SwingWorker runs only once. It
			// starts before super.setVisible because that call blocks for a modal dialog.
			copyWorker = new CopyFiles(fileSrc, fileDest, this);
			copyWorker.execute();
			cancelBtn.setEnabled(false);
		}
		super.setVisible(visible);
	}

	private void initComponents() {
		labelText = new JTextPane();
		labelText.setEditable(false);
		labelText.setFocusable(false);
		labelText.setBackground(Color.WHITE);
		cancelBtn = getFirstButton();
		cancelBtn.setAction(new CancelAction());
		progressBar = new JProgressBar();
		// The range 0..100 matches the percentage values passed to setProgressCopy.
		progressBar.setMinimum(0);
		progressBar.setMaximum(100);
		progressBar.setIndeterminate(false);
		progressBar.setBackground(Color.WHITE);
	}
	
	private void setPanelTexts()
	{
		JPanel mainPanel = new JPanel(new GridBagLayout());
		mainPanel.setBackground(Color.WHITE);
		GridBagConstraints gbc = new GridBagConstraints(); 
	    gbc.fill = GridBagConstraints.HORIZONTAL; 
	    gbc.gridx = 0;
	    gbc.gridy = 0;
	    mainPanel.add(labelText, gbc);
	    gbc.gridx = 0;
	    gbc.gridy = 1;
	    gbc.insets = new Insets(30, 0, 30, 0);
	    mainPanel.add(progressBar, gbc);
	    getMainPanel().setLayout(new BorderLayout());
	    getMainPanel().add(mainPanel);
	}
	
	/**
	 * Disables the button, interrupts the worker, records CANCEL and hides the dialog, which
	 * releases the controller's blocked setVisible call.
	 */
	private void cancel() {
		if (cancelBtn != null) {
			cancelBtn.setEnabled(false);
			if (copyWorker != null)	copyWorker.cancel(true);
			copyDBController.setState(CopyDatabaseController.State.CANCEL);
			setVisible(false);
		}
	}
	
	@Override
	protected void windowClosing() {
		// Closing the window is ignored while copying
	}
	
	private class CancelAction extends AbstractAction {
		
		private static final long serialVersionUID = 1L;

		public CancelAction(){
			putValue(AbstractAction.NAME,  MessageUtils.lookupMessage("Dialog.CopyDatabase.Cancel.Button"));
		}
		
		@Override
		public void actionPerformed(ActionEvent arg0){
			cancel();
		}
	}
	
	/**
	 * Runs the measuring and copying of srcDir into destDir on a background thread. Progress
	 * values from 0 to 100 go both to the worker's own progress property and to the bar.
	 */
	class CopyFiles extends SwingWorker<Void, Void> {
		private File srcDir;
        private File destDir;
        private volatile int tmpProgress;
        private CopyProgress copyProgress;
        private ProgressDatabaseDialog dialog;
        
        CopyFiles(final File srcDir, final File destDir, final ProgressDatabaseDialog dialog) {
            this.srcDir = srcDir;
            this.destDir = destDir;
            this.dialog = dialog;
            this.tmpProgress = 0;
            this.copyProgress = new CopyProgress();
        }
        
        @Override
		public Void doInBackground() {
        	
			/**
			 * Creates copyProgress thread to store progress in a variable.
			 */
			setProgressCopy(0);
			// The start time and folder size are used only in the timing log line written after
			// the copy.
			final long startCopyTime = System.currentTimeMillis();
			final long totalSpaceRequired = FileUtilsGen.getfolderSize(srcDir);
			// A worker cancelled before this point skips the copy and returns null, and done()
			// still runs afterwards.
			if (!isCancelled())
			{
				try
				{
					// The poller copies progress from CopyProgress every 500 ms and stops once
					// tmpProgress reaches 100, which done() sets.
					// The thread is started as a daemon.
					Thread poller = new Thread(new Runnable() {
					       public void run() {
					    	   
					    	   Boolean wait = true;
					    	   
									while (wait)
									{
										if (tmpProgress < 100)
										{
											// This field is written from the poller thread and the
											// worker's done() under the worker's lock.
											int polled = copyProgress.getProgress();
											synchronized (CopyFiles.this) {
												if (tmpProgress < 100)
													tmpProgress = polled;
											}
											
											setProgressCopy(tmpProgress);
											try {
												Thread.sleep(500);
											}
											catch (InterruptedException e) {
												LOG.log(Level.WARNING, "Database(legacy) waiting period for progress exception...", e);
											}
										}
										else
											wait = false;
									} 
								}
							});
					// Made a daemon so that a poller which is still waiting does not keep the JVM
					// alive.
					poller.setDaemon(true);
					poller.start();
					
					FileUtilsGen.copyFiles(srcDir, destDir, copyProgress);
					// Forces 100 because the poller may have last read a lower value before the
					// copy finished.
					setProgressCopy(100);	
					final long endCopyTime = System.currentTimeMillis();;
					LOG.log(Level.INFO, "Database took " + (endCopyTime - startCopyTime) + " ms to copy " + totalSpaceRequired +"b from '" + srcDir + "' to '" + destDir + "'");
				}
				catch (IOException ioe)
				{
					// Once ERROR is set, done() keeps it instead of replacing it with DONE, so the
					// controller shows the error dialog.
					copyDBController.setState(CopyDatabaseController.State.ERROR);
					if (copyWorker != null)	copyWorker.cancel(true);
					LOG.log(Level.WARNING, "Database(legacy) filecopy exception...", ioe);
				}
			}
			return null;
		}
        
		/**
		 * Runs on the event thread after doInBackground ends, whether it finished, failed or was
		 * cancelled. Setting tmpProgress to 100 under the lock stops the poller, and the poller's
		 * second check inside the same lock keeps a stale reading from overwriting that 100.
		 */
		public void done() {
			synchronized (this) {
				tmpProgress = 100;
			}
			if (copyDBController.getState() != CopyDatabaseController.State.ERROR)
				copyDBController.setState(CopyDatabaseController.State.DONE);					
			dialog.setVisible(false);	
		}

		/**
		 * setProgress keeps the worker's bound progress property in step with the bar; SwingWorker
		 * rejects values outside 0..100.
		 */
		private void setProgressCopy(int progress) {	
			this.setProgress(progress);
        	progressBar.setValue(progress);
		}
	}
	
}
