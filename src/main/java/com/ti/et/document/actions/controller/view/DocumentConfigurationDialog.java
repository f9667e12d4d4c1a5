package com.ti.et.document.actions.controller.view;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import com.ti.et.phoenix.utils.EscapeDialog;

/**
 * Base of the small settings dialogs that offer one choice with radio buttons (document preview,
 * page size) and an OK and a Cancel button. Subclasses build the choice pane and the button
 * panel; initDialog lays them out and shows the dialog.
 */
public abstract class DocumentConfigurationDialog extends EscapeDialog {

    private static final long serialVersionUID = 1L;

    /** Choice of the handheld size or view. */
    protected JRadioButton hhRadioButton;
    /** Choice of the computer size or view. */
    protected JRadioButton swRadioButton;
    /** Choice of the document's own setting. */
    protected JRadioButton defaultDocRadioButton;
    /** The button selected from the stored setting. */
    protected JRadioButton selectedButton;
    /** The stored setting, as saved. */
    protected String savedStatus;

    private final JPanel mainPanel = new JPanel();
    private final JPanel buttonsPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    private final JButton firstButton = new JButton();
    private final JButton secondButton = new JButton();

    /**
     * @param owner the frame the dialog is centred on
     */
    public DocumentConfigurationDialog(Frame owner) {
        // The dialog is modal, so setVisible(true) in initDialog blocks until the dialog closes.
        super(owner, true);
        setResizable(false);
    }

    /**
     * Builds the panes, then shows the dialog centred on its owner; a modal dialog returns when
     * it is closed.
     */
    protected void initDialog() {
        // The subclass panes are built here, not in the constructor. Anything they read must be
        // set before initDialog is called.
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(createDocSettingPane(), BorderLayout.CENTER);
        getContentPane().add(createButtonPanel(), BorderLayout.SOUTH);
        // Enter presses the first button.
        getRootPane().setDefaultButton(firstButton);
        // pack must come before setLocationRelativeTo, because the centring uses the packed size.
        pack();
        setLocationRelativeTo(getOwner());
        // This must stay last. The call returns only after the modal dialog closes, so any later
        // step would run too late.
        setVisible(true);
    }

    /**
     * Places the first and the second button in the button panel.
     */
    protected void doubleButtonDialog() {
        // removeAll comes first, so the panel holds exactly these two buttons, in this order.
        buttonsPanel.removeAll();
        buttonsPanel.add(firstButton);
        buttonsPanel.add(secondButton);
    }

    /**
     * @return the button panel the subclass fills
     */
    public abstract JPanel createButtonPanel();

    /**
     * @return the pane holding the choice
     */
    abstract JPanel createDocSettingPane();

    public JButton getFirstButton() {
        return firstButton;
    }

    public JButton getSecondButton() {
        return secondButton;
    }

    public JPanel getButtonsPanel() {
        return buttonsPanel;
    }

    public JPanel getMainPanel() {
        return mainPanel;
    }
}
