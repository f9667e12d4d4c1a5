package com.ti.et.app.actions.view;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;

/**
 * A menu item that keeps an on/off state, shown with a check mark, and named like the other menu
 * items after its action's object name.
 */
public class JTIToggleButtonMenuItem extends JCheckBoxMenuItem {

    private static final long serialVersionUID = 1L;

    /**
     * @param action the action run each time the item is toggled; the item's new state is read
     *            from the event source
     */
    public JTIToggleButtonMenuItem(final Action action) {
        super(action);
        // A missing object name becomes an empty one, so the item is named with the prefix alone.
        String name = (String) action.getValue(ACAction.OBJECT_NAME);
        if (name == null) {
            name = "";
        }
        // Only the name is lowercased, so the check matches a lowercase prefix only. For example,
        // "Foo" becomes the prefix followed by "Foo".
        if (!name.toLowerCase().startsWith(JTIMenuItem.MENU_ITEM_NAME_PREFIX)) {
            name = JTIMenuItem.MENU_ITEM_NAME_PREFIX + name;
        }
        setName(name);
    }
}
