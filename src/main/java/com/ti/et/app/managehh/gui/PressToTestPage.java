/*
 * Builds the press-to-test settings page: a bold instruction label, a select-all box and an angle
 * combo, a white sub-panel of eleven option check boxes in two columns, and the configuration
 * controls from the base class. getContents creates the widgets, fills them from the remembered or
 * default settings, and only then attaches the page's own listeners. getSettings reads every
 * control into a new PressToTestSettingsHH, and fillUpBoxes writes one back into the controls.
 * Named presets are saved through the SettingsFileManager, and saveCurrentSelectionState writes
 * the last-state file that loadInitialSettings restores. checkAllSelected keeps the select-all box
 * in step with the option boxes after each fill or state change.
 */
package com.ti.et.app.managehh.gui;

import com.ti.et.app.managehh.actions.SelectAllAction;
import com.ti.et.app.managehh.actions.SettingListener;
import com.ti.et.app.managehh.utils.PressToTestSettingsHH;
import com.ti.et.app.managehh.utils.SettingsFileManager;
import com.ti.et.phoenix.settings.SettingValue;
import com.ti.et.phoenix.utils.UserPropertyManagement;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * <code>PressToTestPage</code> this class implements the UI for Press To Test
 * setting
 * 
 */
public final class PressToTestPage extends AbstractManageHHPage {

    /**
     * Reflects whether every option box is selected; checkAllSelected sets it, and the
     * SelectAllAction attached in addItemListeners drives the boxes from it.
     */
    private JCheckBox selectAll;
    /**
     * Items come from SettingValue.ANGLE_FORMAT; the selected index, not the text, is what
     * getSettings stores and what fillUpBoxes restores.
     */
    private JComboBox<String> angle;

    private ManageHHCheckBox geometry;
    private ManageHHCheckBox functionConic;
    private ManageHHCheckBox vector;
    private ManageHHCheckBox isPrime;
    private ManageHHCheckBox differential;
    private ManageHHCheckBox inequal;
    private ManageHHCheckBox graphic3d;
    private ManageHHCheckBox implicitGraphing;
    private ManageHHCheckBox logbx;
    private ManageHHCheckBox trigonometric;
    private ManageHHCheckBox polynomial;

    /**
     * Lazily built list of the eleven option boxes, in row order (left box, then right box). It is
     * null until the first getAllOptions call, and that call must come after getContents has
     * created the boxes, because the list is built once and never rebuilt.
     */
    private List<ManageHHCheckBox> cbs;

    /**
     * Settings files are kept under the user data path plus "PressToTest". The default name is
     * registered statically on PressToTestSettingsHH so that loadSettigns can recognise the
     * default preset by name.
     */
    public PressToTestPage() {
        fM = new SettingsFileManager(UserPropertyManagement.getUserDataPath() + "PressToTest");
        PressToTestSettingsHH.setDefaultName(DEFAULT_NAME);
        dialogName = resourceManagment.lookupMessage("manageHH.pressToTest.name");
    }

    @Override
    public String getTitle() {
        return resourceManagment.lookupMessage("manageHH.pressToTest.title");
    }

