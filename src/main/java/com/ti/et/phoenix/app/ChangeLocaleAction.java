/*
 * Shows a dialog where the user picks the application language from the supported languages and
 * saves the choice to the user properties and system settings. The first trigger builds the combo
 * box and dialog once; every trigger then reloads the stored locale, preselects its language and
 * shows the dialog. The three buttons share the chooser and dialog fields: one saves and closes
 * the application, one saves and hides the dialog, and one only hides it.
 */
package com.ti.et.phoenix.app;

import com.ti.et.app.actions.controller.MasterBaseAbstractAction;
import com.ti.et.nspirews.view.NspireModalManager;
import com.ti.et.phoenix.settings.Settings;
import com.ti.et.phoenix.utils.EscapeDialog;
import com.ti.et.phoenix.utils.MessageUtils;
import com.ti.et.phoenix.utils.PlatformManagement;
import com.ti.et.phoenix.utils.UserPropertyManagement;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.logging.Logger;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Action executed to change the language of the application
 */
public class ChangeLocaleAction extends MasterBaseAbstractAction {
	private static final long serialVersionUID = 1939404153889792641L;
	private static final Logger LOG = Logger.getLogger(ChangeLocaleAction.class
			.getName());
	
	/**
	 * Holds the display names from Settings.getSupportedLanguages(); a selected index is turned
	 * back into an ISO locale by storeLocaleChange.
	 */
	private javax.swing.JComboBox mLocaleChooser = null;
    private EscapeDialog mDialog;
    /**
     * Set true at the end of init(), so the dialog and chooser are built only once and then reused
     * by later triggers.
     */
    private boolean mBInitialized;
	
    public ChangeLocaleAction(
            IApplication application,  
            String id) {
        super(application.getResourceManager(), id);
    
        }
   
    /**
     * Action to execute.
     * @param arg0 Event which triggered the action
     */
    public void actionPerformed(ActionEvent arg0) {
    	// When NspireModalManager.consumeAction() returns true, the action does nothing and no
    	// dialog is built or shown.
    	if (NspireModalManager.consumeAction()) {
			return;
		}
        if (!mBInitialized)
            init();
        // Runs on every trigger, not just the first, so the chooser reflects the stored locale
        // even after an earlier Quit Later changed it.
        setLocale();
        mDialog.setVisible(true);
    }
    
    private void init() {
        // The chooser must exist before addComponentsToLocalePane runs, because createMainPanel
        // adds this same instance to the layout.
        mLocaleChooser = new javax.swing.JComboBox(Settings.getSupportedLanguages());
        mLocaleChooser.setName("LocaleCB");
        
        // The dialog must be assigned before the panels are built, because createButtonPanel sets
        // the default button on this dialog's root pane.
        mDialog = new EscapeDialog(Application.getINSTANCE().getMainFrame(), 
                        true);
        
        mDialog.setTitle(MessageUtils.lookupMessage("changeLocaleDialog.title"));
        mDialog.setName("LocaleDialog");
        addComponentsToLocalePane(mDialog.getContentPane());

        mDialog.setSize(mDialog.getPreferredSize());
        mDialog.setResizable(false);
        // pack() resizes the dialog to the preferred size of its laid-out contents, after which it
        // is centred on the main frame.
        mDialog.pack();
        mDialog.setLocationRelativeTo(mDialog.getParent());
        mBInitialized = true;
        
    }

