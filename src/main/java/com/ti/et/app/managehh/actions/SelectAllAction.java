package com.ti.et.app.managehh.actions;

import com.ti.et.app.managehh.gui.AbstractManageHHPage;
import com.ti.et.app.managehh.gui.PressToTestPage;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

/**
 * The "select all" box of the press-to-test page: sets every option as the box now is, and marks
 * the configuration unsaved.
 */
public class SelectAllAction implements ActionListener {

    private final PressToTestPage page;

    public SelectAllAction(PressToTestPage page) {
        this.page = page;
    }

    public void actionPerformed(ActionEvent e) {
        // The source must be an AbstractButton. Its state after the click is applied to every
        // option.
        page.selectAllBoxes(((AbstractButton) e.getSource()).isSelected());
        // When the page is already loading, the state is left as it is. Otherwise loading is
        // raised around setState and lowered afterwards.
        if (!page.isLoading()) {
            page.setLoading(true);
            page.setState(AbstractManageHHPage.ButtonsStatus.UNSAVED);
            page.setLoading(false);
        }
    }
}
