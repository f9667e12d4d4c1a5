/*
 * Builds a Swing dialog that sends test commands to every node the shared Network comm proxy
 * reports as connected: clear scratchpad, enter or exit press-to-test, random settings, reset, and
 * injected return and reason codes. Each command button gets a listener carrying a command number,
 * and the listener's switch calls the matching send method on the event thread. Each send method
 * reads the connected node list once and starts one thread per node for the proxy call, logging
 * any failure there. The "Use Random Data" checkbox keeps a system property and the clear button's
 * label in step, and every command except clear unchecks it first.
 */
package com.ti.et.app.debug.managehandheld;

import com.ti.et.education.commproxy.ICommProxy;
import com.ti.et.education.commproxy.INodeID;
import com.ti.et.education.commproxy.IPressToTestSettings;
import com.ti.et.education.commproxy.ISettings;
import com.ti.et.education.commproxy.exceptions.NodeCommException;
import com.ti.et.education.commproxy.exceptions.NodeNotResponsiveException;
import com.ti.et.phoenix.network.Network;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.ItemSelectable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EmptyBorder;

/**
 * 
 * ClrScratchDialog - Controls and displays the Manage Handhelds.  
 *
 */
public class ClrScratchDialog extends JDialog
{
	// Number of restriction bits, and the indexes whose restriction also covers the following bit.
	private static final int NUM_PTT_RESTRICTIONS = 13;
	/**
	 * Index 9 holds the RestrictLogxSum checkbox and index 11 the RestrictPolyRtSimulEq checkbox,
	 * so indexes 10 and 12 never get a checkbox of their own.
	 */
	private static final int PTT_RESTRICTED_LOGBASEB = 9;
	private static final int PTT_RESTRICTED_POLYROOTFINDER = 11;

	/**
	 * Package-private and shared by the dialog, its listeners and the worker threads.
	 */
	static final Logger LOGGER = Logger.getLogger(ClrScratchDialog.class.getName());

	// Integer for Return and Reason codes
	private static final int RESP_SVC_SUCCESS = 0;
	/**
	 * Both constants are positions in the return box and its parallel arrays, not the codes that
	 * are sent.
	 */
	private static final int RESP_SVC_FAILURE = 1;


	// Component data for Return and reason codes boxes.
	static final String[] RETURN_STR = { "RESP_SVC_SUCCESS                                    ", "RESP_SVC_FAILURE" };

	/**
	 * Parallel to RETURN_STR by index, so selecting RESP_SVC_FAILURE (index 1) sends 101.
	 */
	static final int[] RETURN_CODES = { 100, 101 };

	/**
	 * Parallel to SUCCESSS_REASON_CODES by index, so "NONE" sends 0 and "REASON_SVC_NOT_IN_PTT"
	 * sends 232.
	 */
	static final String[] SUCCESS_REASONS = { "NONE", "REASON_SVC_ALREADY_IN_PTT", "REASON_SVC_ENTER_PTT_RECVD",
			"REASON_SVC_LEAVE_PTT_RECVD", "REASON_SVC_NOT_IN_PTT" };
	static final int[] SUCCESSS_REASON_CODES = { 0, 228, 229, 231, 232 };

	static final String[] FAILURE_REASONS = { "REASON_SVC_CLRSCRATCH_FAILURE", "REASON_SVC_TIMEOUT_FAILURE",
			"REASON_SVC_UNKNOWN_SERVICE", "REASON_SVC_VERSION_MISMATCH", "REASON_SVC_LENGTH_MISMATCH",
			"REASON_SVC_INVALID_PTT_ARGS", "REASON_SVC_PTT_CTX_CREATION_ERR", "REASON_SVC_INVALID_SETTINGS",
			"REASON_SVC_UNABLE_CREATE_PTTFILE", "REASON_SVC_UNABLE_ENTER_PTT", "REASON_SVC_UNKNOWN_FAILURE" };
	/**
	 * Parallel to FAILURE_REASONS by index. The reason codes, success and failure together, run on
	 * from 223 in turn; the unknown failure is 250.
	 */
	static final int[] FAILURE_REASON_CODES = { 223, 224, 225, 226, 227, 230, 233, 234, 235, 236, 250 };

	// Non-Gui data
	private static final long serialVersionUID = 1L;