    @Override
    public Component getContents() {
        // Each call builds a fresh panel and replaces the previous one, so all control fields are
        // reassigned as well.
        mContentPanel = new JPanel();
        mContentPanel.setLayout(new GridBagLayout());
        mContentPanel.setName("ContentPanel");
        mContentPanel.setBorder(BorderFactory.createTitledBorder(
                resourceManagment.lookupMessage("manageHH.pressToTest.border")));

        // temporal gridBagConstraints object
        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        // init temporal object to be used by all components
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1;

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // Row 0 holds only the instruction label, which spans all three columns.
        gridBagConstraints.insets = new Insets(10, 15, 20, 15);
        gridBagConstraints.gridwidth = 3;

        // The text is wrapped at 105 characters and turned into HTML so the JLabel breaks it over
        // several lines.
        JLabel label = new JLabel(
                toHtml(resourceManagment
                        .wordWrap(resourceManagment.lookupMessage("manageHH.pressToTest.instructions"), 105, true)));

        Font f = label.getFont();
        // OR-ing in BOLD keeps any other style bits the default font already has.
        label.setFont(f.deriveFont(f.getStyle() | Font.BOLD));

        label.setHorizontalAlignment(JLabel.LEFT);
        mContentPanel.add(label, gridBagConstraints);

        // next row
        gridBagConstraints.gridy++;
        // Row 1 has three cells: the select-all panel in column 0, an empty filler taking 0.8 of
        // the spare width in column 1, and the angle panel taking 0.2 in column 2. This pushes the
        // angle combo toward the right edge.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.weightx = 0;

        JPanel tempPanel = createTempPanel();

        // The same constraints object is reused both inside the small panel and for the outer
        // grid. The zero insets must be set before addLabelControlPair, and the outer insets
        // afterwards, before the panel is added.
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        selectAll = new JCheckBox();
        addLabelControlPair(resourceManagment.lookupMessage("manageHH.pressToTest.selectAll"), selectAll, tempPanel,
                gridBagConstraints, 0);
        selectAll.setName(resourceManagment.lookupMessage("manageHH.pressToTest.selectAll.name"));

        gridBagConstraints.insets = new Insets(0, 24, 10, 0);
        mContentPanel.add(tempPanel, gridBagConstraints);

        gridBagConstraints.weightx = 0.8;
        gridBagConstraints.gridx++;
        mContentPanel.add(new JPanel(), gridBagConstraints);

        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.gridx++;
        tempPanel = createTempPanel();

        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        angle = new JComboBox<String>(SettingValue.ANGLE_FORMAT.getValues());
        addLabelControlPair(resourceManagment.lookupMessage("manageHH.pressToTest.angle"), angle, tempPanel,
                gridBagConstraints, 0);
        angle.setName(resourceManagment.lookupMessage("manageHH.pressToTest.angle.name"));

        gridBagConstraints.insets = new Insets(0, 0, 5, 24);
        mContentPanel.add(tempPanel, gridBagConstraints);

        gridBagConstraints.insets = new Insets(0, 12, 10, 12);
        gridBagConstraints.weightx = 0;

        // SUB PANEL
        mContentSubPanel = new JPanel();
        mContentSubPanel.setLayout(new GridBagLayout());
        mContentSubPanel.setBorder(BorderFactory.createEtchedBorder());
        mContentSubPanel.setBackground(Color.WHITE);

        JPanel leftPanel = new JPanel();
        leftPanel.setLayout(new GridBagLayout());
        leftPanel.setBackground(Color.WHITE);

        JPanel rightPanel = new JPanel();
        rightPanel.setLayout(new GridBagLayout());
        rightPanel.setBackground(Color.WHITE);
        rightPanel.setAlignmentY(JPanel.TOP_ALIGNMENT);

        // This one constraints object serves both columns. Incrementing gridy once per row gives
        // each left/right pair the same row index inside its own panel.
        GridBagConstraints subPanelGridBagConstrains = new GridBagConstraints();

        // init temporal object to be used by all components
        subPanelGridBagConstrains.anchor = GridBagConstraints.NORTHWEST;
        subPanelGridBagConstrains.fill = GridBagConstraints.HORIZONTAL;
        subPanelGridBagConstrains.weightx = 0;

        subPanelGridBagConstrains.gridx = 0;
        subPanelGridBagConstrains.gridy = 0;
        subPanelGridBagConstrains.insets = new Insets(7, 0, 0, 0);

        // Option labels are wrapped at 50 characters. Each row places one box in leftPanel and one
        // in rightPanel.
        addLabelControlPair(toHtml(resourceManagment
                .wordWrap(resourceManagment.lookupMessage("manageHH.pressToTest.limitGeometry"), 50, true)),
                geometry = new ManageHHCheckBox(this), leftPanel, subPanelGridBagConstrains, 0);
        geometry.setName(resourceManagment.lookupMessage("manageHH.pressToTest.limitGeometry.name"));

        addLabelControlPair(toHtml(resourceManagment
                .wordWrap(resourceManagment.lookupMessage("manageHH.pressToTest.disable3D"), 50, true)),
                graphic3d = new ManageHHCheckBox(this), rightPanel, subPanelGridBagConstrains, 0);
        graphic3d.setName(resourceManagment.lookupMessage("manageHH.pressToTest.disable3D.name"));

        subPanelGridBagConstrains.gridy++;
        addLabelControlPair(
                toHtml(resourceManagment.wordWrap(
                        resourceManagment.lookupMessage("manageHH.pressToTest.disableFunctionConicGrabMove"), 50,
                        true)),
                functionConic = new ManageHHCheckBox(this), leftPanel, subPanelGridBagConstrains, 0);
        functionConic.setName(resourceManagment.lookupMessage("manageHH.pressToTest.disableFunctionConicGrabMove.name"));

        addLabelControlPair(
                toHtml(resourceManagment.wordWrap(
                        resourceManagment.lookupMessage("manageHH.pressToTest.disableImplicitGrapghing"), 50,
                        true)),
                implicitGraphing = new ManageHHCheckBox(this), rightPanel, subPanelGridBagConstrains, 0);
        implicitGraphing.setName(resourceManagment.lookupMessage("manageHH.pressToTest.disableImplicitGrapghing.name"));
        implicitGraphing.setVerticalTextPosition(SwingConstants.TOP);

        subPanelGridBagConstrains.gridy++;
        addLabelControlPair(
                toHtml(resourceManagment
                        .wordWrap(resourceManagment.lookupMessage("manageHH.pressToTest.disableVector"), 50, true)),
                vector = new ManageHHCheckBox(this), leftPanel, subPanelGridBagConstrains, 0);
        vector.setName(resourceManagment.lookupMessage("manageHH.pressToTest.disableVector.name"));

        addLabelControlPair(
                toHtml(resourceManagment.wordWrap(
                        resourceManagment.lookupMessage("manageHH.pressToTest.limitTrigonometric"), 50, true)),
                trigonometric = new ManageHHCheckBox(this), rightPanel, subPanelGridBagConstrains, 0);
        trigonometric.setName(resourceManagment.lookupMessage("manageHH.pressToTest.limitTrigonometric.name"));

        subPanelGridBagConstrains.gridy++;
        addLabelControlPair(toHtml(resourceManagment
                .wordWrap(resourceManagment.lookupMessage("manageHH.pressToTest.disableIsPrime"), 50, true)),
                isPrime = new ManageHHCheckBox(this), leftPanel, subPanelGridBagConstrains, 0);
        isPrime.setName(resourceManagment.lookupMessage("manageHH.pressToTest.disableIsPrime.name"));

        // This label wraps at 61 characters instead of 50, which gives it longer lines than the
        // others.
        addLabelControlPair(toHtml(
                resourceManagment.wordWrap(resourceManagment.lookupMessage("manageHH.pressToTest.disableLogbx"), 61, true)),
                logbx = new ManageHHCheckBox(this), rightPanel, subPanelGridBagConstrains, 0);
        logbx.setName(resourceManagment.lookupMessage("manageHH.pressToTest.disableLogbx.name"));

        subPanelGridBagConstrains.gridy++;
        // Row 4 adds a 7-pixel bottom inset, and the right box gets an extra 7-pixel right inset.
        // Row 5 holds only the inequal box, so the left column has six boxes and the right column
        // has five.
        subPanelGridBagConstrains.insets = new Insets(7, 0, 7, 0);
        addLabelControlPair(
                toHtml(resourceManagment.wordWrap(
                        resourceManagment.lookupMessage("manageHH.pressToTest.disableDifferential"), 50, true)),
                differential = new ManageHHCheckBox(this), leftPanel, subPanelGridBagConstrains, 0);
        differential.setName(resourceManagment.lookupMessage("manageHH.pressToTest.disableDifferential.name"));

        subPanelGridBagConstrains.insets = new Insets(7, 0, 7, 7);
        addLabelControlPair(
                toHtml(resourceManagment.wordWrap(
                        resourceManagment.lookupMessage("manageHH.pressToTest.disablePolynomial"), 50, true)),
                polynomial = new ManageHHCheckBox(this), rightPanel, subPanelGridBagConstrains, 0);
        polynomial.setName("Polynomial");

        subPanelGridBagConstrains.gridy++;
        subPanelGridBagConstrains.insets = new Insets(7, 0, 7, 0);
        addLabelControlPair(
                toHtml(resourceManagment
                        .wordWrap(resourceManagment.lookupMessage("manageHH.pressToTest.disableInequal"), 50, true)),
                inequal = new ManageHHCheckBox(this), leftPanel, subPanelGridBagConstrains, 0);
        inequal.setName(resourceManagment.lookupMessage("manageHH.pressToTest.disableInequal.name"));

        // gridx and gridy are reset to place the two column panels side by side in row 0 of the
        // sub-panel, each taking half of the spare width.
        subPanelGridBagConstrains.insets = new Insets(0, 10, 0, 0);
        subPanelGridBagConstrains.gridy = 0;
        subPanelGridBagConstrains.gridx = 0;
        subPanelGridBagConstrains.weightx = .5;
        mContentSubPanel.add(leftPanel, subPanelGridBagConstrains);

        subPanelGridBagConstrains.gridx++;
        subPanelGridBagConstrains.weightx = .5;
        mContentSubPanel.add(rightPanel, subPanelGridBagConstrains);

        // The options sub-panel takes the next row of the main grid and spans all three columns.
        gridBagConstraints.gridy++;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridwidth = 3;
        mContentPanel.add(mContentSubPanel, gridBagConstraints);

        /**
         * Configurations controls
         * 
         */
        gridBagConstraints.weightx = 1;
        gridBagConstraints.gridy++;
        gridBagConstraints.insets = new Insets(10, 15, 35, 15);
        mContentPanel.add(createConfigurationsControls(), gridBagConstraints);

        // The controls are filled before addItemListeners runs, so the initial values are set
        // while this page's listeners are not yet attached.
        loadInitialSettings();
        addItemListeners();

        return mContentPanel;
    }

