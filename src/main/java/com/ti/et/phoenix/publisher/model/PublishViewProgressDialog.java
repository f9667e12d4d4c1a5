/*
 * Shows a progress dialog with a message label, a progress bar and an optional cancel button; it
 * is modal when given a parent. The bar starts indeterminate. Each call to progressUpdate()
 * advances it by delta, which is 100 divided by the number of iterations, and makes the bar
 * determinate. When the value reaches 100, the dialog marks itself done and closes. The cancel
 * button, Escape on that button, and the window close control all set the cancelled flag and
 * processStatus, which the working code must poll. Once done is set, setVisible(true) is ignored,
 * so a dialog that finished before being shown does not open.
 */
package com.ti.et.phoenix.publisher.model;

import com.ti.et.education.commproxy.IProgressListener;
import com.ti.et.phoenix.utils.MessageUtils;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.logging.Logger;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class PublishViewProgressDialog extends JDialog implements WindowListener, KeyListener, IProgressListener
{
    private static final Logger LOG = Logger.getLogger(PublishViewProgressDialog.class.getName());
	
    private static final long serialVersionUID = 1L;

	// The min and max are the min and max values for the default
    // BoundedRangeModel, as used by the JProgressBar.
    static final int MINIMUM = 0;
    
    /**
     * The range 0 to 100 makes every bar value a percentage.
     */
    static final int MAXIMUM = 100;
    
    static final int DEFAULT_ITERATIONS_NUMBER = 1;
    /**
     * delta is recalculated only by the first constructor when the parent is non-null, and by
     * setNumberOfIterations. Otherwise it stays 1.0, and each progressUpdate adds one percent.
     */
    protected int numberOfIterations = DEFAULT_ITERATIONS_NUMBER;
    protected double delta = 1.0;
    /**
     * Starts at 1, so the first update shows one delta. With 4 iterations, delta is 25, and the
     * updates show 25, 50 and 75, then the fourth closes the dialog.
     */
    protected int iterationCounter = 1;
    
    // The progress bar for this instance.
    protected JProgressBar m_progbar = new JProgressBar();
    // Label with the message.
    protected JLabel m_messageLabel = new JLabel();
    /**
     * Kept separately so setProgress can append the percentage to the base message.
     */
    protected String message_str = "";
    // The cancel button.
    protected JButton m_cancelBtn = null;
    // progress in percentage for this instance
    protected int m_progress = 0;
    
    /**
     * cancelProcess sets this to 7; otherwise it changes only through setProcessStatus.
     */
    protected int processStatus = 0;
    
    private boolean isCancelled = false;
    private boolean done = false;
    
    // Constructors.

    public PublishViewProgressDialog(Frame parent, String title, String msg, int numberOfIterations, boolean addCancel)
	{
		super(parent, title);
		// With a null parent, nothing below runs: there is no modality, no layout, no size and no
		// iteration count, so delta stays 1.0.
		if (parent!= null)
		{
			setModal(true);
	
			m_messageLabel.setFont(m_messageLabel.getFont().deriveFont(12F));
	
			m_messageLabel.setText(" ");
	
			message_str = msg;
			m_progbar.setString(msg);
	
			this.numberOfIterations = numberOfIterations;
			// With zero iterations, delta becomes infinity, so the first progressUpdate value
			// exceeds 100 and closes the dialog.
			this.delta = (MAXIMUM / (double)this.numberOfIterations);
	
			m_progbar.setMinimum(MINIMUM);
			m_progbar.setMaximum(MAXIMUM);
	
			createDialogLayout(addCancel);
	
			setLocationRelativeTo(null);
			setSize(450, 150);
			// Do not allow dialog to be resized
			setResizable(false);
		}
    }
    
    public PublishViewProgressDialog(Frame parent, String title, String msg, boolean addCancel) 
    {
        super(parent, title);
        setModal(true);
        
        m_messageLabel.setFont(m_messageLabel.getFont().deriveFont(12F));
        
        m_messageLabel.setText(" ");
        
        message_str = msg;
        m_progbar.setString(msg);
        
        m_progbar.setMinimum(MINIMUM);
        m_progbar.setMaximum(MAXIMUM);
        
        createDialogLayout(addCancel);
        
        setLocationRelativeTo(null);
        setSize(450, 150);
        // Do not allow dialog to be resized
        setResizable(false);
    }
    
    /**
     * iterationCounter is not reset, so changing the count mid-run applies the new step to the
     * number of updates already made.
     */
    public void setNumberOfIterations(int numberOfIterations)
    {
    	this.numberOfIterations = numberOfIterations;
    	this.delta = (MAXIMUM / (double)this.numberOfIterations);
    }
    
    public int getNumberOfIterations()
    {
    	return this.numberOfIterations;
    }
    
    public void setMessageInsideBar (String message)
    {
    	
    	// A null message is ignored and keeps the previous text.
    	if(message!=null)
    	{
	    	message_str = message;
	        m_progbar.setString(message);
    	}
    		
    }
    
    private void createDialogLayout(boolean addCancel) 
    {
        try 
        {
            // The bar stays indeterminate until the first setProgress call runs on the event
            // thread.
            m_progbar.setIndeterminate(true);
            m_progbar.setStringPainted(true);
            
            Box horizontalBox = Box.createHorizontalBox();
            {
                horizontalBox.add(Box.createHorizontalStrut(10));
                
                Box verticalBox = Box.createVerticalBox();
                {
                    verticalBox.add(Box.createVerticalStrut(5));
                    
                    Box horizontalBox2 = Box.createHorizontalBox();
                    horizontalBox2.add(m_messageLabel);
                    horizontalBox2.add(Box.createHorizontalGlue());
                    verticalBox.add(horizontalBox2);
                    
                    verticalBox.add(Box.createVerticalStrut(10));
                    verticalBox.add(m_progbar);
                    verticalBox.add(Box.createVerticalStrut(10));
                }
                horizontalBox.add(verticalBox);
                
                horizontalBox.add(Box.createHorizontalStrut(10));
            }
            getContentPane().add(horizontalBox, BorderLayout.CENTER);
            LOG.info("Publish view progress bar layout created."); //$NON-NLS-1$
            
            if (addCancel) 
            {
                // Add a cancel button to the dialog
                JPanel bottomPanel = new JPanel();
                m_cancelBtn = new JButton(MessageUtils.lookupMessage("publishView.linkDialog.cancelButton.text")); //$NON-NLS-1$
                bottomPanel.add(m_cancelBtn);
                
                getContentPane().add(bottomPanel, BorderLayout.SOUTH);
                
                m_cancelBtn.addKeyListener(this);
                m_cancelBtn.addActionListener(new ActionListener() 
                {
                    public void actionPerformed(ActionEvent ev) 
                    {
                        cancelProcess();
                    }
                });
                LOG.info("Cancel button added to progress bar."); //$NON-NLS-1$
            }
            
            // Closing the window cancels the process instead of closing the dialog.
            setDefaultCloseOperation(
                    WindowConstants.DO_NOTHING_ON_CLOSE);
            addWindowListener(new WindowAdapter() 
            {
                public void windowClosing(WindowEvent e) 
                {
                    cancelProcess();
                }
            });
        } 
        catch(Exception pExc) 
        {
            LOG.severe(pExc.getMessage());
        }
    }
    
    public boolean isCancelled() 
    {
        return isCancelled;
    }
    
    public boolean isDone() 
    {
        return done;
    }
    
    public void setDone(boolean done) 
    {
        this.done = done;
    }
    
    @Override
    public void setVisible(boolean visible) 
    {       
        // Once finished, the dialog refuses to reopen; hiding still goes through.
        if (visible && done) 
        {
            return;
        }
        super.setVisible(visible);
        // When the dialog is modal, super.setVisible(true) returns only after the dialog is
        // hidden, so this paint runs after it closes.
        m_progbar.paintImmediately(m_progbar.getVisibleRect());
        
        if (!visible) 
        {
            // Hiding always disposes of the dialog's native resources.
            dispose();
        }
    }
    
    public void setMessage(String pMessage) 
    {
        m_messageLabel.setText(pMessage);
    }
    
    /**
     * Updates the progress bar.
     *
     * @param size progress percentage to show
     */
    private void setProgress(int size) 
    {
        // The Runnable reads m_progress when it runs, not when it is queued, so two quick calls
        // may both display the later value.
        this.m_progress = size;
        SwingUtilities.invokeLater(new Runnable() 
        {
            public void run()
            {
                m_progbar.setIndeterminate(false);
                m_progbar.setString(message_str+" "+m_progress +" %");
                m_progbar.setValue(m_progress);
            }
        });
    }

    /**
     * The progress this dialog shows comes only from progressUpdate() and finishProgress().
     * hasBeenCancelled reports false even after cancelProcess, so callers read cancellation
     * through isCancelled.
     */
    public boolean progressUpdate(int error, int errorMsg)
	{
    	return false;
	}

	public void cancel()
	{
		
	}

	public boolean hasBeenCancelled()
	{
		return false;
	}

	public Object getErrorDetail()
	{
		return new Object();
	}

	public void setErrorDetail(Object errNumber)
	{
		
	}

	public void setOpInProgress(boolean inProgress)
	{
		
	}

	/**
	 * The value is computed and iterationCounter incremented on the caller's thread, so calls
	 * queued before any of them run still give rising values. When the value reaches 100, the
	 * dialog marks itself done and closes instead of showing 100.
	 */
	public void progressUpdate()
	{
		// Captured for use inside the anonymous Runnable.
		final PublishViewProgressDialog progressDialog = this;
		final int value = (int) (iterationCounter++ * delta);
		SwingUtilities.invokeLater(new Runnable()
    	{
    		public void run()
    		{
    			// The limit is checked on the event thread using the value computed on the
    			// caller's thread.
    			if (value >= MAXIMUM)
    			{			
    				progressDialog.done = true;
			        progressDialog.setVisible(false);
			        LOG.fine("Publish View Progress Bar update is not happened because the maximum has been reached.");
    			}
    			else
    			{
    				progressDialog.setProgress(value);
    				LOG.fine("Publish View Progress Bar updated.");
    			}
    		 }
    	});
	}

	public void setProgressPercentage(int progresPercent)
	{
		
	}

	public void setError(String errorMsg)
	{
		
	}

	public void setOpSource(Object card)
	{
		
	}
	
	public void finishProgress() 
	{
        // done is set before hiding, so any setVisible(true) that is still pending is ignored. The
        // following setProgress is queued after dispose and updates the hidden bar.
        done = true;
        setVisible(false);
        setProgress(MAXIMUM);
        LOG.fine("Publish View Progress Bar finished.");
    }
	
	/*
     * implements KeyListener
     */
    public void keyPressed(KeyEvent ke) 
    {
        // Escape is heard only through the cancel button's key listener, so it works only when
        // that button exists and has focus.
        if (ke.getKeyCode() == KeyEvent.VK_ESCAPE) 
        {
            cancelProcess();
        }
    }
    
    public void keyReleased(KeyEvent ke) 
    {
    }
    
    public void keyTyped(KeyEvent ke) 
    {
    }
	/*
     * implements WindowListener
     */
    public void windowActivated(WindowEvent we) 
    {
    }
    
    /**
     * These callbacks run only if the dialog is registered as its own WindowListener;
     * createDialogLayout registers an anonymous adapter instead.
     */
    public void windowClosing(WindowEvent we) 
    {
    }
    
    public void windowClosed(WindowEvent we) 
    {
    }
    
    public void windowDeactivated(WindowEvent we) 
    {
    }
    
    public void windowDeiconified(WindowEvent we) 
    {
    }
    
    public void windowIconified(WindowEvent we) 
    {
    }
    
    public void windowOpened(WindowEvent we) 
    {
    }
    
    /**
     * Only marks the dialog as cancelled and changes the UI; the running work stops only when it
     * polls isCancelled or getProcessStatus. Disabling the button prevents repeated clicks.
     */
    private void cancelProcess() 
    {
    	String canceling_str = MessageUtils.lookupMessage("publishView.progressBar.canceling.text");
        isCancelled = true;
        if (m_cancelBtn != null) 
        {
            m_cancelBtn.setEnabled(false);
        }
        processStatus = 7;
        m_messageLabel.setText(canceling_str);
        LOG.fine("Publish View Progress Bar has been canceled.");
    }
	
    public void setProcessStatus(int status)
    {
    	this.processStatus = status;
    }

	public int getProcessStatus()
	{
		return processStatus;
	}

	/**
	 * Can clear the flag again, but does not re-enable the cancel button or restore the message
	 * label.
	 */
	public void setCancelProcess(boolean canceledValue) 
	{
		this.isCancelled = canceledValue;
	}

	public boolean errorOccured()
	{
		return false;
	}

	public String getError()
	{
		return null;
	}

	public boolean inProgress()
	{
		return false;
	}

	public int progressPercentage()
	{
		return 0;
	}
}