	/**
	 * Static Main Function that spawns the dialog.
	 * 
	 * @param args: commandline arguments not used.
	 */
	public static void main(String[] args)
	{
	    // Catches any failure starting the network or building the dialog, prints it and logs it,
	    // so main returns without showing the dialog.
	    try
	    {
	        // Started on its own, outside the program: the links to the handhelds start first.
	        Network.getInstance().start();
	        // Network is started first because every send method asks Network.getInstance() for
	        // the comm proxy and its connected nodes.
	        ClrScratchDialog dialog = new ClrScratchDialog();
	        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	        dialog.setVisible(true);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            LOGGER.log(Level.WARNING , "Manage Handhelds: Failed to create Dialog."+e);
        }
    }

    /**
     * Uses a centered FlowLayout, so components appear in the order they are added and wrap when a
     * row is full.
     */
    private final JPanel contentPanel = new JPanel();
	/*	Spinner Box   */
	final private JSpinner iterSpinner;

	/*	CheckBoxes    */
	final private JCheckBox testRandCheckbox;
	/**
	 * Its selected index (0 Radian, 1 Degree, 2 Gradian) is passed on as the angle in the
	 * press-to-test settings.
	 */
	final private JComboBox<String> angleFormat;
	/**
	 * Thirteen slots indexed by restriction bit; slots 10 and 12 stay null because the constructor
	 * skips them.
	 */
	final private JCheckBox[] pttRestrictions;
	final private JButton clrScratchButton;
	/**
	 * Its index selects both the return code and which reason list the reason box holds.
	 */
	final private JComboBox<String> returnBox;
	final private JComboBox<String> reasonBox;
	/**
	 * When checked, the error-codes command sends 0 for both the return and reason code, whatever
	 * the boxes show.
	 */
	final private JCheckBox endTestCodesCheckbox;

    /**
     * Create the dialog.
     */
    public ClrScratchDialog() {
    	// Walks the checkbox array in step with the restriction bit each checkbox stands for.
    	int restrictionIndex = 0;
		
    	// setBounds below sets the position and a 307 by 150 size after these calls.
    	this.setMinimumSize(new Dimension(300, 800));
		this.setSize(new Dimension(307, 617));
		this.setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);
		this.setTitle("Manage Handhelds");
        setBounds(100, 100, 307, 150);
        getContentPane().setLayout(new BorderLayout());
        contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        getContentPane().add(contentPanel, BorderLayout.CENTER);
        contentPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
        
        clrScratchButton = new JButton("Clear Scratchpad");
        // Command 2 maps to sendClearHandheldCommand in the listener's switch.
        clrScratchButton.addActionListener( this.new manageHHButtonActionListener(2));
		contentPanel.add(clrScratchButton);
		
		/*Spinner box Code*/
		iterSpinner = new JSpinner();
		// Iterations range from 1 to 100 in steps of 1, so the clear command always runs at least
		// once per node.
		iterSpinner.setModel(new SpinnerNumberModel(1,1, 100, 1));
		contentPanel.add(iterSpinner);
		
		JLabel lblIterations = new JLabel("iterations");
		contentPanel.add(lblIterations);
		
		// The trailing spaces widen the checkbox's preferred size, which changes where the flow
		// layout wraps the next component.
		testRandCheckbox = new JCheckBox("Use Random Data                                                ");
		contentPanel.add(testRandCheckbox);
		// Keeps the system property and the clear button's text in step with this box.
		testRandCheckbox.addItemListener( this. new CheckBoxListener());
		
		JSeparator separator_0 = new JSeparator();
		separator_0.setPreferredSize(new Dimension(300,4));
        separator_0.setSize(new Dimension(300,4));
        separator_0.setAutoscrolls(true);
		contentPanel.add(separator_0);
		
		/* Dialog checkbox restrictions and advanced settings */

		pttRestrictions = new JCheckBox[NUM_PTT_RESTRICTIONS];
		
		JLabel label_0 = new JLabel(" Angle Format           ");
		
    	contentPanel.add(label_0);
		
		angleFormat = new JComboBox<String>();
		angleFormat.setModel(new DefaultComboBoxModel<String>(new String[] { "Radian", "Degree", "Gradian" }));
		contentPanel.add(angleFormat, BorderLayout.NORTH);
		
