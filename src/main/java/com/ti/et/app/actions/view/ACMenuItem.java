package com.ti.et.app.actions.view;

import com.ti.et.phoenix.utils.GuiUtils;
import com.ti.et.phoenix.utils.PlatformManagement;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ComponentInputMapUIResource;

/**
 *
 * The purpose of this class is to aggregate the common functionality
 * of a menuitem
 *
 * The icon, mnemonic and accelerator are taken from the action
 * and its resources.
 */
public class ACMenuItem extends JMenuItem {

    private static final long serialVersionUID = 2905244345613544831L;

    private boolean f_showicon;

    /**
     * This is a 16x16 placeholder that paints nothing. It keeps the text of icon-less items
     * aligned with items that have icons.
     */
    public static final Icon BLANK_ICON = new Icon() {
        public void paintIcon(Component c, Graphics g, int x, int y) {
            return;
        }

        public int getIconWidth() {
            return 16;
        }

        public int getIconHeight() {
            return 16;
        }
    };

    public ACMenuItem(ACAction action, boolean flag) {
        // The menu item text is set from the action.
        super(action);
        f_showicon = flag;

        this.configureFromResources(action);
        this.setName((String)action.getValue(ACAction.OBJECT_NAME)); // Set the name
    }

    /**
     * Retrieves the tooltip text of the menu item
     */
     public String getToolTipText()  {
        return super.getToolTipText();
    }



    /**
     * Set the menu item properties from the action
     */
    protected void configurePropertiesFromAction(Action a) {

        super.configurePropertiesFromAction(a);

    }

    /**
     * Configure from resources.
     * @param action
     */
    protected void configureFromResources(ACAction action) {

        // Retrieve the icon from the action
        Icon icon = (Icon)action.getValue(ACAction.SMALL_ICON);
        // Icons are tried in the order small, then medium, then large.
        if (icon == null)
            icon = (Icon)action.getValue(ACAction.MEDIUM_ICON);
        if (icon == null)
            icon = (Icon)action.getValue(ACAction.LARGE_ICON);

        // Find the icon in the resources and set
        if (icon != GuiUtils.createNullIcon())
            this.setIcon(icon);

        // The blank icon is used when the flag turns icons off or no icon was found.
        if (!f_showicon || this.getIcon() == null)
            this.setIcon(BLANK_ICON);

        if (!PlatformManagement.isMac()) { // This is for setting menu item mnemonic key, which Mac does not support.
            String MnemonicKey = null;
            // This reads "MenuItem.MnemonicKey" directly and overrides any mnemonic the action
            // itself set.
            MnemonicKey = action.getActionResourceString("MenuItem.MnemonicKey", null); // Action.<action-id>.MenuItem.MnemonicKey
            if ((MnemonicKey != null) && (MnemonicKey.length() > 0)) {
                setMnemonic((int)MnemonicKey.charAt(0));
            }
        }

        // Take the accelerator from the action and set it on the menu item
        KeyStroke keyStroke = (KeyStroke)
                action.getValue(Action.ACCELERATOR_KEY);
        // The item is forced enabled only when an accelerator exists.
        if (keyStroke != null) {
            this.setAccelerator(keyStroke);
            this.setEnabled(true);
        }
    }

    /**
     * Add hotkey as extra key binding to buttons. This will make the buttons run even hotkeys enabled.
     * This method is called later than the configureFromResources method.
     * @param acceleratorStr String  Accelerator key string
     */
    public void addAcceleratorBinding(String acceleratorStr) {

        if (PlatformManagement.isMac()) {
            /* the accelerator key should be changed into "command_key + accelerator"*/
            acceleratorStr = acceleratorStr.replaceFirst("control", "meta");
        }
        // A binding in the WHEN_IN_FOCUSED_WINDOW map triggers doClick whenever the window has
        // focus, even while the menu is closed.
        InputMap whenInFocusedWindow =
                SwingUtilities.getUIInputMap(this,
                                             JComponent.WHEN_IN_FOCUSED_WINDOW);
        // The string must be non-null. An unparsable string yields null and nothing is bound.
        KeyStroke accelKey = KeyStroke.getKeyStroke(acceleratorStr);
        if (accelKey != null) {
            if (whenInFocusedWindow == null) {
                // The UI input map is created and installed when the component has none yet.
                whenInFocusedWindow = new ComponentInputMapUIResource(this);
                SwingUtilities.replaceUIInputMap(this,
                                                 JComponent.WHEN_IN_FOCUSED_WINDOW,
                                                 whenInFocusedWindow);
            }
            whenInFocusedWindow.put(accelKey, "doClick");
        }
    }


}
