package com.ti.et.app.actions.view;

import com.ti.et.phoenix.utils.PlatformManagement;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.event.ActionEvent;
import java.util.MissingResourceException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.KeyStroke;

/**
 *
 * The purpose of this class is to aggregate the common functionality
 * of an action in the controller.
 *
 * The text, icons and keys of the action are loaded from the resources.
 */
public abstract class ACAction extends AbstractAction {

    private static final long serialVersionUID = 8092783072522870617L;

    private static final Logger LOGGER = Logger.getLogger(ACAction.class.getName());

    protected JFrame parentFrame = null;

    /**
     * The action id is used to build the resource keys of this action.
     */
    protected String actionId;

    /**
     * Resource key suffixes and value keys of the action.
     *
     * The resource keys look like this:
     *
     * Action.<action-id>.<key> = value
     */
    public static final String SMALL_ICON = "smallIcon";
    public static final String MEDIUM_ICON = "mediumIcon";
    public static final String LARGE_ICON = "largeIcon";
    public static final String NAME = "name";
    public static final String OBJECT_NAME = "ObjectName";

    private IResourceManagement resourceMgr;

    public ACAction(IResourceManagement resourceMgr, String actionText, JFrame parentFrame) {
        // The resource manager must be stored before setActionId, because setActionId loads every
        // value through it.
        this.resourceMgr = resourceMgr;

        // The id becomes part of every key "Action.<id>.<key>", so it must be non-null and contain
        // no space.
        if (actionText == null) {
            throw new IllegalArgumentException("actionId cannot be null");
        } else if (actionText.indexOf(" ") >= 0) {
            // An action id must not have blanks in it!
            throw new IllegalArgumentException("actionId '" + actionText + "' cannot contain spaces");
        }

        // Set instance variables
        this.parentFrame = parentFrame;
        setActionId(actionText);

    }

    /**
     * UI operations to run before the action; not called by actionPerformed(...).
     */
    abstract public void preAction();

    /**
     * Since this satisfies the ActionListener contract for an AbstractAction
     * we want to force the cloud of implementors to implement this action()
     * rather than actionPerformed(...).
     *
     * @param event
     */
    abstract public void action(ActionEvent event);

    /**
     * UI operations to run after the action; not called by actionPerformed(...).
     *
     */
    abstract public void postAction();

    /**
     * This is final so subclasses put their work in action(). preAction() and postAction() are not
     * run from here.
     */
    public final void actionPerformed(ActionEvent e) {
        action (e);
    }

    public String getActionId() {
        return actionId;
    }

    /**
     * Changing the id also changes the action command and reloads the text, description,
     * accelerator, mnemonic and icons from the keys of the new id.
     */
    public void setActionId(String newId) {
        actionId = newId;
        putValue(ACTION_COMMAND_KEY, actionId);
        // lookup the display text and the icon.
        configureFromResources();
    }

    /**
     * Returns the String representation of the accelerator key.
     * @return String   String representation of the accelerator key, or null if no such value.
     */
    public String getAcceleratorStr() {
        return this.getActionResourceString(ACCELERATOR_KEY, null);
    }