		// Every restriction starts checked, so an untouched dialog enables all of them.
		pttRestrictions[restrictionIndex] = new JCheckBox("Limit Geometry");
		pttRestrictions[restrictionIndex].setSelected(true);
		contentPanel.add(pttRestrictions[restrictionIndex]);
		
		restrictionIndex++;
		pttRestrictions[restrictionIndex] = new JCheckBox("RestrictGrabMove");
		pttRestrictions[restrictionIndex].setSelected(true);
		contentPanel.add(pttRestrictions[restrictionIndex]);
		
		restrictionIndex++;
		pttRestrictions[restrictionIndex] = new JCheckBox("RestrictVector");
		pttRestrictions[restrictionIndex].setSelected(true);
		contentPanel.add(pttRestrictions[restrictionIndex]);
		
		restrictionIndex++;
		pttRestrictions[restrictionIndex] = new JCheckBox("RestrictIsPrime");
		pttRestrictions[restrictionIndex].setSelected(true);
		contentPanel.add(pttRestrictions[restrictionIndex]);
		

		restrictionIndex++;
		pttRestrictions[restrictionIndex] = new JCheckBox("RestrictDiffyQ");
		pttRestrictions[restrictionIndex].setSelected(true);
		contentPanel.add(pttRestrictions[restrictionIndex]);
		

		restrictionIndex++;
		pttRestrictions[restrictionIndex] = new JCheckBox("RestrictInequal");
		pttRestrictions[restrictionIndex].setSelected(true);
		contentPanel.add(pttRestrictions[restrictionIndex]);
		

		restrictionIndex++;
		pttRestrictions[restrictionIndex] = new JCheckBox("Restrict3DGraph");
		pttRestrictions[restrictionIndex].setSelected(true);
		contentPanel.add(pttRestrictions[restrictionIndex]);
		

		restrictionIndex++;
		pttRestrictions[restrictionIndex] = new JCheckBox("Conics         ");
		pttRestrictions[restrictionIndex].setSelected(true);
		contentPanel.add(pttRestrictions[restrictionIndex]);
		

		restrictionIndex++;
		pttRestrictions[restrictionIndex] = new JCheckBox("LimitTrigonometry");
		pttRestrictions[restrictionIndex].setSelected(true);
		contentPanel.add(pttRestrictions[restrictionIndex]);
		

		restrictionIndex++;
		pttRestrictions[restrictionIndex] = new JCheckBox("RestrictLogxSum");
		pttRestrictions[restrictionIndex].setSelected(true);
		contentPanel.add(pttRestrictions[restrictionIndex]);

		// Index 10 has no checkbox; it is covered by the LogBaseb restriction.
		restrictionIndex+=2;
		pttRestrictions[restrictionIndex] = new JCheckBox("RestrictPolyRtSimulEq                     ");
		pttRestrictions[restrictionIndex].setSelected(true);
		contentPanel.add(pttRestrictions[restrictionIndex]);

		// Moves the index to 13, past the last slot; it is not read after this.
		restrictionIndex+=2;
		JButton startPTTButton = new JButton("Enter PTT");
		// Commands 3 to 7 map in the listener's switch to enter PTT, exit PTT, settings, reset and
		// error codes.
		startPTTButton.addActionListener(this.new manageHHButtonActionListener(3));
		contentPanel.add(startPTTButton);
		
		// separator line.
		JSeparator separator_1 = new JSeparator();
		separator_1.setPreferredSize(new Dimension(300,4));
        separator_1.setSize(new Dimension(300,4));
        separator_1.setAutoscrolls(true);
		contentPanel.add(separator_1);
		
		// Stop PTT Button.
		JButton stopPTTButton = new JButton("Exit PTT");
		stopPTTButton.addActionListener(this.new manageHHButtonActionListener(4));
		contentPanel.add(stopPTTButton);
		
		// separator line.
		JSeparator separator_2 = new JSeparator();
		separator_2.setPreferredSize(new Dimension(300,4));
        separator_2.setSize(new Dimension(300,4));
        separator_2.setAutoscrolls(true);
		contentPanel.add(separator_2);
		