    /**
     * @return a new panel with a grid bag layout
     */
    private JPanel createTempPanel() {
        JPanel tempPanel = new JPanel();
        tempPanel.setLayout(new GridBagLayout());
        return tempPanel;
    }

    @Override
    protected void addItemListeners() {
        // The base class listeners are registered first, then the ones specific to this page.
        super.addItemListeners();
        selectAll.addActionListener(new SelectAllAction(this));
        // A single SettingListener serves the angle combo, while each option box creates its own
        // listener through createListener.
        SettingListener pttSettingListener = new SettingListener(this);
        angle.addItemListener(pttSettingListener);
        for (ManageHHCheckBox mcb : getAllOptions()) {
            mcb.createListener();
        }
    }

    @Override
    protected Object getSettings() {
        // Builds a new settings object from the current control state on every call. The name is
        // whatever the configurations combo shows at that moment.
        PressToTestSettingsHH resultSettings = new PressToTestSettingsHH();
        resultSettings.setAngle(angle.getSelectedIndex());
        resultSettings.setLimitGeometry(geometry.isSelected());
        resultSettings.setDisableFunctionConicGrabMove(functionConic.isSelected());
        resultSettings.setDisableVector(vector.isSelected());
        resultSettings.setDisableIsPrime(isPrime.isSelected());
        resultSettings.setDisableDifferential(differential.isSelected());
        resultSettings.setDisableInequal(inequal.isSelected());
        resultSettings.setDisable3D(graphic3d.isSelected());
        resultSettings.setDisableImplicitGraphing(implicitGraphing.isSelected());
        resultSettings.setLimitTrigonometric(trigonometric.isSelected());
        resultSettings.setDisableLogbx(logbx.isSelected());
        resultSettings.setDisablePolynomial(polynomial.isSelected());

        resultSettings.setName(((String) mConfigurations.getSelectedItem()));
        return resultSettings;
    }

