/*
 * Hosts one AbstractManageHHPage in a single shared dialog whose owner, a TaskBarFrame, follows
 * the dialog's visibility and title. A caller gets the instance through getInstance, sets the
 * page, then calls showDialog; the first showDialog builds the GUI from the page, including an
 * accept button chosen by the page type. Accepting either sends the page's document settings or,
 * once a warning is confirmed, an enter Press To Test command through ManageHHNotificationDialog.
 * Sending, cancelling, Escape and dispose all go through closePage, which hides the dialog, saves
 * and disposes the page, and clears the shared instance so the next getInstance builds a new
 * dialog.
 */
package com.ti.et.app.managehh.gui;

import com.ti.education.utils.gui.TaskBarFrame;
import com.ti.et.education.commproxy.IPressToTestSettings;
import com.ti.et.education.commproxy.ISettings;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.utils.EscapeDialog;
import com.ti.et.phoenix.utils.PlatformManagement;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * The <code>ManageHHDialog</code> class extends Dialog to implement HandHeld
 * features. It lets user send commands to the Handheld configuration.
 */
public final class ManageHHDialog extends EscapeDialog {

    /**
     * Constant for serialization
     */
    private static final long serialVersionUID = 1L;

    /**
     * Whether the GUI has been initialized
     */
    private boolean mBInitialized;

    /** the page showing which handheld setting should be set. */
    private AbstractManageHHPage page;

    /**
     * Created by createButtonsPanel and made the root pane's default button in initGui, so Enter
     * triggers it.
     */
    private JButton acceptActionButton;

    /**
     * Unique instance.
     */
    private static ManageHHDialog instance;
    
    private final IResourceManagement resourceManagment;

    {
        // Assigned by the instance initializer, which runs after the EscapeDialog constructor
        // returns and before the constructor body.
        resourceManagment = Application.getINSTANCE().getResourceManager();
    }
    
    /**
     * Constructs the dialog with a taskbar frame as its parent.
     */
    private ManageHHDialog() {
        // Each dialog gets its own TaskBarFrame as owner; the casts of getParent below rely on
        // this.
        super(new TaskBarFrame());
        ((TaskBarFrame)getParent()).setIconImage(Application.getINSTANCE().getAppImageIcon());
        this.setIconImage(Application.getINSTANCE().getAppImageIcon());
    }
    
    /**
     * Creation is synchronized on the class, so concurrent callers share one instance. After
     * closePage clears it, the next call builds a new dialog with a new GUI.
     */
    public static ManageHHDialog getInstance() {
        synchronized(ManageHHDialog.class) {
            if(instance == null) {
                instance = new ManageHHDialog();
            }
        }
        return instance;
    }

    @Override
    public void dispose() {
        // closePage runs first, so the page's state is saved and the shared instance cleared
        // before the window is released; the owner frame is hidden afterwards.
        closePage();
        super.dispose();
        ((TaskBarFrame)getParent()).setVisible(false);
    }
    
    /**
     * Shows or hides the owner TaskBarFrame first, then the dialog, so both stay in step.
     */
    @Override
    public void setVisible(boolean visible) {
        ((TaskBarFrame)getParent()).setVisible(visible);
        super.setVisible(visible);
    }


    /**
     * Copies the title to the owner frame as well.
     */
    @Override
    public void setTitle(String title) {
        super.setTitle(title);
        ((TaskBarFrame)getParent()).setTitle(title);
    }


    /**
     * Binds Escape anywhere in the focused window to dispose, which goes through closePage and
     * saves the page state. dialogInit runs from the JDialog constructor before resourceManagment
     * is assigned, so it must not use that field.
     */
    @Override
    protected void dialogInit() {
        super.dialogInit();
        JLayeredPane pane = this.getLayeredPane();
        pane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "close-it");
        pane.getActionMap().put("close-it", new AbstractAction() {
            private static final long serialVersionUID = 2655437119768086127L;
            @Override
            public void actionPerformed(ActionEvent e) {
                ManageHHDialog.this.dispose();
            }
        });