		JButton setSettingsButton = new JButton("Send Settings");
		setSettingsButton.addActionListener(this.new manageHHButtonActionListener(5));
		contentPanel.add(setSettingsButton);
		
		JSeparator separator_3 = new JSeparator();
		separator_3.setPreferredSize(new Dimension(300,4));
        separator_3.setSize(new Dimension(300,4));
        separator_3.setAutoscrolls(true);
		contentPanel.add(separator_3);
		
		JButton btnReset = new JButton("RESET");
		btnReset.addActionListener(this.new manageHHButtonActionListener(6));
		contentPanel.add(btnReset);
		
		JSeparator separator_5 = new JSeparator();
		separator_5.setPreferredSize(new Dimension(300,4));
        separator_5.setSize(new Dimension(300,4));
        separator_5.setAutoscrolls(true);
		contentPanel.add(separator_5);
        
        JLabel lblReturnCode = new JLabel("Return Code:                   ");
        
        JLabel lblReasonCode = new JLabel("Reason Code:                      ");
        
        reasonBox = new JComboBox<String>();
        
        returnBox = new JComboBox<String>();
        
        JButton button = new JButton("Send Err Codes");
        button.addActionListener(this.new manageHHButtonActionListener(7));
        
        returnBox.setModel(new DefaultComboBoxModel<String>(RETURN_STR));
        // Starts on the success entry so it matches the success reasons loaded into the reason box
        // on the next line.
        returnBox.setSelectedIndex(RESP_SVC_SUCCESS);
        reasonBox.setModel(new DefaultComboBoxModel<String>(SUCCESS_REASONS));
        // Added after the initial models are set, so building the dialog does not trigger a refill
        // of the reason box.
        returnBox.addActionListener(this.new manageHHComboxData());
        
        endTestCodesCheckbox = new JCheckBox("End Current Test Codes");
        
        contentPanel.add(lblReturnCode);
        contentPanel.add(returnBox);
        contentPanel.add(lblReasonCode);
        contentPanel.add(reasonBox);
        contentPanel.add(endTestCodesCheckbox);
        contentPanel.add(button);
        
        JSeparator separator_4 = new JSeparator();
		separator_4.setPreferredSize(new Dimension( 300,4 ));
        separator_4.setSize(new Dimension( 300, 4 ));
        separator_4.setAutoscrolls(true);
		contentPanel.add(separator_4);
        
