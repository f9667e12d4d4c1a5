package com.ti.et.document.actions.controller.view;

import com.ti.et.document.actions.controller.edit.ColorUpdateAction;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Action;
import javax.swing.JMenuItem;

/**
 * Mouse listener of the menus and menu items. Hovering a colour item previews its colour; the
 * static flags tell the colour menus whether a colour was previewed and whether an item was
 * clicked, so a dismissed menu can revert the preview.
 */
public class MouseOverComponent implements MouseListener {

    /** True once a menu item was pressed since the flags were last cleared. */
    public static boolean wasPressed = false;

    /** True once a colour was previewed since the flags were last cleared. */
    public static boolean wasColorChanged = false;

    public void mouseEntered(MouseEvent e) {
        if (e.getSource() instanceof JMenuItem) {
            JMenuItem item = (JMenuItem) e.getSource();
            Action action = item.getAction();
            // Only enabled colour items preview, and the flag is set only after a preview ran, so
            // a dismissed menu reverts only what was actually previewed.
            if (action instanceof ColorUpdateAction && item.isEnabled()) {
                ((ColorUpdateAction) action).preview();
                wasColorChanged = true;
            }
        }
    }

    public void mousePressed(MouseEvent e) {
        // Any press sets the flag, whatever its source; the menus clear it again.
        wasPressed = true;
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }
}