    private void  setLocale() {
		// locale string correspond to this user session
		UserPropertyManagement.loadUserProperties();
        int idx = 0;
		String currentLocale = UserPropertyManagement.getLocale();
		String currentLanguage = Settings.getLocaleName(currentLocale);

        // When the full locale has no language name, it falls back to the part before the first
        // underscore: "fr_CA" becomes "fr" and is looked up again in lower case. A locale with no
        // underscore, or one that starts with an underscore (pos of 0), falls back to "en".
        if ((currentLanguage == null) || "".equals(currentLanguage)) {
            LOG.warning("getLocaleName returned null...");
            int pos = currentLocale.indexOf('_');
            if (pos > 0) {
                currentLocale = currentLocale.substring(0, pos);
            } else {
                LOG.severe("Locale is unsupported...reverting to english");
                currentLocale = "en";
            } 
            currentLanguage = Settings.getLocaleName(currentLocale.toLowerCase());
        }
        
		LOG.fine("Locale:"+currentLocale+"  Language:"+currentLanguage);


		// select the first entry when no language matches
		for (int i=0; i<mLocaleChooser.getItemCount(); i++) {
			// The match ignores case; if the fallback lookup also returned null,
			// equalsIgnoreCase(null) is false for every item, so idx stays 0.
			if (((String )mLocaleChooser.getItemAt(i)).
					equalsIgnoreCase(currentLanguage)) {
				idx = i;
				break;
			}
		}
		
	    LOG.fine("Current Locale:"+currentLocale+"  Language:"+currentLanguage+"  Idx:"+idx);
		mLocaleChooser.setSelectedIndex(idx);
    }
    
    /**
     * Stores the language at the given chooser index as the new locale.
     * @param locIdx index of the selected language
     */
    public void storeLocaleChange(int locIdx) {

    	// Maps the display name back to an ISO locale through Settings, then saves it to the user
    	// properties and to the system settings. The firstTime and linksToChange properties are
    	// both set to "true" together with the locale.
    	String selLanguage = (String)mLocaleChooser.getItemAt(locIdx);
    	String locale = Settings.getISOLocale(selLanguage);
        LOG.fine("New Locale:"+locale+"  Language:"+selLanguage+"  Idx:"+locIdx);
    	UserPropertyManagement.setLocale(locale);
    	UserPropertyManagement.setUserProperty("firstTime", "true");
	UserPropertyManagement.setUserProperty("linksToChange", "true");
    	Application.getINSTANCE().getSystemSettings().setLocaleString(locale);
    }
    