        {
            JPanel buttonPane = new JPanel();
            getContentPane().add(buttonPane, BorderLayout.SOUTH);
            {
                
                JButton cancelButton = new JButton("DONE");
                cancelButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent arg0) {
                    	if ("Cancel".equals(arg0.getActionCommand()))
                        {
                            dispose();
                        }
                    }
                });
                buttonPane.setLayout(new FlowLayout(FlowLayout.TRAILING, 5, 5));
                cancelButton.setActionCommand("Cancel");
                // Pressing Enter in the dialog triggers DONE and so closes it.
                getRootPane().setDefaultButton(cancelButton);
                buttonPane.add(cancelButton);
            }
        }
        
        //Set system Property
		System.setProperty("managehandheld.dbgtk.testRandomData","false");
		
    }

	/*************************************************************************************************
	 * Restriction flag is populated by the checkboxes in the dialog.  The LogBaseb and
	 * PolyRootFinder restrictions also set or clear the bit that follows them.
	 */
	private int createRestrictionsFlag()
	{
		// Builds the value from zero, so each bit comes only from the checkbox loop below. For
		// example, with only slots 0 and 9 checked the result is 1 | 512 | 1024 = 1537, and with
		// everything checked it is 8191 (bits 0 to 12).
		int tmpRestrictions = 0;

		for (int index = 0; index < NUM_PTT_RESTRICTIONS; index++)
		{
			if (pttRestrictions[index].isSelected())
			{
				tmpRestrictions |= 1 << index;

				// Advancing the index inside the loop makes the following bit copy this checkbox
				// and skips the loop pass for slot 10 or 12, which has no checkbox.
				if (index == PTT_RESTRICTED_LOGBASEB || index == PTT_RESTRICTED_POLYROOTFINDER)
				{
					index++;
					tmpRestrictions |= 1 << index;
				}
			}
			else
			{
				tmpRestrictions &= ~(1 << index);

				if (index == PTT_RESTRICTED_LOGBASEB || index == PTT_RESTRICTED_POLYROOTFINDER)
				{
					// The increment happens in both branches, so the null slots 10 and 12 are
					// never read whatever the checkbox states.
					index++;
					tmpRestrictions &= ~(1 << index);
				}
			}
		}

		return tmpRestrictions;
	}

	
	/********************************************************************************************	
	 * 
	 * Send clear Handheld Command Sends a Clear Scratchpad Command.
	 */
	private int sendClearHandheldCommand() throws NodeCommException, NodeNotResponsiveException
	{
		int iterations;
		// The node list is read once, so nodes that connect while the threads run are not
		// included.
		INodeID[] devices = Network.getInstance().getCommproxy().getConnectedNodes();

		// Send iterations clr scratch commands per handheld
		iterations = (Integer) iterSpinner.getValue();

		LOGGER.log(Level.INFO , "Manage Handhelds: Max iterations: " + iterations);
		

		// Threads are started without waiting, so 3 iterations over 2 nodes start 6 threads at
		// once, and requests to one node can run in any order.
		for (int i = 0; i < iterations; i++)
		{
			LOGGER.log(Level.INFO , "Manage Handhelds iteration " + i);
			for (final INodeID deviceID : devices)
			{
				// Captured as final so the anonymous Runnable can use it on the worker thread.
				final ICommProxy commProxy = Network.getInstance().getCommproxy();

				new Thread(new Runnable()
				{

					public void run()
					{
						// Any failure is logged on the worker thread and not passed back, so the
						// caller never learns that a node failed.
						try
                        {
	                        commProxy.sendClearHandheldCommand(deviceID);
                        }
                        catch (Exception e)
                        {
                        	LOGGER.log(Level.WARNING,"Manage Handhelds: sendClearHandheldCommand failed with commproxy call");
                        	
                        }
	
					}
				}, "ClearHHThread-ID" + deviceID.getIDDisplayString()).start();
			}
		}

		
		// Always returns 1 once the threads are started; the listener ignores the value.
		return 1;
	}

	
	/********************************************************************************************	
	 * 
	 * Sends a reset command to every connected handheld.
	 */
	private int sendResetCommand() throws NodeCommException, NodeNotResponsiveException
	{
		// The reset goes to each node in this snapshot, one thread per node, without waiting for
		// the result.
		INodeID[] devices = Network.getInstance().getCommproxy().getConnectedNodes();

		LOGGER.log(Level.INFO , "Manage Handhelds: Send reset Command ");

		
			for (final INodeID deviceID : devices)
			{
				final ICommProxy commProxy = Network.getInstance().getCommproxy();

				new Thread(new Runnable()
				{
					public void run()
					{
						try
                        {
	                        commProxy.sendResetCommand(deviceID);
                        }
                        catch (Exception e)
                        {
                        	// The message names the clear command although this thread sent a
                        	// reset, which matters when searching the logs.
                        	LOGGER.log(Level.WARNING,"Manage Handhelds: sendClearHandheldCommand failed with commproxy call");
                        	
                        }
	
					}
				}, "ResetHHThread-ID" + deviceID.getIDDisplayString()).start();
			}

		return 1;
	}

	/*****************************************************************************************************
	 * Sends an Enter PTT command with the selected restrictions and angle format to every connected handheld.
	 */
	private int sendEnterPTTCommand() throws NodeCommException, NodeNotResponsiveException
	
	{
		INodeID[] devices = Network.getInstance().getCommproxy().getConnectedNodes();
		
		// Each getter reads its checkbox when it is called, which can be on a worker thread later,
		// so changes made after the click can still be seen. Bits 10 and 12 have no getter; only
		// slots 0 to 9 and 11 are read.
		final IPressToTestSettings pttSettings = new IPressToTestSettings()
		{
			
			public boolean isLimitGeometry()
			{
				return pttRestrictions[0].isSelected();
			}
			
			public boolean isDisableFunctionConicGrabMove()
			{
				return pttRestrictions[1].isSelected();
			}
			
			public boolean isDisableVector()
			{
				return pttRestrictions[2].isSelected();
			}
			
			public boolean isDisableIsPrime()
			{
				return pttRestrictions[3].isSelected();
			}
			
			public boolean isDisableDifferential()
			{
				return pttRestrictions[4].isSelected();
			}
			
			public boolean isDisableInequal()
			{
				return pttRestrictions[5].isSelected();
			}
			
			public boolean isDisable3D()
			{
				return pttRestrictions[6].isSelected();
			}
			
			// Slot 7 is the box labeled "Conics".
			public boolean isDisableImplicitGraphing()
			{
				return pttRestrictions[7].isSelected();
			}
			
			public boolean isLimitTrigonometric()
			{
				return pttRestrictions[8].isSelected();
			}
			
			public boolean isDisableLogbx()
			{
				return pttRestrictions[PTT_RESTRICTED_LOGBASEB].isSelected();
			}
			
			public boolean isDisablePolynomial()
			{
				return pttRestrictions[PTT_RESTRICTED_POLYROOTFINDER].isSelected();
			}
			
			public int getAngle()
			{
				// Returns the combo box position directly, so reordering its entries changes the
				// angle value sent.
				return angleFormat.getSelectedIndex();
			}
		};
		
		// All nodes get the same settings object, so they all read the same live checkbox state.
		for (final INodeID deviceID : devices)
		{
			final ICommProxy commProxy = Network.getInstance().getCommproxy();

			new Thread(new Runnable()
			{

				public void run()
				{
					try
                    {
                        commProxy.sendEnterPTTCommand(deviceID,pttSettings, 0xDEADBEEF);
                    }
                    catch (Exception e)
                    {
                    	LOGGER.log(Level.WARNING,"Manage Handhelds: sendEnterPTTCommand failed with commproxy call");
                    }

				}
			}, "EnterPTTThread-ID" + deviceID.getIDDisplayString()).start();
		}
		
		return 1;
	}


	private int sendExitPTTCommand() throws NodeCommException, NodeNotResponsiveException
	{
		// Final so each worker thread can read the same snapshot of nodes.
		final INodeID[] devices = Network.getInstance().getCommproxy().getConnectedNodes();
			
		LOGGER.log(Level.INFO , "Sending Exit PTT Command...");

		
		for (final INodeID deviceID : devices)
		{
			final ICommProxy commProxy = Network.getInstance().getCommproxy();

			new Thread(new Runnable()
			{

				public void run()
				{
					try
                    {
                        commProxy.sendLeavePTTCommand(deviceID);
                    }
                    catch (Exception e)
                    {
                    	LOGGER.log(Level.WARNING,"Manage Handhelds: sendLeavePTTCommand failed with commproxy call");
                    }

				}
			}, "ExitPTTThread-ID" + deviceID.getIDDisplayString()).start();
		}

		return 1;
	}
	
	private int sendSettingsCommand() throws NodeCommException, NodeNotResponsiveException
	{
		final INodeID[] devices = Network.getInstance().getCommproxy().getConnectedNodes();
		// One generator is shared by all getters and threads; java.util.Random can be used from
		// several threads.
		final Random randGen = new Random();
		
		LOGGER.log(Level.INFO , "Sending Settings Command...");
		
		/*************************************************************************************************
		 * Settings profile filled with random values.
		 */
		final ISettings settings = new ISettings()
		{
			
			public int getVectorFormat()
			{
				return randGen.nextInt(3);
			}
			
			public int getUnitSystem()
			{
				return randGen.nextInt(2);
			}
			
			public int getExponentialFormat()
			{
				return randGen.nextInt(3);
			}
			
			public int getExactOrApproximate()
			{
				return randGen.nextInt(4);
			}
			
			public int getDisplayDigits()
			{
				// nextInt(n) returns 0 to n-1, so display digits range from 0 to 25 and the other
				// settings from 0 to 1, 0 to 2 or 0 to 3.
				return randGen.nextInt(26);
			}
			
			public int getComplexFormat()
			{
				return randGen.nextInt(3);
			}
			
			public int getBase()
			{
				return randGen.nextInt(3);
			}
			
			public int getAngle()
			{
				return randGen.nextInt(3);
			}
		};

		for (final INodeID deviceID : devices)
		{
			final ICommProxy commProxy = Network.getInstance().getCommproxy();

			new Thread(new Runnable()
			{
				
				public void run()
				{
					try
                    {
                        commProxy.sendSettingsCommand(deviceID,settings);
                    }
                    catch (Exception e)
                    {
                    	LOGGER.log(Level.WARNING,"Manage Handhelds: sendSettingsCommand failed with commproxy call");
                    }

				}
			}, "SetSettingsThread-ID" + deviceID.getIDDisplayString()).start();
		}

		return 1;
	}


	/***********************************************************************************************
	 * Sends the selected test return and reason codes to every connected handheld.
	 * 
	 * @throws NodeNotResponsiveException 
	 * @throws NodeCommException 
	 */
	private int sendTestErrCodesCommand() throws NodeCommException, NodeNotResponsiveException
	{
		final INodeID[] devices = Network.getInstance().getCommproxy().getConnectedNodes();
		
		
		// The reason index only means something against whichever list manageHHComboxData last
		// loaded, which follows the return box selection.
		int returnCodeIndex = returnBox.getSelectedIndex();
		int reasonCodeIndex = reasonBox.getSelectedIndex();
		
		int returnCode;  
		final int reasonCode; 
		
		
		// The array is parallel to RETURN_STR, so index 0 gives 100 and index 1 gives 101.
		returnCode = RETURN_CODES[returnCodeIndex];
		
		
		
		// The end-codes checkbox overrides both boxes and skips the log line below.
		if( endTestCodesCheckbox.isSelected())
		{
			returnCode = 0;
			reasonCode = 0; 			
		}
		else if( returnCodeIndex == RESP_SVC_SUCCESS)
		{
			reasonCode = SUCCESSS_REASON_CODES[reasonCodeIndex];
			LOGGER.log(Level.INFO , "Manage Handhelds: Send Test Codes Command.  Return Code: " + RETURN_STR[returnCodeIndex] + " Reason: " + SUCCESS_REASONS[reasonCodeIndex]);
			
		}
		else
		{
			// For example, return index 1 with reason index 5 gives return code 101 and reason
			// code 230 (REASON_SVC_INVALID_PTT_ARGS).
			reasonCode = FAILURE_REASON_CODES[reasonCodeIndex];
			LOGGER.log(Level.INFO , "Manage Handhelds: Send Test Codes Command.  Return Code: " + RETURN_STR[returnCodeIndex] + " Reason: " + FAILURE_REASONS[reasonCodeIndex]);
		}
		
		
		for (final INodeID deviceID : devices)
		{
			final ICommProxy commProxy = Network.getInstance().getCommproxy();
			// returnCode is assigned twice so it cannot be captured by the inner class, and this
			// final copy is what the thread reads; reasonCode is assigned once on each path, so it
			// can be captured directly.
			final int sentReturnCode = returnCode;
			
			new Thread(new Runnable(){

				public void run()
                {
                    try
                    {
                        commProxy.sendTestErrCodesCommand(deviceID,sentReturnCode,reasonCode);
                    }
                    catch (Exception e)
                    {
                       	LOGGER.log(Level.WARNING,"Manage Handhelds: sendTestErrCodesCommand failed with commproxy call");
                    }
                }
				
			},"TestErrCodesThread-ID"+deviceID.getIDDisplayString()).start();
		}
		
		return 1;
	}
	
	/**
	 * Responds only to the random-data checkbox. Because setSelected(false) in the command switch
	 * fires this listener when the state changes, it also resets the property and the label there.
	 */
	class CheckBoxListener implements ItemListener{

		public void itemStateChanged(ItemEvent arg0)
        {
			ItemSelectable item = arg0.getItemSelectable();
			
			if(testRandCheckbox.equals(item))
			{
				if(arg0.getStateChange() == ItemEvent.SELECTED)
				{
					System.setProperty("managehandheld.dbgtk.testRandomData","true");
					clrScratchButton.setText("Generate Random Data");
				}
				else
				{
					System.setProperty("managehandheld.dbgtk.testRandomData","false");
					clrScratchButton.setText("Clear Scratchpad");
				}
			}
	    }

	}
	/**
	 * Swaps the reason list to match the return box selection, so the reason index stays valid for
	 * the code arrays used in sendTestErrCodesCommand.
	 */
	class manageHHComboxData implements ActionListener
	{

		public void actionPerformed(ActionEvent arg)
        {
	        @SuppressWarnings("unchecked")
            int intSelected = ((JComboBox<String>)arg.getSource()).getSelectedIndex();
	        DefaultComboBoxModel<String> model;
	        String[] codes = null;
	        
	        
	        model = (DefaultComboBoxModel<String>) reasonBox.getModel();
	        // Clearing the model drops its selection, and the first addElement afterward selects
	        // the first new entry, so the reason box always restarts at index 0.
	        model.removeAllElements();
	        
	        // The comparison is against the return box position: 0 loads the success reasons and 1
	        // the failure reasons.
	        if(intSelected == RESP_SVC_SUCCESS)
	        {
	        	
	        	codes = SUCCESS_REASONS;
	        }
	        else if(intSelected == RESP_SVC_FAILURE)
	        {
	        	codes = FAILURE_REASONS;
	        }
	        
	        for(String str : codes)
	        {
	        	model.addElement(str);
	        }
	        
	        
	        
	        // The model is changed in place, so setting it again only reinstalls the same object.
	        reasonBox.setModel(model);
	        
        }
		
	}
	

	/**
	 * Holds the command number chosen at construction and runs the matching send method between a
	 * pre-check and a post step.
	 */
	abstract class AbstractManageHHButtonData implements ActionListener
	{
		
		protected int command;
		
		public AbstractManageHHButtonData(int command)
		{
			this.command = command;
		}
		
		public abstract boolean preActionHandler();
		public abstract void postActionHandler();
		
		public void actionPerformed(ActionEvent arg0)
		{
						      
	        
            // When the pre-check returns false the command and the post step are both skipped.
            if(preActionHandler())
            {
            	try
            	{
	                // A number outside 2 to 7 matches no case, so nothing is sent, but
	                // postActionHandler still runs.
	                switch(this.command)
	                {
	                	case 2:
	                    	sendClearHandheldCommand();
	                    	break;
	                		
	                	case 3:
	                		LOGGER.log(Level.INFO , "Calling  sendEnterPTTCommand:");
	                		
	                		
	                		// Unchecking the box fires CheckBoxListener when its state changes, so
	                		// the property becomes "false"; the text is also set here in case the
	                		// box was already clear. Only clear scratchpad (case 2) keeps random
	                		// mode.
	                		testRandCheckbox.setSelected(false);
	                		clrScratchButton.setText("Clear Scratchpad");
	                		sendEnterPTTCommand();
	                    	break;
	                		
	                	case 4:
	                		
	                		testRandCheckbox.setSelected(false);
	                		clrScratchButton.setText("Clear Scratchpad");
	                		sendExitPTTCommand();
	                    	break;
	                    
	                	case 5:
	                		
	                		testRandCheckbox.setSelected(false);
	                		clrScratchButton.setText("Clear Scratchpad");
	                		sendSettingsCommand();
	                    	break;
	                    
	                	case 6:
	                		
	                		testRandCheckbox.setSelected(false);
	                		clrScratchButton.setText("Clear Scratchpad");
	                		
	                		sendResetCommand();
	                    	break;
	                	case 7:
	                		
	                		testRandCheckbox.setSelected(false);
	                		clrScratchButton.setText("Clear Scratchpad");
	                		sendTestErrCodesCommand();
	                		break;
	                }
            	}
            	catch(NodeCommException e)
            	{
            		LOGGER.log(Level.WARNING,"Manage Handhelds: "+NodeCommException.class.getName()+" failed.");
            	}
            	catch(NodeNotResponsiveException e)
            	{
            		LOGGER.log(Level.WARNING,"Manage Handhelds: "+NodeNotResponsiveException.class.getName()+" failed.");
            	}
            	
	            // Runs after either checked exception is caught; an unchecked exception would
	            // leave actionPerformed before reaching it.
	            postActionHandler();
            		            	
            	
            }
	
        }
    
		
	}
	

	/**
	 * The only concrete listener: the pre-check always passes and the post step does nothing, so
	 * every click sends its command.
	 */
	class manageHHButtonActionListener extends AbstractManageHHButtonData
	{

		public manageHHButtonActionListener(int command)
        {
	        super(command);
        }

		public boolean preActionHandler()
        {
            return true;
        }

		public void postActionHandler()
        {
	       
        }
		
	}
}
