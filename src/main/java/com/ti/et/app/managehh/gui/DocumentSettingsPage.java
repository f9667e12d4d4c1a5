/*
 * Builds the document-settings page of the handheld management dialog: a grid of combo boxes, one
 * per setting, whose selected indices are copied into and out of a DocumentSettingsHH object. When
 * the page contents are built, the boxes are filled either from the saved last-state file or from
 * the defaults, and only then are change listeners attached. Choosing a named configuration
 * reloads the boxes from that configuration's file, or from the defaults when the default name is
 * chosen. Saving goes through the SettingsFileManager. saveCurrentSelectionState stores the
 * current selection as the last state and records this in a user property, so the next page build
 * restores it.
 */
package com.ti.et.app.managehh.gui;

import com.ti.et.app.managehh.actions.SettingListener;
import com.ti.et.app.managehh.utils.DocumentSettingsHH;
import com.ti.et.app.managehh.utils.SettingsFileManager;
import com.ti.et.phoenix.app.ProductConfig;
import com.ti.et.phoenix.settings.SettingValue;
import com.ti.et.phoenix.utils.UserPropertyManagement;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The <code>DocumentSettingsPage</code> class extends AbstractManageHHPage to 
 * implement functionality that is specific to Document Setting dialog.
 * <br>
 * The general functionality of the dialog is inherited from its parent class.
 */