    @Override
    protected Object getSettings(String name) {
        // Takes the snapshot from getSettings and changes only its name; SaveDialog uses this to
        // save under a name the user typed.
        PressToTestSettingsHH doCurrentSettings = (PressToTestSettingsHH) getSettings();
        doCurrentSettings.setName(name);
        return doCurrentSettings;
    }

    @Override
    public boolean saveSettings(Object settings, boolean overwrite) {
        boolean retValue = false;

        // Any object that is not a PressToTestSettingsHH is ignored and false is returned.
        if (settings instanceof PressToTestSettingsHH) {
            PressToTestSettingsHH hhSettings = (PressToTestSettingsHH) settings;

            int saveIntoFileResult = fM.savePTTSettings(hhSettings, overwrite);
            // Only result code 1 from savePTTSettings counts as success. Any other code returns
            // false and skips updateConfiguration.
            if (saveIntoFileResult == 1) {
                retValue = true;
                updateConfiguration(hhSettings.getName());
            }
        }

        return retValue;
    }

    /**
     * Writes the last-state file through saveLatestPTTSettings. The same rule applies (code 1
     * means success), but the configuration list is not updated.
     */
    private boolean saveLatestSettings(PressToTestSettingsHH settings, boolean overwrite) {
        boolean retValue = false;

        if (settings instanceof PressToTestSettingsHH) {
            int saveIntoFileResult = fM.saveLatestPTTSettings(settings, overwrite);
            if (saveIntoFileResult == 1) {
                retValue = true;
            }
        }

        return retValue;
    }

