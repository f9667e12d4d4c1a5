package com.ti.et.app.actions.view;

import javax.swing.Action;
import javax.swing.JPopupMenu;

public class JTIPopupMenu extends JPopupMenu {

    /**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/**
     * Adds a <code>JTIMenuItem</code> created for the given
     * <code>Action</code> to this menu.
     */
    public JTIMenuItem add(Action a) {
        // Returns a JTIMenuItem so popup items get the same prefixed name and mouse listener as
        // other menus.
        JTIMenuItem mi = new  JTIMenuItem(a);
        
        super.add(mi);
        
        return mi;
    }

}