public final class DocumentSettingsPage extends AbstractManageHHPage
{    
    /**
     * Each box lists the values of one SettingValue entry, and its selected index is the stored
     * setting value. getSettings and fillUpBoxes therefore translate directly between box
     * positions and DocumentSettingsHH fields; the exact-or-approximate offset in getSettings is
     * the one exception.
     */
    private JComboBox<String> mDisplayDigits;
    private JComboBox<String> mAngle;
    private JComboBox<String> mExpFormat;
    private JComboBox<String> mComplexFormat;
    private JComboBox<String> mExactOrApproximate;
    /**
     * Created only when ProductConfig.isCASEnabled() is true and null otherwise; every use below
     * is guarded by the same check.
     */
    private JComboBox<String> mUnitSystem;
    private JComboBox<String> mVectorFormat;
    private JComboBox<String> mBase;
    /**
     * Default Constructor - Initialize filemanager and set configuration names to 
     * be used by a specific page of the Manage HH dialog.
     */
    public DocumentSettingsPage()
    {
        super();
        // Settings files for this page are kept under the user data path, with DocumentSettings
        // appended; fM handles every load and save below.
        fM = new SettingsFileManager(UserPropertyManagement.getUserDataPath() + "DocumentSettings");
        // Registers the inherited default name with DocumentSettingsHH, so loadSettigns can
        // recognise the default configuration by comparing the selection with getDefaultName().
        DocumentSettingsHH.setDefaultName(DEFAULT_NAME);
        dialogName = resourceManagment.lookupMessage("manageHH.docsettingsDialog.name");
    }    
    /**
     * The title of the document settings dialog (AbstractManageHHPage overriding).
     * 
     * @return Dialog's title
     */
    @Override
    public String getTitle()
    {    
        return resourceManagment.lookupMessage("manageHH.docsettingsDialog.title");
    }    
    
    
    /**
     * Builds a new content panel on each call, so the page can be built again after dispose has
     * cleared and nulled the panel.
     */
    @Override
    public Component getContents()
    {
        // main content panel
        mContentPanel = new JPanel();
        mContentPanel.setLayout(new GridBagLayout());        
        mContentPanel.setBorder(BorderFactory.createTitledBorder(
                resourceManagment.lookupMessage("manageHH.docsettingsDialog.border")));
        mContentPanel.setName("ContentPanel");
        
        // gbcBase stacks the three sections of the outer panel (instructions, settings grid,
        // configuration controls) in column 0 at rows 0, 1 and 2; gbc places the label and box
        // pairs inside the white settings sub-panel.
        GridBagConstraints gbcBase = new GridBagConstraints();
        GridBagConstraints gbc = new GridBagConstraints();
        
        // Anchor to the left
        gbcBase.anchor = GridBagConstraints.WEST;
        gbcBase.insets = new Insets(10, 15, 20, 15);
        gbc.insets = new Insets(5, 10, 5, 10);
        gbcBase.fill = GridBagConstraints.HORIZONTAL;
        gbcBase.weightx = 1.0;
        gbcBase.gridx = 0;
        gbcBase.gridy = 0;
                
        gbcBase.insets = new Insets(10,15,10,15);
        JLabel allSettingsLabel = new JLabel("<HTML>" +
                resourceManagment.lookupMessage("manageHH.docsettingsDialog.instructions")
                + "</HTML>");        
        Font labelFont = allSettingsLabel.getFont();
        // Keeps the label's existing style and adds bold; for example, an italic font becomes bold
        // italic.
        allSettingsLabel.setFont(labelFont.deriveFont(labelFont.getStyle() | Font.BOLD));
        allSettingsLabel.setHorizontalAlignment(JLabel.LEFT);
        mContentPanel.add(allSettingsLabel, gbcBase);
        // settings panel
       
        mContentSubPanel = new JPanel();
        mContentSubPanel.setLayout(new GridBagLayout());        
        mContentSubPanel.setBorder(BorderFactory.createEtchedBorder());
        mContentSubPanel.setBackground(Color.WHITE);
        
        // First COLUMN 
        gbc.gridy   = 0;
        
        // The first row gets a larger top inset (12) than the middle rows (4), and the last row a
        // larger bottom inset (12), framing the grid inside the etched border.
        gbc.insets = new Insets(12,12,8,12);
        
        mDisplayDigits = new JComboBox<String>(SettingValue.DISPLAY_DIGITS.getValues());
        mDisplayDigits.setName(resourceManagment.lookupMessage("manageHH.docsettingsDialog.displayDigits.name"));
        // The last argument is the grid column: 0 for the left pair and 2 for the right pair, so
        // each row holds two label and box pairs.
        addLabelControlPair(
                resourceManagment.lookupMessage("manageHH.docsettingsDialog.displayDigits"), 
                mDisplayDigits, mContentSubPanel, gbc,
                0);
        
        // second COLUMN
        mExactOrApproximate = new JComboBox<String>(SettingValue.EXACT_OR_APPROX.getValues());
        mExactOrApproximate.setName(resourceManagment.lookupMessage("manageHH.docsettingsDialog.exactOrApproximate.name"));
        addLabelControlPair(
                resourceManagment.lookupMessage("manageHH.docsettingsDialog.exactOrApproximate"), 
                mExactOrApproximate, mContentSubPanel, gbc,
                2);
        
        // First COLUMN 
        gbc.gridy++;
        gbc.insets = new Insets(4,12,8,12);

        mAngle = new JComboBox<String>(SettingValue.ANGLE_FORMAT.getValues());
        mAngle.setName(resourceManagment.lookupMessage("manageHH.docsettingsDialog.angle.name"));
        addLabelControlPair(
                resourceManagment.lookupMessage("manageHH.docsettingsDialog.angle"),
                mAngle, mContentSubPanel, gbc,
                0);
        
        // second COLUMN
        mVectorFormat = new JComboBox<String>(SettingValue.VECTOR_FORMAT.getValues());
        mVectorFormat.setName(resourceManagment.lookupMessage("manageHH.docsettingsDialog.vectorFormat.name"));
        addLabelControlPair(
                resourceManagment.lookupMessage("manageHH.docsettingsDialog.vectorFormat"), 
                mVectorFormat, mContentSubPanel, gbc,
                2);
        
        // First COLUMN 
        gbc.gridy++;
        mExpFormat = new JComboBox<String>(SettingValue.EXPONENTIAL_FORMAT.getValues());
        mExpFormat.setName(resourceManagment.lookupMessage("manageHH.docsettingsDialog.exponentialFormat.name"));
        addLabelControlPair(
                resourceManagment.lookupMessage("manageHH.docsettingsDialog.exponentialFormat"),
                mExpFormat, mContentSubPanel, gbc,
                0);
        
        // second COLUMN
        mBase = new JComboBox<String>(SettingValue.BASE.getValues());
        mBase.setName(resourceManagment.lookupMessage("manageHH.docsettingsDialog.base.name"));
        addLabelControlPair(
                resourceManagment.lookupMessage("manageHH.docsettingsDialog.base"),
                mBase, mContentSubPanel, gbc,
                2);
        
        gbc.gridy++;
        gbc.insets = new Insets(4,12,12,12);
        
        // First COLUMN 
        mComplexFormat = new JComboBox<String>(SettingValue.COMPLEX_FORMAT.getValues());
        mComplexFormat.setName(resourceManagment.lookupMessage("manageHH.docsettingsDialog.complexFormat.name"));        
        addLabelControlPair(
                resourceManagment.lookupMessage("manageHH.docsettingsDialog.complexFormat"), 
                mComplexFormat, mContentSubPanel, gbc,
                0);
        
        // Second COLUMN
        if (ProductConfig.isCASEnabled())
        {
            mUnitSystem = new JComboBox<String>(SettingValue.UNIT_SYSTEM.getValues());
            mUnitSystem.setName(resourceManagment.lookupMessage("manageHH.docsettingsDialog.unitSystem.name"));
            addLabelControlPair(
                    resourceManagment.lookupMessage("manageHH.docsettingsDialog.unitSystem"), 
                    mUnitSystem, mContentSubPanel, gbc, 
                    2);        
        }
        
        // The settings grid goes in row 1, below the instructions, and the configuration controls
        // go in row 2.
        gbcBase.gridy++;
        mContentPanel.add(mContentSubPanel, gbcBase);
        
        // page configuration buttons
        gbcBase.gridy++;
        gbcBase.insets = new Insets(10,15,50,15);
        mContentPanel.add(createConfigurationsControls(), gbcBase);
        // Runs only after every box and the configuration controls exist, because fillUpBoxes
        // selects in the boxes. addItemListeners runs last, so these initial selections do not
        // reach SettingListener.
        loadInitialSettings();
        addItemListeners();        
        return mContentPanel;
    }    
    /**
     * Adds item listeners.
     */
    @Override
    protected void addItemListeners()
    {
        // Registers the parent's listeners first, then one shared SettingListener on every box;
        // the unit system box gets it only when it exists.
        super.addItemListeners();        
        SettingListener itemListener = new SettingListener(this);        
        mDisplayDigits.addItemListener(itemListener);
        mExactOrApproximate.addItemListener(itemListener);
        mAngle.addItemListener(itemListener);
        mVectorFormat.addItemListener(itemListener);
        mExpFormat.addItemListener(itemListener);
        mBase.addItemListener(itemListener);
        mComplexFormat.addItemListener(itemListener);
        if (ProductConfig.isCASEnabled())
        {
            mUnitSystem.addItemListener(itemListener);
        }        
    }    
    /**
     * Save latest settings state in Latest State configuration.
     * 
     * @param latestSettings Latest settings to be saved. 
     * @param overwrite Whether an existing settings file is overwritten.
     * 
     * @return if the settings were successfully save.
     */
    private boolean saveLatestSettings(DocumentSettingsHH latestSettings, boolean overwrite)
    {
        boolean result = false;
        if (latestSettings instanceof DocumentSettingsHH)
        {
            // The file manager reports success as status 1; any other status makes this method
            // return false.
            int saveStatus = fM.saveLatestDocumentSettings(latestSettings, overwrite);            
            if (saveStatus == 1)
            {
                result = true;
            }
        }
        return result;
    }    
    /**
     * Loads the initial states of the settings.
     */
    private void loadInitialSettings()
    {
        super.loadSettigns();
        DocumentSettingsHH documentSettings = null;
        // if the user exit the calculator with 'setLastState' configuration
        // the setting from exit are set by default when the user open the calculator
        // else the default setting will be set
        if (isSetLastStateDocumentSettings())
        {
            // The saved last state is read only when the user property marks it; a file that loads
            // as null falls back to the defaults.
            documentSettings = fM.loadDocumentSettingsFile("last_state_settings", ProductConfig.isCASEnabled());
            if (documentSettings == null)
            {
                documentSettings = DocumentSettingsHH.createDefaultSettings();
            }
            else
            {
                // The configuration name is set between removeItemListeners and
                // super.addItemListeners. Only the parent's listeners are restored here, because
                // getContents attaches this page's box listeners through addItemListeners after
                // this method returns.
                removeItemListeners();
                setUnsavedConfigurationValue(documentSettings.getName());
                super.addItemListeners();
            }               
        }
        else
        {
            documentSettings = DocumentSettingsHH.createDefaultSettings();
        }  
        fillUpBoxes(documentSettings);
    }     
    
