package com.ti.et.app.actions.view;

import com.ti.et.document.actions.controller.view.MouseOverComponent;

import javax.swing.Action;
import javax.swing.JMenuItem;

public class JTIMenuItem extends JMenuItem {

    /**
     * <code>serialVersionUID</code> - serialVersionUID
     */
    private static final long serialVersionUID = 997461009864440713L;

    /**
     * Common prefix for the names of menu items.
     */
    public static final String MENU_ITEM_NAME_PREFIX = "menu";

    /**
     * Constructor
     *
     * @param action
     * 		  the Action associated with this MenuItem
     */
    public JTIMenuItem(final Action action) {
        // The action must be non-null, since getActionName reads its object name.
        super(action); // call the base Swing JMenuItem constructor with the
        // action
        init();
        // Set the prefixed name of the menu item
        this.setName(getActionName(action));
    }

    /**
     * Constructor
     * constructs this class's superclass
     */
    public JTIMenuItem() {
        // This constructor sets no name and adds no mouse listener.
        super();
    }

    /**
     * Derives the name of the menu item, prepending the menu prefix if it is
     * not present and the action is not exempt
     *
     * @param action
     *            the associated base Action
     *
     * @return the object name
     */
    private String getActionName(final Action action) {

        String name;
        String prefixLowerCase = JTIMenuItem.MENU_ITEM_NAME_PREFIX;

        // Get the configured object name
        name = (String) action.getValue(ACAction.OBJECT_NAME);

        // A missing object name becomes "" and then "menu".
        if ( name == null )
            name = "";

        // See if it has already been prefixed
        // ..if there isn't already a prefix, or our action makes it automatically exempt
        if (!isExemptAction( name ) &&
                !startsWithPrefix(prefixLowerCase, name))
            name = prefixLowerCase + name;

        return name;
    }

    /**
     * Is this a menuitem that sometimes has the prefix of our ACTIONS and
     * sometimes doesn't?
     *
     * @param name
     * 	         the object name
     *
     * @return true if the action is exempt from the prefix
     */
    private boolean isExemptAction(final String name) {
        return ( name.equals("myfiles")
                || name.equals("classroom")
                || name.equals("nspire")
                || name.equals("review") || name.equals("portfolio")) ? true
                : false;
    }

    /**
     * Checks whether or not the given text is prefixed by the passed value.
     *
     * @param prefixEnd
     *            String
     * @param text
     *            String
     *
     * @return boolean
     */
    private boolean startsWithPrefix(final String prefixEnd, final String text) {

        // The text is lowercased before the comparison, so the prefix must be given in lowercase.
        return ((text != null) ? text.toLowerCase() : "").startsWith(prefixEnd);
    }

    /**
     * initialize this menu items properties
     */
    private void init() {

        // This clears any tooltip taken from the action.
        this.setToolTipText(null);
        addMouseListener(new MouseOverComponent());

    }

}
