package com.ti.et.app.actions.view;

import com.ti.et.app.actions.controller.MasterBaseAbstractAction;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;

/**
 * The purpose of this menu is to aggregate common functionality The menu should
 * respond to the current locale setting.
 */
public class JTIHelpMenu extends JTIMenu {

    private static final long serialVersionUID = 997461009864480613L;

    public static final String MENU_ITEM_NAME_PREFIX = "menu";

    /**
     * The setters store the maps they are given. The factory later adds entries to the item map
     * when it rebuilds the subscription submenu.
     */
    private Map<String, JMenuItem> menuItemMap;

    private HashMap<String, AbstractAction> menuActionsMap;

    /**
     * constructor
     * @param resourceMgr
     * @param actionText
     *            String resource key of the menu
     */
    public JTIHelpMenu(final IResourceManagement resourceMgr,
            final String actionText) {
        super(resourceMgr, actionText);

    }

    /**
     * constructor
     * @param act
     * 	          MasterBaseAbstractAction Abstract action for the new menu item.
     */
    public JTIHelpMenu(MasterBaseAbstractAction act) {
        super(act);
    }

    /**
     * @return Returns the menuItemMap.
     */
    public Map<String, JMenuItem> getMenuItemMap() {
        return menuItemMap;
    }

    /**
     * @param menuItemMap
     *            The menuItemMap to set.
     */
    public void setMenuItemMap(Map<String, JMenuItem> menuItemMap) {
        this.menuItemMap = menuItemMap;
    }

    /**
     * @return Returns the menuActionsMap.
     */
    public HashMap<String, AbstractAction> getMenuActionsMap() {
        // Returns the stored map itself. Callers read actions from it to build replacement items.
        return menuActionsMap;
    }

    /**
     * @param menuActionsMap
     *            The menuActionsMap to set.
     */
    public void setMenuActionsMap(HashMap<String, AbstractAction> menuActionsMap) {
        this.menuActionsMap = menuActionsMap;
    }

}