    /**
     * Configure the action properties from the resource file.
     * The resource key can be for example:Action.action.help.text
     *
     */
    public void configureFromResources() {
        String accelerator = null;

        // Lookup the display text for the action
        String text = getActionResourceString("text", this.actionId);
        // The text and name fall back to the action id when the key is missing, so the item shows
        // the id rather than nothing.
        putValue(Action.NAME, text); // Action.<action-id>.text

        // Lookup the object name of the action
        String objName = getActionResourceString(NAME, this.actionId);
        putValue(OBJECT_NAME, objName); // Action.<action-id>.name

        // The tree actions take their mnemonic from the menu item key
        boolean treeAction = false;
        // Only these two ids read their mnemonic from "MenuItem.MnemonicKey" instead of
        // "MnemonicKey".
        if (actionId.equals("HideTree") ||
            actionId.equals("ShowTree"))
            treeAction = true;

        // Lookup the description for the action
        String descText = getActionResourceString("desc", null);
        putValue(Action.SHORT_DESCRIPTION, descText); // Action.<action-id>.desc

        // Lookup the hot key for the action
        accelerator = getActionResourceString(ACCELERATOR_KEY, null);
        if (accelerator != null && accelerator.length() > 0) {
            // The accelerator on the Mac is command key not control.
            if (PlatformManagement.isMac())
            	accelerator = accelerator.replaceFirst("control", "meta");
            // getKeyStroke returns null for a string it cannot parse, and that null is stored as
            // the accelerator.
            KeyStroke keyStroke = KeyStroke.getKeyStroke(accelerator);
            putValue(ACCELERATOR_KEY, keyStroke); // Action.<action-id>.AcceleratorKey
        }

        // Mnemonic keys are not used on the Mac
        if (!PlatformManagement.isMac()) {
            String mnemonic = null;
            if (treeAction) {
                mnemonic = getActionResourceString("MenuItem" + "." + MNEMONIC_KEY, null); // Action.<action-id>.MenuItem.MnemonicKey
            }
            else {
                mnemonic = getActionResourceString(MNEMONIC_KEY, null); // Action.<action-id>.MnemonicKey
            }
            // Only the first character is used. For example, "F" stores 70.
            if (mnemonic != null && mnemonic.length() > 0)
                putValue(MNEMONIC_KEY, new Integer(mnemonic.charAt(0)));
        }

        String smallIconPath = null;

        //
        // smallIcon path can be one of two  (try mac first, then use generic ):
        // (1) Action.<action-id>.mac.smallIcon (only for Macintosh)
        // (2) Action.<action-id>.smallIcon

        if (PlatformManagement.isMac())
        	smallIconPath = getActionResourceString("mac."+SMALL_ICON, actionId); // Action.<action-id>.mac.smallIcon

        // Search the default path if no mac path is given or it is "###"
        if (smallIconPath == null || "###".equals(smallIconPath))
            smallIconPath = getActionResourceString(SMALL_ICON, actionId); // Action.<action-id>.smallIcon

        // A path of "###" or "" means no icon
        if( "###".equals(smallIconPath) || smallIconPath.equals("") ) {
            // leave icon alone
        } else {
            putValue(SMALL_ICON, resourceMgr.createImageIcon(smallIconPath));
        }


        String mediumIconPath = null;

        if (PlatformManagement.isMac()) {
            mediumIconPath = getActionResourceString("mac." + MEDIUM_ICON, actionId);  // Action.<action-id>.mac.mediumIcon
        }

        if (mediumIconPath == null || "###".equals(mediumIconPath)) {
            mediumIconPath = getActionResourceString(MEDIUM_ICON, actionId);  // Action.<action-id>.mediumIcon
        }

        // Only "###" suppresses the medium icon. An empty path is still passed to createImageIcon.
        if ("###".equals(mediumIconPath)) {
            // leave icon alone
        } else {
            putValue(MEDIUM_ICON, resourceMgr.createImageIcon(mediumIconPath));
        }

    }

    /**
     * Gets the tool bar icon image
     * @return ImageIcon
     */
    public ImageIcon getToolBarIcon() {
        return (ImageIcon) getValue(MEDIUM_ICON);
    }

    /**
     *
     * @param iconId (for example classroom, undo like classroom.smallIcon)
     * @returns the icon
     */
    public Icon getResourceIcon(final String iconId) {

        String smallIconPath = null;

        // get the small icon from the properties [i.e. classroom.smallIcon ...]
        smallIconPath = getActionResourceString(iconId, null);
        // With no default, a missing key passes a null path to createImageIcon.
        return resourceMgr.createImageIcon(smallIconPath);
    }


    /**
     * Simple convenient method to look up the resource values Return the
     * defaultValue if not found
     *
     * @param key
     * @param defaultValue
     * @return
     */
    public String getActionResourceString(String key, String defaultValue) {
        String result = null;
        // Construct the lookup token
        String token = "Action." + actionId + "." + key;
        // A missing key is logged and then treated like an absent value. The caller gets the
        // default, which may be null.
        try {
            result = resourceMgr.lookupMessage(token);
        } catch (MissingResourceException e) {
            LOGGER.log(Level.WARNING, "getActionResourceString threw exception", e);
        }
        if (result == null) {
            result = defaultValue;
        }
        return result;
    }

}