    @Override
    public void loadSettigns()
    {
        super.loadSettigns();
        DocumentSettingsHH newSettings = null;
        // The selected configuration name decides the source: the default name gives
        // DocumentSettingsHH defaults, and any other name is loaded from its file.
        String settingsName = (String)mConfigurations.getSelectedItem();
        if (DocumentSettingsHH.getDefaultName().equals(settingsName))
        {
            newSettings = DocumentSettingsHH.createDefaultSettings();
        }
        else
        {
            // Falls back to the defaults when the file cannot be loaded.
            newSettings = fM.loadDocumentSettingsFile(settingsName, ProductConfig.isCASEnabled());
            if (newSettings == null)
            {
                newSettings = DocumentSettingsHH.createDefaultSettings();
            }
        }                
        // Here the box listeners are already attached, so each selection that changes a box fires
        // an ItemEvent to SettingListener.
        fillUpBoxes(newSettings);
    }    
    /**
     * Selects the values of the given settings in each box
     */
    private void fillUpBoxes(DocumentSettingsHH documentSettingsObject)
    {
        // JComboBox.setSelectedIndex throws IllegalArgumentException for an index below -1 or past
        // the last item, so every stored value must be a valid position in its box's list.
        mDisplayDigits.setSelectedIndex(documentSettingsObject.getDisplayDigits());
        mAngle.setSelectedIndex(documentSettingsObject.getAngle());
        mExpFormat.setSelectedIndex(documentSettingsObject.getExponentialFormat());
        mComplexFormat.setSelectedIndex(documentSettingsObject.getComplexFormat());
        mExactOrApproximate.setSelectedIndex(documentSettingsObject.getExactOrApproximate());
        if (ProductConfig.isCASEnabled())
        {
            // Skipped without CAS, where the box does not exist; the stored unit system value is
            // then ignored.
            mUnitSystem.setSelectedIndex(documentSettingsObject.getUnitSystem());
        }
        mVectorFormat.setSelectedIndex(documentSettingsObject.getVectorFormat());
        mBase.setSelectedIndex(documentSettingsObject.getBase());
    }       
    /**
     * Utility method returns if the settings will be set
     * when the calculator is open
     * 
     * @return if settings will be set when the user enter in the calculator
     */
    private boolean isSetLastStateDocumentSettings()
    {
        boolean isSettingsSet = false;
        String lastStateSettings = UserPropertyManagement.getUserProperty("lastStateDocumentSettings");        
        // True only when the property equals last_state_settings; a missing property (null) or any
        // other value gives false, so the page opens with the defaults.
        if ("last_state_settings".equals(lastStateSettings)
            && (lastStateSettings != null))
        {
            isSettingsSet = true;
        }
        return isSettingsSet;
    }   
    
