package com.ti.et.app.actions.view;

import com.jidesoft.swing.JideMenu;
import com.ti.et.app.actions.controller.MasterBaseAbstractAction;
import com.ti.et.document.actions.controller.view.MouseOverComponent;
import com.ti.et.phoenix.utils.PlatformManagement;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import javax.swing.Icon;

/**
 *
 * The purpose of this menu is to aggregate common functionality The menu should
 * respond to the current locale setting.
 */
public class JTIMenu extends JideMenu {

    private static final long serialVersionUID = 997461009864440713L;

    public static int NO_MNEMONIC_VALUE = 0;

    /**
     * Constructor
     *
     * @param actionText
     *            String resource key of the menu
     */
    public JTIMenu(final IResourceManagement resourceMgr,
            final String actionText) {
        // The label, name, mnemonic and icon come from the keys <actionText>, ".name", ".mnemonic"
        // and ".smallIcon".
        super(resourceMgr.lookupMessage(actionText));

        setName(resourceMgr.lookupMessage(actionText + ".name"));

        // On the Mac the mnemonic is always 0.
        if (PlatformManagement.isMac())
            this.setMnemonic(NO_MNEMONIC_VALUE);
        else
            this.setMnemonic(resourceMgr.lookupMnemonic(actionText
                    + ".mnemonic"));

        final Icon icon = resourceMgr.createImageIcon(resourceMgr
                .lookupMessage(actionText + ".smallIcon"));
        this.setIcon(icon);
        // menu properties
        addMouseListener(new MouseOverComponent());
        // The minimum size is fixed at the preferred size measured after the label and icon are
        // set.
        setMinimumSize(getPreferredSize());

    }

    /**
     * Constructor
     *
     * @param act
     *            MasterBaseAbstractAction
     */
    public JTIMenu(final MasterBaseAbstractAction act) {
        super(act);
    }

    /**
     * Selects the menu only when it is enabled.
     */
    public void setSelected(boolean b) {
        // Only enabled menus are selectable.
        if (this.isEnabled()) {
            super.setSelected(b);
        }
    }


}
