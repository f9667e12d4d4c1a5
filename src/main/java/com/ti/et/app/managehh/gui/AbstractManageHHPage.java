package com.ti.et.app.managehh.gui;

import com.ti.education.utils.gui.TIJOptionPane;
import com.ti.education.utils.gui.WideComboBox;
import com.ti.et.app.managehh.actions.ConfigurationListAction;
import com.ti.et.app.managehh.utils.DocumentSettingsHH;
import com.ti.et.app.managehh.utils.SettingsFileManager;
import com.ti.et.phoenix.app.Application;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Holds the shared configuration combo, Save and Delete buttons and the button state machine for a
 * handheld settings page; subclasses supply the settings themselves.
 */
public abstract class AbstractManageHHPage {
	/**
	 * list of possible states of the dialog
	 */
	public enum ButtonsStatus {
		TIFACTORYDEFAULT, UNSAVED, NORMAL
	};
	
	

	/** current dialog name **/
	protected String dialogName;

	/** The main panel. **/
    protected JPanel mContentPanel;

    /** The sub panel. **/
    protected JPanel mContentSubPanel;

    /** The current button status **/
    protected ButtonsStatus currentBtnStatus;

    /** The save button. **/
    protected JButton saveButton;
    
    /** The delete button. **/
    protected JButton deleteButton;

    /** The list of configurations combo **/
    protected WideComboBox<String> mConfigurations;
    
    /** TRUE of the page is loading data */
    protected boolean loading = false;
    
    	/** Handle the settings files */
	protected SettingsFileManager fM;
	

	/** Resources **/
	protected static IResourceManagement resourceManagment = Application.getINSTANCE().getResourceManager();

	/** name for the unsaved configuration
	 */
	public static final String UNSAVED_NAME = resourceManagment.lookupMessage("manageHH.dialog.unsaveName");

	/** name for the Default configuration
	 */
	public static final String DEFAULT_NAME = resourceManagment.lookupMessage("manageHH.dialog.defaultName");

	/** name for last settings
	 */
	public static final String LAST_STATE = "last_state_settings";
	
	/** LOG **/
	private static final Logger LOG = Logger.getLogger(AbstractManageHHPage.class.getName());
    
    
	public abstract String getTitle();

	public abstract Component getContents();

	protected abstract Object getSettings();

	public abstract boolean saveSettings(Object DocSettings, boolean overwrite);
	
	protected abstract void saveCurrentSelectionState();
	
	protected abstract  Object getSettings(String name);
	
	
	/** Clean up.  Remove any listeners and Dialogs  **/
	public abstract void dispose();
	

	/** Handles the "Delete" button. **/
	protected void onDelete() {
		// Only a saved, named configuration can be deleted; the default and the unsaved entry are
		// excluded by state.
		if (ButtonsStatus.NORMAL == this.currentBtnStatus) {
			// build the buttons with the locale text
			JButton[] buttons = { new JButton(resourceManagment.lookupMessage("manageHH.dialog.yes")),
					new JButton(resourceManagment.lookupMessage("manageHH.dialog.no")) };
			buttons[0].setName(resourceManagment.lookupMessage("manageHH.dialog.yes.name"));
			buttons[1].setName(resourceManagment.lookupMessage("manageHH.dialog.no.name"));

			// show dialog
			Object selectedValue = TIJOptionPane.showOptionDialogObject(ManageHHDialog.getInstance(),
					resourceManagment.lookupMessage("manageHH.dialog.deleteConfiguration")
							.replace("\"\"", "\"" + mConfigurations.getSelectedItem() + "\""),
					resourceManagment.lookupMessage("common.title.text.Warning"), resourceManagment.lookupMessage("manageHH.dialog.deleteConfiguration.name"), JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, buttons, buttons[1]);

			// Comparing against the button object tells Yes apart from No and from closing the
			// dialog, which returns neither button.
			if (buttons[0].equals(selectedValue)) {
				// delete setting
				if(!fM.deleteSettings((String) mConfigurations.getSelectedItem()))
				{
					if(LOG.isLoggable(Level.WARNING))
					{
						LOG.log(Level.WARNING, "Unable to delete the element");
					}
				}
				// clean the control
				this.updateConfiguration(null);
			}
			this.toggleButtons();
		}
	}

