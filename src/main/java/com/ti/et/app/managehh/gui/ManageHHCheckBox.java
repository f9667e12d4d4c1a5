package com.ti.et.app.managehh.gui;

import com.ti.et.app.managehh.actions.SettingListener;

import javax.swing.JCheckBox;

/**
 * A press-to-test option box that marks its page unsaved when the user changes it. The listener
 * can be detached while the box is set from code.
 */
public class ManageHHCheckBox extends JCheckBox {

    private static final long serialVersionUID = 1L;

    private final AbstractManageHHPage page;
    private SettingListener listener;

    public ManageHHCheckBox(AbstractManageHHPage page) {
        this.page = page;
    }

    /**
     * Creates the setting listener for this box and attaches it.
     */
    public void createListener() {
        // The listener is attached only from here on. Before this, addListener and removeListener
        // do nothing.
        listener = new SettingListener(page);
        addListener();
    }

    public void addListener() {
        if (listener != null) {
            addChangeListener(listener);
        }
    }

    /**
     * Detach before setting the box from code, then call addListener, so only user changes mark
     * the page unsaved.
     */
    public void removeListener() {
        if (listener != null) {
            removeChangeListener(listener);
        }
    }
}
