package com.ti.et.app.nav.debug.robotstudent;

import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.ti.et.education.commproxy.ICommProxy;
import com.ti.et.education.commproxy.INodeID;
import com.ti.et.education.commproxy.exceptions.NodeCommException;
import com.ti.et.education.commproxy.exceptions.NodeNotResponsiveException;
import com.ti.et.phoenix.network.Network;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.WindowConstants;

/**
 * 
 * The <code>RobotStudentConfig</code> class provides menu options to send
 * control instructions (e.g. start, stop, etc.) to the pre-set student robots.
 * 
 * It gathers actions available in the different robots.
 * 
 *
 */
public class RobotStudentConfig extends JDialog {

	private static final Logger LOGGER = Logger.getLogger(RobotStudentConfig.class.getName());
	private static final int DEFAULT_TIMEOUT = 500;
	
	private JSpinner timeSpinner;
	private JButton doneButton;
	private JButton resetButton;
	private JButton startButton;
	private JButton stopButton;
	private JRadioButton runRadioButton;
	/**
	 * Static, so the running state and the timeout below outlive the dialog and are restored when
	 * a new dialog is built.
	 */
	private static boolean isRunning=false; //Store the state or robot student running or not.
	private static int timeout = DEFAULT_TIMEOUT;
	private static final long serialVersionUID = 1L;

	
	/**
	 * Used to provide example execution of Robot Student program
	 * @param args arguments are not used
	 */
	public static void main(String[] args) {
		RobotStudentConfig robotStudentTool;
		try {
			// Started on its own, outside the program: the links to the handhelds start first.
			Network.getInstance().start();
			robotStudentTool = new RobotStudentConfig();
			robotStudentTool.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			robotStudentTool.setVisible(true);
		} catch (Exception e) {
			// No specific action when console printout not allowed
			LOGGER.log(Level.FINE, e.getMessage(), e);
		}
	}
	