	/** Handles the "Save" button.  Save the settings, then close dialog **/
	protected void onSave() {
		if(LOG.isLoggable(Level.INFO))
		{
			LOG.log(Level.INFO,"saving configuration");
		}

		// An unsaved configuration has no name yet, so it always goes through the save dialog.
		boolean showDialog = (ButtonsStatus.UNSAVED == currentBtnStatus);
		boolean overwriteFile = false;

		// dialog to overwrite any settings
		if (ButtonsStatus.NORMAL == currentBtnStatus) {
			int rep = this.showRewriteFileMessage((String)this.mConfigurations.getSelectedItem()); 
			if (rep == JOptionPane.YES_OPTION) {
				overwriteFile = true;
			} else if (rep == JOptionPane.CANCEL_OPTION) {
				// The third button, Save As, maps to the cancel option and opens the naming dialog
				// instead of overwriting; No saves nothing.
				showDialog = true;
			} 
		}
		
		// show dialog
		if (showDialog) {
			new SaveDialog(resourceManagment, this,fM.getAllSettingsNames()).showDialog();
		} else if (overwriteFile) {
			// save the Settings
			if(!this.saveSettings(this.getSettings(), true))
			{
				if(LOG.isLoggable(Level.WARNING))
				{
					LOG.log(Level.WARNING, "Unable to save DocumentSettings");
				}
			}
		}

		this.toggleButtons();
	}

	/**
	 * Places a label and a control in two adjacent cells starting at column x; combo boxes get the
	 * label first, other controls come before their label.
	 */
	public void addLabelControlPair(String text, JComponent control,
			JPanel panel, GridBagConstraints gb, int x) {
		// Make a local copy of the base constraints
		// so changes don't affect the panel
		GridBagConstraints localGB = (GridBagConstraints) gb.clone();
		JComponent control1, control2;

		// determine if we need to flop the controls
		if (control instanceof JComboBox) {
			localGB.anchor = GridBagConstraints.WEST;
			control1 = new JLabel(text);
			control2 = control;
		} else {
			control1 = control;
			control2 = new JLabel(text);
		}

		localGB.gridx = x;
		panel.add(control1, localGB);

		localGB.gridx++;
		localGB.fill = GridBagConstraints.HORIZONTAL;
		// Adds to the caller's weight, so the second cell always stretches more than the first,
		// e.g. 0 becomes 0.5.
		localGB.weightx += 0.5;
		panel.add(control2, localGB);
	}

	/**
	 * Create the panel for Save, Delete, and Configuration list
	 */
	protected JPanel createConfigurationsControls() {
		JPanel configPanel = new  JPanel();;
		configPanel.setLayout(new GridBagLayout());
		GridBagConstraints gb = new GridBagConstraints();

		gb.anchor = GridBagConstraints.WEST;
		gb.gridx = 0;
		gb.gridy = 0;
		gb.insets = new Insets(0, 0, 0, 15);
		// Starts the pair from a negative weight, -0.25, so the combo cell ends at 0.25.
		gb.weightx -= 0.25;

		this.mConfigurations = new WideComboBox<String>(this.fM.getAllSettingsNames().toArray(new String[]{}));
		this.addLabelControlPair(
				resourceManagment.lookupMessage("manageHH.dialog.configuration"),
				mConfigurations, configPanel, gb, 0);
		mConfigurations.setPreferredSize(new Dimension(120, 24)); 
		mConfigurations.setName(resourceManagment.lookupMessage("manageHH.dialog.configuration.name"));
		mConfigurations.setMaximumRowCount(5);
	
		// add "Delete" button
		gb.gridx = 2;
		gb.insets = new Insets(0, 0, 0, 0);
		deleteButton = new JButton(
				resourceManagment.lookupMessage("manageHH.dialog.deleteButton"));
		deleteButton
				.setName(resourceManagment.lookupMessage("manageHH.dialog.deleteButton.name"));
		deleteButton
				.addActionListener(new ActionListener() {

					public void actionPerformed(ActionEvent ev) {
						onDelete();				
					}

				});
		configPanel.add(deleteButton, gb);

		// add blank JPanel to force buttons to the right side
		gb.gridx++;
		gb.insets = new Insets(0, 0, 0, 0);
		gb.weightx = 1;
		configPanel.add(new JPanel(), gb);

		// add "Save" button
		gb.gridx++;
		gb.insets = new Insets(0, 10, 0, 0);
		gb.weightx = 0;
		gb.anchor = GridBagConstraints.EAST;
		saveButton = new JButton(
				resourceManagment.lookupMessage("manageHH.dialog.saveButton"));
		saveButton.setName(resourceManagment.lookupMessage("manageHH.dialog.saveButton.name"));
		saveButton.addActionListener(new ActionListener() {
			/**
			 * This method is called when the Save button is pressed.
			 * 
			 * @param e
			 *            Associated action event.
			 */
			public void actionPerformed(ActionEvent e) {
				onSave();
			}
		});
		configPanel.add(saveButton, gb);
		// Created here but only attached in addItemListeners, so building the panel fires no
		// selection events.
		configListener = new ConfigurationListAction(this);

		return configPanel;
	}
	
