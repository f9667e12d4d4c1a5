/*
 * Shows the class login state as text in a small status-bar label. The constructor builds the
 * label between two 4-pixel pads and stores it in a static field. The static setters reach that
 * field without an instance and post each text change to the Swing event thread with invokeLater,
 * so they can be called from any thread. At least one item must be constructed before any posted
 * update runs, because each update writes to the static label.
 */
package com.ti.et.phoenix.statusBar;

import com.jidesoft.status.StatusBarItem;
import com.jidesoft.swing.JideBoxLayout;
import com.ti.et.phoenix.app.IDocumentApplication;
import com.ti.et.phoenix.utils.MessageUtils;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

public class ClassLoginStatusBarItem extends StatusBarItem {

    private static final long serialVersionUID = 3127358345818320L;

    /**
     * Static so the static setters can reach it; each new instance replaces it, so only the most
     * recently built item's label gets updated.
     */
    private static JLabel classLoginLabel;

    public ClassLoginStatusBarItem(IDocumentApplication app) {
        setPreferredWidth(10);
        setLayout(new JideBoxLayout(this));
        classLoginLabel = new JLabel("");
        classLoginLabel.putClientProperty("JComponent.sizeVariant", "small");

        Dimension rigidXpad = new Dimension(4, 4);
        add(Box.createRigidArea(rigidXpad));
        add(classLoginLabel);
        add(Box.createRigidArea(rigidXpad));
    }

    @Override
    public String getItemName() {
        return null;
    }

    /**
     * The login text is formatted from the host name and user name inside the posted task, so the
     * lookup also runs on the event thread.
     */
    public static void setLoginText(final String hostName, final String username) {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                String loginText = MessageUtils.formatMessage("statusBar.classLoginItem.classLoginLabel.login.text",
                        hostName, username);
                classLoginLabel.setText(loginText);
            }
        });
    }

    /**
     * Logging out clears the label to an empty string rather than showing a message.
     */
    public static void setLogoutText() {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                classLoginLabel.setText("");
            }
        });
    }
    
    public static void setErrorText(final String errorMessage){
    	SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
            	String errorText = MessageUtils.formatMessage("statusBar.classLoginItem.classLoginLabel.error.text",
                    errorMessage);
                classLoginLabel.setText(errorText);
            }
        });
    }
}