	/**
	 * Creates the robot student configuration dialog
	 */
	public RobotStudentConfig() {
		
		//Dialog Config
		super();
		// Document-modal: blocks input to its own window hierarchy only while it is open.
		setModalityType(ModalityType.DOCUMENT_MODAL);
		setResizable(false);
		this.setTitle("Student Robot Configuration");
		this.setBounds(100, 100, 253, 170);
		this.getContentPane().setLayout(new BorderLayout());
		
		// Main panel	
		JPanel contentPanel = new JPanel();
		this.getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(new FormLayout(new ColumnSpec[] {
				FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC,},
			new RowSpec[] {
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,}));	
		
		//Start Button
		startButton = new JButton("Start");
		// Command codes: start 0, stop 1, change 2, reset 3; each listener sends its code to every
		// connected node.
		startButton.addActionListener(new RobotButtonStartActionListener(0));
		contentPanel.add(startButton, "4, 2");	
		 
		//Spinner
		timeSpinner = new JSpinner();
		// Initial 500 ms, range 100 to 1000 ms in 100 ms steps; overwritten below by the saved
		// timeout.
		timeSpinner.setModel(new SpinnerNumberModel(DEFAULT_TIMEOUT, 100, 1000, 100));
		contentPanel.add(timeSpinner, "6, 2");
		contentPanel.add(new JLabel(" ms."), "8, 2, default, center");
		
		//Change Button
		JButton changeButton = new JButton("Change");
		changeButton.addActionListener(new RobotButtonChangeActionListener(2));
		contentPanel.add(changeButton, "4, 4");	
		
		//Stop Button
		stopButton = new JButton("Stop");
		stopButton.addActionListener(new RobotButtonStopActionListener(1));
		contentPanel.add(stopButton, "4, 6, default, center");
				
		//Radio Button
		runRadioButton = new JRadioButton("Running");
		runRadioButton.setEnabled(false);
		contentPanel.add(runRadioButton, "8, 6");
		
		//Separator
		JSeparator separator = new JSeparator();
		contentPanel.add(separator, "2, 8, 10, 1");
		
		
		// Action panel
		JPanel actionPanel = new JPanel();
		FlowLayout flowLayout = (FlowLayout) actionPanel.getLayout();
		flowLayout.setAlignment(FlowLayout.RIGHT);
		getContentPane().add(actionPanel, BorderLayout.SOUTH);		
		
		//Reset Button
		resetButton = new JButton("RESET");
		resetButton.addActionListener(new RobotButtonResetActionListener(3));		
		actionPanel.add(resetButton);
		
		//Done Button
		doneButton = new JButton("Done");
		doneButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The action command is set to "Cancel" below, so every click of Done closes the
				// dialog.
				if (e.getActionCommand().equals("Cancel"))
					dispose(); // Quit the Dialog
			}
		});
		doneButton.setActionCommand("Cancel");
		// Enter triggers Done, closing the dialog.
		getRootPane().setDefaultButton(doneButton);		
		actionPanel.add(doneButton);
		
		//Initial Config
		//If running Enable corresponding Buttons
		if (isRobotStudentRunning()) {
			resetButton.setEnabled(false);
			runRadioButton.setSelected(true);
			startButton.setEnabled(false);
			stopButton.setEnabled(true);
		} else {
			stopButton.setEnabled(false);
		}
				
		//Set previous time
		timeSpinner.setValue(timeout);
	}

	/**
	 * Checks if the Robot Student is running
	 * @return the state of Robot Student
	 */
	public static final boolean isRobotStudentRunning() {
		return isRunning;
	}
	
	/**
	 * Change or update the state of Robot Student
	 */
	public static final void toggleRobotStudentRunning() {
		isRunning = !isRunning;
	}

    /**
     * Keep the last timeout
     */
	public static void saveTimeout(int time) {
		timeout = time;
	}

	/**
     * Send specified command to the connected types of student robot, with timeout
     * 
     * @param command the command to send
     * @param timeout for command execution
	 * @throws NodeNotResponsiveException 
	 * @throws NodeCommException 
     */
	private void sendRobotStudentCommand(int command, long timeout) throws NodeCommException, NodeNotResponsiveException {
		// One thread per connected node so a slow or unresponsive robot does not hold the GUI or
		// the others.
		for (INodeID robotStudentID : Network.getInstance().getCommproxy().getConnectedNodes()) {
			// Don't block the GUI, moved action to specific threads
			new RobotStudentCmdThread(robotStudentID, command, timeout).start();
		}				
	}

	
	/**
	 * 
	 * The <code>RobotStudentCmdThread</code> class is dedicated to send commands to each robot student
	 * <p>
	 * It avoids to block the GUI until command execution is finished
	 *
	 */
	private class RobotStudentCmdThread extends Thread {

		private INodeID deviceID;
		private int cmd;
		private long timeout;
		final ICommProxy commProxy = Network.getInstance().getCommproxy();

		public RobotStudentCmdThread(INodeID deviceID, int command, long timeout) {
			this.deviceID = deviceID;
			this.cmd = command;
			this.timeout = timeout;
		}

		@Override
		public void run() {
			try {
				// Any failure, including a timeout, is logged at FINE only; the GUI state has
				// already changed and is not rolled back.
				commProxy.sendRobotStudentCommand(deviceID, cmd, timeout);
			} catch (Exception e) {
				LOGGER.log(Level.FINE, e.getMessage(), e);
			}
		}
	}


	/**
	 * 
	 * The <code>RobotButtonData</code> abstract class represents the robot buttons actionlistener data used to execute their various actions.
	 *
	 */
	abstract class RobotButtonData implements java.awt.event.ActionListener {
	    
		protected int Command; //robot command
	    /**
	     * Stays 0 until a handler reads the spinner; Stop and Reset never read it, so they send
	     * their command with timeout 0.
	     */
	    protected int timeout = 0; //maps the button to spinner

	    
	    /**
	     * Creates the listener for the given Robot Student command
	     * @param command The Robot Student command to be executed
	     */
	    public RobotButtonData(int command)						
	    {
	    	Command = command;
	    }

	    /**
		 * Updates the buttons state and tells whether the command has to be sent
	     */
	    abstract boolean preActionHandler(); 
	    
	    /**
		 * Called after the command has been sent
	     */
	    void postActionHandler() {    	
	    }


	    @Override	    
	    public void actionPerformed(java.awt.event.ActionEvent e) {
			// The command is sent, and postActionHandler runs, only when preActionHandler returns
			// true.
			if (preActionHandler()) {

				//Execute Command
				try {
					// Node communication errors are logged at FINE and swallowed;
					// postActionHandler still runs.
					sendRobotStudentCommand(Command, timeout);
				} catch (NodeCommException e1) {
					LOGGER.log(Level.FINE, e1.getMessage(), e1);
				} catch (NodeNotResponsiveException e1) {
					LOGGER.log(Level.FINE, e1.getMessage(), e1);
				}
				postActionHandler();
			}
		}
	}
	
	/*
	 * The <code>RobotButtonStartActionListener</code> class is dedicated to create start button actions list.
	 */
	class RobotButtonStartActionListener extends RobotButtonData {

		public RobotButtonStartActionListener(int command) {
			super(command);	
		}

		@Override
		boolean preActionHandler() {
			// Start is ignored while already running, so repeated clicks send no duplicate
			// command.
			boolean SendCommand = false;

			// Check robot student state
			if (!isRobotStudentRunning()) {
				toggleRobotStudentRunning();
				resetButton.setEnabled(false);
				startButton.setEnabled(false);
				stopButton.setEnabled(true);
				runRadioButton.setSelected(true);

				// Get spinner value as command timeout
				timeout = (Integer) timeSpinner.getValue();
				saveTimeout(timeout);
				SendCommand = true;
			}
			return SendCommand;
		}
	}

	/*
	 * The <code>RobotButtonChangeActionListener</code> class is dedicated to create change button actions list.
	 */
	class RobotButtonChangeActionListener extends RobotButtonData {
	    
	    public RobotButtonChangeActionListener(int command) {
	    	super(command);	
	    }
	    
	    @Override
	    public boolean preActionHandler(){

			// Get spinner value as command timeout
			timeout = (Integer) timeSpinner.getValue();
			saveTimeout(timeout);

			// Check robot student state
			if (!isRobotStudentRunning()) {
				runRadioButton.setSelected(true);
				resetButton.setEnabled(false);
				stopButton.setEnabled(true);
				startButton.setEnabled(false);
				// Toggled only when not running, so it always ends in the running state.
				toggleRobotStudentRunning();
			}
			return true;
		}	    
	}
	
	/*
	 * The <code>RobotButtonStopActionListener</code> class is dedicated to create stop button actions list.
	 */
	class RobotButtonStopActionListener extends RobotButtonData {

		public RobotButtonStopActionListener(int command) {
			super(command);
		}

		@Override
		public boolean preActionHandler() {
			boolean SendCommand = false;

			// Check robot student state
			if (isRobotStudentRunning()) {
				toggleRobotStudentRunning();
				stopButton.setEnabled(false);
				resetButton.setEnabled(true);
				startButton.setEnabled(true);
				runRadioButton.setSelected(false);
				SendCommand = true;
			}
			return SendCommand;
		}
	}

	/*
	 * The <code>RobotButtonResetActionListener</code> class is dedicated to create reset button actions list.
	 */
	class RobotButtonResetActionListener extends RobotButtonData {

		public RobotButtonResetActionListener(int command) {
			super(command);

		}

		@Override
		public boolean preActionHandler() {
			boolean SendCommand = false;

			// Check robot student state
			if (!isRobotStudentRunning()) {
				timeSpinner.setValue(DEFAULT_TIMEOUT);
				SendCommand = true;
			}
			return SendCommand;
		}
	}	
}
