package com.ti.et.app.actions.controller;

import com.ti.et.nspirews.NspireApplication;
import com.ti.et.phoenix.toolpalette.ToolCommandBar;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * This action will change the focus from the EditArea to the ToolPalette If the
 * ToolPanel's ToolPalette is removed from the visible space this action has no
 * action.
 */
public class FocusOnToolPaletteAction extends AbstractAction {


	private static final long serialVersionUID = 1L;
	private NspireApplication mApp;

    /**
     * Constructor used to grab a reference to the app
     * 
     * @param app
     *            a reference to the app
     */
    public FocusOnToolPaletteAction(NspireApplication app) {
        mApp = app;

    }

    /**
     * On trigger, the action will invoke the logic of changing the focus from
     * the sketch area to the tool palette.
     */
    public void actionPerformed(ActionEvent evt) {
        ToolCommandBar toolCommandBar = mApp.getToolPanel().getmToolPalette();
        // Nothing happens when the palette has no first menu; otherwise focus moves to the palette
        // before its first menu is clicked.
        if (toolCommandBar.getMenu(0) != null) {
            toolCommandBar.requestFocusInWindow();
            toolCommandBar.getMenu(0).doClick();
        }
    }

}