        // Dispose both the dialog and its taskbar frame on close
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        ((TaskBarFrame)getParent()).setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    }

    /**
     * False when no instance exists, including after closePage has cleared it; otherwise the
     * instance's visibility.
     */
    public static boolean isOpen(){
        boolean openStatus = false;
        if (null != instance){
            openStatus = instance.isVisible();
        }
        return openStatus;
    }

    /**
     * Runs once per dialog instance and needs page to be set: the page supplies the contents,
     * title and name, and its type selects the accept button.
     */
    private void initGui() {
        JPanel mainPanel = new JPanel();
        JPanel settingsPanel = new JPanel();
        JPanel optionsPanel = new JPanel();

        // layouts
        optionsPanel.setLayout(new CardLayout());
        mainPanel.setLayout(new GridBagLayout());
        settingsPanel.setLayout(new BorderLayout());

        // add pieces to main frame
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(15, 10, 0, 10);
        gbc.weightx = 1;
        // Row 0 holds the page contents, which fill their cell in both directions inside a
        // CardLayout panel.
        mainPanel.add(optionsPanel, gbc);
        if (null != page) {
            optionsPanel.add(page.getContents());
        }

        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.SOUTH;
        gbc.gridy = 1;
        gbc.gridwidth = 1;
        gbc.insets = new Insets(10, 10, 10, 10);
        // Row 1 holds the accept and cancel buttons, stretched across the width.
        mainPanel.add(createButtonsPanel(), gbc);

        // add control panel and main frame
        settingsPanel.add(mainPanel, BorderLayout.WEST);
        settingsPanel.setBorder(
                BorderFactory.createEmptyBorder(0, 5, 0, 0));

        setContentPane(settingsPanel);
        // createButtonsPanel has already assigned acceptActionButton, so it becomes the button
        // that Enter presses.
        getRootPane().setDefaultButton(acceptActionButton);
        setTitle(page.getTitle());
        setName(page.getDialogName());
    }

    /**
     * Shows the dialog and perform its initialization.
     */
    public void showDialog() {
        // initGui runs only on the first call for this instance; later calls just repack,
        // re-centre and show the dialog.
        if(!mBInitialized) {
            // GUI initialization
            initGui();
            mBInitialized = true;
        }
        // make all components' sizes their preferred sizes
        this.pack();
        this.setResizable(false);
        // center it relative to its owner
        setLocationRelativeTo(getOwner());
        //Show dialog
        this.setVisible(true);              
    }

    /**
     * Send a send command to the handheld
     */
    protected void onSend(){        
        // The notification dialog is shown before the command is sent. The cast needs the page's
        // settings object to implement ISettings, and closePage then saves and disposes the page.
        ManageHHNotificationDialog notificationComponent = 
            ManageHHNotificationDialog.getInstance();
        notificationComponent.showDialog();
        notificationComponent.sendDocSettingsCommand((ISettings)page.getSettings());
        closePage();
    }

    /**
     * Confirm if we can send an Enter Press To Test command
     */
    protected void onEnterPTT(){
        // Only OK_OPTION from the warning sends the command and closes the page; any other result
        // leaves this dialog open with its page.
        WarningPTTDialog warningPTTDialog = new WarningPTTDialog(resourceManagment, this);                
        int result = warningPTTDialog.showDialog();
        if (result == JOptionPane.OK_OPTION){
            ManageHHNotificationDialog notificationComponent = 
                ManageHHNotificationDialog.getInstance();
            notificationComponent.showDialog();
            // The cast needs the page's settings object to implement IPressToTestSettings.
            notificationComponent.sendEnterPTTCommand((IPressToTestSettings)page.getSettings());
            closePage();
        }        
    }
    
    private void closePage()
    {
        // Hides the dialog and its owner frame. The page, if any, saves its current selection
        // state before it is disposed and detached, and clearing instance makes isOpen false so
        // the next getInstance builds a new dialog.
        this.setVisible(false);
        if (null != getPage())
        {
            getPage().saveCurrentSelectionState();
            getPage().dispose();
            setPage(null);
        }   
        instance = null;
    }

    protected void onCancel(){
        closePage();
    }
    
    /**
     * @return the page
     */
    public AbstractManageHHPage getPage() {
        return page;
    }

    /**
     * @param page the page to set
     */
    public void setPage(AbstractManageHHPage page) {
        this.page = page;
    }

    /**
     * Creates the Accept and Cancel buttons and returns the container with it.
     *
     * @return JPanel The container
     */
    private JPanel createButtonsPanel()
    {
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.gridy = 0;
        gbc.gridx = 0;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        // The empty filler panel in column 0 takes all extra width (weightx 1), pushing the two
        // buttons to the right edge.
        buttonPanel.add(new JPanel(), gbc);

        acceptActionButton = createAcceptActionButton();
        JButton cancelButton = new JButton(
                resourceManagment.lookupMessage("manageHH.dialog.cancelButton"));
        cancelButton.setName(resourceManagment
                .lookupMessage("manageHH.dialog.cancelButton.name"));
        cancelButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent event)
            {
                onCancel();
            }
        });

        JButton firstButton;
        JButton secondButton;

        // make sure to place Accept and Cancel buttons in the right order
        if (PlatformManagement.isMac())
        {
            // on Mac, the Cancel button comes first, left of the
            // Accept button
            firstButton = cancelButton;
            secondButton = acceptActionButton;
        }
        else
        {
            // elsewhere, the Accept button comes first, left of the
            // Cancel button
            firstButton = acceptActionButton;
            secondButton = cancelButton;
        }

        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.EAST;
        // Columns 1 and 2 hold the buttons; only the second button gets a 10-pixel left gap.
        gbc.gridx++;
        gbc.weightx = 0;
        buttonPanel.add(firstButton, gbc);

        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx++;
        gbc.insets = new Insets(0, 10, 0, 0);
        gbc.weightx = 0;
        buttonPanel.add(secondButton, gbc);
        return buttonPanel;
    }

    /**
     * Creates the action button depending on which options is active
     * docSettings or pressToTest.
     *
     */
    private JButton createAcceptActionButton()
    {
        JButton acceptActionButton = null;
        // Any page other than DocumentSettingsPage, including no page at all, gets the enter Press
        // To Test button.
        if (page instanceof DocumentSettingsPage)
        {
            acceptActionButton = new JButton(
                    resourceManagment.lookupMessage("manageHH.docsettingsDialog.sendButton"));
            acceptActionButton.setName(resourceManagment
                    .lookupMessage("manageHH.docsettingsDialog.sendButton.name"));
            acceptActionButton.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent event)
                {
                    onSend();
                }
            });
        }
        else
        {
            acceptActionButton = new JButton(
                    resourceManagment.lookupMessage("manageHH.pressToTest.enterPTTButton"));
            acceptActionButton.setName(resourceManagment
                    .lookupMessage("manageHH.pressToTest.enterPTTButton.name"));
            acceptActionButton.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent event)
                {
                    onEnterPTT();
                }
            });
        }
        return acceptActionButton;
    }
}