    /**
     * Starts from the defaults. If the user property marks a remembered state, the
     * "last_state_settings" file is loaded instead, and a null result falls back to the defaults.
     */
    private void loadInitialSettings() {

        super.loadSettigns();

        PressToTestSettingsHH preChoosePTTSettings = PressToTestSettingsHH.createDefaultSettings();

        if (isSetLastStatePTTSettings()) {
            preChoosePTTSettings = fM.loadPTTSettingsFile("last_state_settings");
            if (preChoosePTTSettings == null) {
                preChoosePTTSettings = PressToTestSettingsHH.createDefaultSettings();
            } else {
                // The base listeners are removed while the remembered name is set as the unsaved
                // configuration value, and added back afterwards, so setting that value does not
                // reach them.
                removeItemListeners();
                setUnsavedConfigurationValue(preChoosePTTSettings.getName());
                super.addItemListeners();
            }
        }

        fillUpBoxes(preChoosePTTSettings);
    }

    @Override
    public void loadSettigns() {

        super.loadSettigns();

        PressToTestSettingsHH preChoosePTTSettings;
        String configName = (String) mConfigurations.getSelectedItem();

        if (PressToTestSettingsHH.getDefaultName().equals(configName)) { // default preset;
            preChoosePTTSettings = PressToTestSettingsHH.createDefaultSettings();
        } else {
            preChoosePTTSettings = fM.loadPTTSettingsFile(configName);
            if (preChoosePTTSettings == null) {
                preChoosePTTSettings = PressToTestSettingsHH.createDefaultSettings();
            }
        }

        fillUpBoxes(preChoosePTTSettings);
    }