	/** add <ItemListener> to each event
	 */
	protected void addItemListeners()
	{
		mConfigurations.addItemListener(configListener);
	}
	
	/** remove <ItemListener> to each event 
	 */
	protected void removeItemListeners()
	{
		mConfigurations.removeItemListener(configListener);
	}

	/**
	 * Listener for configuration list 
	 */
	private ConfigurationListAction configListener;
	
	
	/**
	 * load information about the current setting
	 * 
	 */
	public void loadSettigns() {
		String name = (String)this.mConfigurations.getSelectedItem();

		// Sets the state directly instead of through setState, so an unsaved entry left in the
		// list is not removed here.
		if (DEFAULT_NAME.equals(name)) {
			currentBtnStatus = ButtonsStatus.TIFACTORYDEFAULT;
		} else {
			currentBtnStatus = ButtonsStatus.NORMAL;
		}

		this.toggleButtons();
	}
	
	/** change the visibility according the current status
	 */
	public void toggleButtons() {
		// Default and unsaved disable Delete; the default also disables Save, since it cannot be
		// overwritten.
		switch (currentBtnStatus) {
		case TIFACTORYDEFAULT:
			this.saveButton.setEnabled(false);
			this.deleteButton.setEnabled(false);
			break;
		case UNSAVED:
			this.saveButton.setEnabled(true);
			this.deleteButton.setEnabled(false);
			break;
		default:
			this.saveButton.setEnabled(true);
			this.deleteButton.setEnabled(true);
			break;
		}
	}
	
	/** passed a setting name and verify that exit some file with this name
	 * @param name setting name
	 * 
	 * @return TRUE if exit, FALSE otherwise
	 */
	public boolean isSettingExist(String name) {
		boolean result = false;

		if (this.fM.getAllSettingsNames().indexOf(name) >= 0) {
			result=true;
		}
		
		return result;
	}

	/**
	 * set status into current state. Remove the element "unsaved" if is exit
	 */
	public void setState(ButtonsStatus status) {
		// Leaving the unsaved state drops the last combo item, relying on setState having appended
		// the unsaved entry at the end.
		if (ButtonsStatus.UNSAVED.equals(this.currentBtnStatus) && (!ButtonsStatus.UNSAVED.equals(status))) {
			// Remove last element
			this.mConfigurations.removeItemAt(this.mConfigurations.getItemCount() - 1);
		} else if (ButtonsStatus.UNSAVED.equals(status)) {
			// Add new element if is necessary
			if(((DefaultComboBoxModel)this.mConfigurations.getModel()).getIndexOf(UNSAVED_NAME)==-1)
			{
				this.mConfigurations.addItem(UNSAVED_NAME);
			}
			this.mConfigurations.setSelectedIndex(this.mConfigurations.getItemCount() - 1);
		}
		this.currentBtnStatus = status;
		this.toggleButtons();
	}

	/**
	 * Verify if the unsave option is selected
	 * 
	 * @return true if is selected
	 */
	public boolean isUnsavedSelected() {
		return UNSAVED_NAME.equals(this.mConfigurations.getSelectedItem());
	}