    /**
     * Method to create and return the panel containing the button components that 
     * are added to the change locale dialog.
     * @return buttonPanel - the panel containing the dialog buttons.
     */
    public javax.swing.JPanel createButtonPanel() {
        // create buttonsPanel
        javax.swing.JPanel buttonPanel = new javax.swing.JPanel();
        buttonPanel.setLayout(new javax.swing.BoxLayout(buttonPanel,
                javax.swing.BoxLayout.X_AXIS));
        buttonPanel.setBorder(new javax.swing.border.EmptyBorder(10, 10,
                10, 10));
        // The preferred height comes to 26 + 10 * 4 = 66 pixels; the width of 10 matters little
        // because BorderLayout stretches a SOUTH component to the full width.
        java.awt.Dimension mButtonDim = new java.awt.Dimension(100, 26);
        java.awt.Dimension mPadDim = new java.awt.Dimension(4, 4);

        java.awt.Dimension theSize = new java.awt.Dimension(10,
                mButtonDim.height + (10 * mPadDim.height));
        buttonPanel.setPreferredSize(theSize);
        buttonPanel.setMinimumSize(theSize);

        // Add glue to push the buttons to the right
        buttonPanel.add(javax.swing.Box.createHorizontalGlue());
        javax.swing.JButton quitNowButton = new javax.swing.JButton(MessageUtils
                .lookupMessage("changeLocaleDialog.quitAppNow"));
        quitNowButton.setName("QuitNowPB");
        quitNowButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // The locale is stored after the dialog is disposed but before closeApp, so the
                // new choice is saved before the application closes.
                mDialog.dispose();
                storeLocaleChange(mLocaleChooser.getSelectedIndex());
                Application.getINSTANCE().closeApp();
            }
        });

        javax.swing.JButton quitLaterButton = new javax.swing.JButton(MessageUtils
                .lookupMessage("changeLocaleDialog.quitAppLater"));
        quitLaterButton.setName("QuitLaterPB");
        quitLaterButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                
                // save locale
                storeLocaleChange(mLocaleChooser.getSelectedIndex());
                mDialog.setVisible(false);
            }
        });

        javax.swing.JButton cancelButton = new javax.swing.JButton(MessageUtils
                .lookupMessage("changeLocaleDialog.cancel"));
        cancelButton.setName("CancelPB");
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Hides the dialog without storing anything, so the stored locale stays as it was.
                mDialog.setVisible(false);
            }
        });

        // the Cancel button goes first on Mac and last elsewhere
        java.awt.Dimension minimumSize = new java.awt.Dimension(4, 0);
        // The same three 4x0 sizes are passed to each Filler, giving a fixed 4-pixel gap between
        // neighbouring buttons.
        java.awt.Dimension preferredSize = new java.awt.Dimension(4, 0);
        java.awt.Dimension maximumSize = new java.awt.Dimension(4, 0);

        if (PlatformManagement.isMac()) {
            buttonPanel.add(cancelButton);
        }
        buttonPanel.add(new javax.swing.Box.Filler(minimumSize,
                preferredSize, maximumSize));
        
        buttonPanel.add(quitNowButton);
        buttonPanel.add(new javax.swing.Box.Filler(minimumSize,
                preferredSize, maximumSize));
        buttonPanel.add(quitLaterButton);
        buttonPanel.add(new javax.swing.Box.Filler(minimumSize,
                preferredSize, maximumSize));
        if (!PlatformManagement.isMac()) {
            buttonPanel.add(cancelButton);
        }
        cancelButton.requestFocusInWindow();

        // Make Cancel the button triggered by the return key
        mDialog.getRootPane().setDefaultButton(cancelButton);

        return buttonPanel;
    }

  
    
    /** Add UI components to the pane */
    public void addComponentsToLocalePane(final Container pane) {
        // Under BorderLayout, an add with no constraint goes to the center, so the 40x10 rigid
        // area fills the region between the main panel and the button panel.
        pane.add(createMainPanel(), java.awt.BorderLayout.NORTH);
        pane.add(createButtonPanel(), java.awt.BorderLayout.SOUTH);
        pane.add(Box.createRigidArea(PAD_DIMENSION));

    }


    static final Dimension PAD_DIMENSION = new Dimension(40, 10);

    /**
     * This method will create the main content panel of the change locale dialog.
     * @return mainPanel - the JPanel containing the description and the language chooser.
     */
    private JPanel createMainPanel()  {

        JPanel mainPanel = new JPanel();

        JLabel warningLabel = new JLabel(MessageUtils
                .lookupMessage("changeLocaleDialog.desc"));
        JLabel textLabel = new JLabel(MessageUtils
                .lookupMessage("changeLocaleDialog.localeLabel") + ":");

         
        // Insets of 10 top, 55 left, 0 bottom and 20 right.
        mainPanel.setBorder(new EmptyBorder(10, 55, 0, 20));
        mainPanel.setLayout(new java.awt.GridBagLayout());
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        java.awt.Insets mInsets = new java.awt.Insets(4, 10, 4, 4);
        java.awt.Insets spaceInsets = new java.awt.Insets(15, 10, 0, 4);

        // GridBagLayout copies the constraints on each add, so one constraints object is reused
        // and changed between the rows.
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = mInsets;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // Row 0 holds the description across both columns; row 1 puts the label in column 0 and
        // the chooser in column 1, with a 15-pixel top inset.
        gridBagConstraints.gridwidth = 2;
        
        mainPanel.add(warningLabel, gridBagConstraints);

        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.insets = spaceInsets;

        
        mainPanel.add(textLabel, gridBagConstraints);
        gridBagConstraints.gridx = 1;
        mainPanel.add(mLocaleChooser, gridBagConstraints);

        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        return mainPanel;
    }
}