    @Override
    protected Object getSettings()
    {
        // Builds a new DocumentSettingsHH from the current box positions and names it after the
        // selected configuration.
        DocumentSettingsHH documentSettings = new DocumentSettingsHH();
        documentSettings.setDisplayDigits(mDisplayDigits.getSelectedIndex());
        documentSettings.setAngle(mAngle.getSelectedIndex());
        documentSettings.setExponentialFormat(mExpFormat.getSelectedIndex());
        documentSettings.setComplexFormat(mComplexFormat.getSelectedIndex());                
        
        int currentOffset = 0;
        // Without CAS, selecting index 1 stores 2. With CAS, index 1 stores 1; without CAS, index
        // 0 stores 0 and index 1 stores 2.
        if ((mExactOrApproximate.getSelectedIndex() == 1) &&
            (!ProductConfig.isCASEnabled()))
        {
            currentOffset = 1;
        }
        documentSettings.setExactOrApproximate(mExactOrApproximate.getSelectedIndex() + currentOffset);
        
        // Without CAS there is no unit system box, so 0 is stored.
        int unitSystem = 0;
        if (ProductConfig.isCASEnabled())
        {
            unitSystem = mUnitSystem.getSelectedIndex();
        }        
        documentSettings.setUnitSystem(unitSystem);
        
        documentSettings.setVectorFormat(mVectorFormat.getSelectedIndex());
        documentSettings.setBase(mBase.getSelectedIndex());
        String selectedValue = (String)mConfigurations.getSelectedItem();
        documentSettings.setName(selectedValue);
        return documentSettings;
    }
        
    @Override
    protected Object getSettings(String configurationName)
    {
        // Takes the current box positions and only replaces the name with the given configuration
        // name.
        DocumentSettingsHH documentSettings = (DocumentSettingsHH)getSettings();        
        documentSettings.setName(configurationName);
        return documentSettings;
    }    
    
    @Override
    public boolean saveSettings(Object settings, boolean overwrite)
    {
        boolean result = false;
        if (settings instanceof DocumentSettingsHH)
        {
            DocumentSettingsHH latestDocumentSettings = (DocumentSettingsHH)settings;
            // Only status 1 counts as saved. In that case updateConfiguration is called with the
            // saved name; otherwise nothing else changes and false is returned.
            int saveStatus = fM.saveDocumentSettings(latestDocumentSettings, overwrite);
            if (saveStatus == 1)
            {
                result = true;
                updateConfiguration(latestDocumentSettings.getName());
            }
        }
        return result;
    }       
    
    @Override
    protected void saveCurrentSelectionState()
    {
        // Captures the current boxes and marks them as the last state, then overwrites the
        // last-state file and records the marker in the lastStateDocumentSettings user property.
        // isSetLastStateDocumentSettings checks that property on the next build, and
        // loadInitialSettings falls back to the defaults if the file then loads as null.
        DocumentSettingsHH settingsObject = (DocumentSettingsHH)getSettings();
        settingsObject.setLastStateSettings("last_state_settings");
        saveLatestSettings(settingsObject, true);
        UserPropertyManagement.setUserProperty(
                "lastStateDocumentSettings", 
                settingsObject.getLastStateSettings());
    }    
    
    @Override
    public void dispose()
    {
        // Drops the panel's children and the reference to it; getContents must be called again to
        // rebuild the page.
        mContentPanel.removeAll();
        mContentPanel = null;
    }
}