	/**
	 * Verify if the default option is selected
	 * 
	 * @return true if is selected
	 */
	public boolean isDefaultSelected() {
		return DocumentSettingsHH.getDefaultName().equals(this.mConfigurations.getSelectedItem());
	}

	/** set TRUE if the page is loading
	 */
	public void setLoading(boolean load) {
		this.loading = load;
	}

	/** check if the page is loading
	 */
	public boolean isLoading() {
		return this.loading;
	}


	/**
	 * Set the value in the configuration list.
	 */
	public void setUnsavedConfigurationValue(String newValue) {
		
		if (DEFAULT_NAME.equals(newValue)) {
			this.setState(ButtonsStatus.TIFACTORYDEFAULT);
		} else if (UNSAVED_NAME.equals(newValue)) {
			setState(ButtonsStatus.UNSAVED);
		} else if (this.fM.getAllSettingsNames().contains(newValue)){
			this.setState(ButtonsStatus.NORMAL);
		} 

		// Selection happens even for names that match no known configuration, in which case the
		// state is left as it was.
		this.mConfigurations.getModel().setSelectedItem(newValue);
	}


	/**
	 * Update the combo with the settings names, select the configName param
	 * 
	 * @param configName the name of the configuration to select
	 */
	public void updateConfiguration(String configName) {

		String settings[] = this.fM.getAllSettingsNames().toArray(new String[]{});

		DefaultComboBoxModel model = new DefaultComboBoxModel(
				settings);
		this.mConfigurations.setModel(model);

		// Set after the model swap so the selections below are not treated as user changes by the
		// configuration listener.
		this.loading = true;
		if(null == configName)
		{
			this.mConfigurations.setSelectedIndex(0);
		}
		else
		{	
			int countItem = 0;
			// Matching ignores case; if no name matches, the first entry is selected as for a
			// null name.
			for(String item : settings)
			{
				if(item.equalsIgnoreCase(configName))
				{
					break;
				}
				countItem++;
			}
			this.mConfigurations.setSelectedIndex(countItem < settings.length ? countItem : 0);
		}

		this.loadSettigns();
		this.loading = false;
	}
	

	/**
	 * Show the rewrite dialog
	 * 
	 * @param configName used in text and filename
	 * @return the user selection
	 */
	public int showRewriteFileMessage(String configName) {
		// Options for the dialog
		JButton[] buttons = { new JButton(resourceManagment.lookupMessage("manageHH.dialog.yes")),
				new JButton(resourceManagment.lookupMessage("manageHH.dialog.no")),
				new JButton(resourceManagment.lookupMessage("manageHH.saveDialog.saveAs")) };

		StringBuffer sb = new StringBuffer();

		sb.append("<HTML>");
		sb.append(configName);
		sb.append(' ');
		sb.append(resourceManagment.wordWrap(resourceManagment.lookupMessage("manageHH.saveDialog.overwriteMessage.p1"), 70, true));
		sb.append(resourceManagment.wordWrap(resourceManagment.lookupMessage("manageHH.saveDialog.overwriteMessage.p2"), 70, true));
		sb.append("</HTML>");

		buttons[0].setName(resourceManagment.lookupMessage("manageHH.dialog.yes.name"));
		buttons[1].setName(resourceManagment.lookupMessage("manageHH.dialog.no.name"));
		buttons[2].setName(resourceManagment.lookupMessage("manageHH.saveDialog.saveAs.name"));
		
		// show dialog
		return TIJOptionPane.showOptionDialog(ManageHHDialog.getInstance(),sb,
				resourceManagment.lookupMessage("common.title.text.Warning"), resourceManagment.lookupMessage("manageHH.saveDialog.overwriteMessage.name"),
				JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, buttons, buttons[1]);

	}
	
	public String toHtml(String html) {
		return "<HTML>" + html + "</HTML>";
	}
	
	/** Verify that the given settings file can be saved.
     * @return true if save, false if not save
     **/
	public boolean isValidFileToSave(String Path, boolean force) {
		// Verify valid path
		return (this.fM.validateFile(Path, force) > 0);
	}
	
	/** retun the name of this page
	 */
	public String getDialogName()
	{
		return this.dialogName;
	}


}