    /**
     * Every control is set from the given settings. The stored angle index must lie within the
     * combo's range, or JComboBox.setSelectedIndex throws IllegalArgumentException. The select-all
     * box is recomputed at the end.
     */
    private void fillUpBoxes(PressToTestSettingsHH preChoosePTTSettings) {
        angle.setSelectedIndex(preChoosePTTSettings.getAngle());
        geometry.setSelected(preChoosePTTSettings.isLimitGeometry());
        functionConic.setSelected(preChoosePTTSettings.isDisableFunctionConicGrabMove());
        vector.setSelected(preChoosePTTSettings.isDisableVector());
        isPrime.setSelected(preChoosePTTSettings.isDisableIsPrime());
        differential.setSelected(preChoosePTTSettings.isDisableDifferential());
        inequal.setSelected(preChoosePTTSettings.isDisableInequal());
        graphic3d.setSelected(preChoosePTTSettings.isDisable3D());
        implicitGraphing.setSelected(preChoosePTTSettings.isDisableImplicitGraphing());
        logbx.setSelected(preChoosePTTSettings.isDisableLogbx());
        trigonometric.setSelected(preChoosePTTSettings.isLimitTrigonometric());
        polynomial.setSelected(preChoosePTTSettings.isDisablePolynomial());
        checkAllSelected();
    }

    /**
     * Returns true only when the user property equals exactly "last_state_settings"; an absent
     * property gives false.
     */
    private boolean isSetLastStatePTTSettings() {
        String usrProp = UserPropertyManagement.getUserProperty("lastStatePTTSettings");

        boolean result = false;
        if ("last_state_settings".equals(usrProp)) {
            if (usrProp != null) {
                result = true;
            }
        }

        return result;
    }

    /**
     * Returns the same list object on every call. selectAllBoxes, checkAllSelected and
     * addItemListeners all iterate over it.
     */
    public List<ManageHHCheckBox> getAllOptions() {
        if (null == cbs) {
            cbs = new ArrayList<ManageHHCheckBox>();
            cbs.add(geometry);
            cbs.add(graphic3d);
            cbs.add(functionConic);
            cbs.add(implicitGraphing);
            cbs.add(vector);
            cbs.add(trigonometric);
            cbs.add(isPrime);
            cbs.add(logbx);
            cbs.add(differential);
            cbs.add(inequal);
            cbs.add(polynomial);
        }
        return cbs;
    }

    @Override
    public void setState(ButtonsStatus status) {
        // After the base class changes the button state, the select-all box is brought back in
        // line with the option boxes.
        super.setState(status);
        checkAllSelected();
    }

    /**
     * Stops at the first unselected box. For example, with ten of the eleven boxes checked, the
     * result is false and select-all is cleared.
     */
    public void checkAllSelected() {
        boolean allSelected = true;
        for (JCheckBox checkbox : getAllOptions()) {
            if (!checkbox.isSelected()) {
                allSelected = false;
                break;
            }
        }
        selectAll.setSelected(allSelected);
    }

    /**
     * Each box's own listener is removed around the model change and then re-added, so toggling
     * many boxes at once does not fire it once per box. Neither the angle combo nor the select-all
     * box itself is touched here.
     */
    public void selectAllBoxes(boolean select) {

        for (ManageHHCheckBox checkbox : getAllOptions()) {
            checkbox.removeListener();
            checkbox.getModel().setSelected(select);
            checkbox.addListener();
        }
    }

    @Override
    protected void saveCurrentSelectionState() {

        // Takes a snapshot of the controls, tags it as the last state and writes it with overwrite
        // enabled. The user property is then set to the tag, which isSetLastStatePTTSettings
        // checks on the next load.
        PressToTestSettingsHH curSettingsToSave = (PressToTestSettingsHH) getSettings();
        curSettingsToSave.setLastStateSettings("last_state_settings");

        saveLatestSettings(curSettingsToSave, true);

        UserPropertyManagement.setUserProperty("lastStatePTTSettings",
                curSettingsToSave.getLastStateSettings());
    }

    @Override
    public void dispose() {
        // Removes all children and drops the panel; a later getContents call builds a new one.
        mContentPanel.removeAll();
        mContentPanel = null;
    }
}
