/*
 * Routes mouse wheel input on code editors: with Ctrl held it fires the application's zoom in or
 * zoom out action, with Shift it scrolls the editor horizontally, and otherwise vertically. A
 * focus listener records the last component to gain focus in shared static state, readable through
 * getComponentInFocus.
 */
package com.ti.et.phoenix.nsdk;

import com.jidesoft.editor.CodeEditor;
import com.ti.et.phoenix.nsdk.actions.LuaActionManager;
import com.ti.et.phoenix.nsdk.actions.LuaActions;

import java.awt.Adjustable;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.Action;

public final class CodeEditorZoomUtilities {
	public final static int FONT_DEFAULT_SIZE = 12;
	public final static int FONT_SIZE_LIM_DW = 4;
	public final static int FONT_SIZE_LIM_UP = 96;
	public final static int FONT_SIZE_INC = 2;
	/**
	 * Set on each focus gain and never cleared on focus loss, so it holds the last component that
	 * gained focus, or null before any has.
	 */
	private static Component componentInFocus;
	
	private CodeEditorZoomUtilities(){};
	
	public static Component getComponentInFocus() {
		return componentInFocus;
	}
	
	public static void setComponentInFocus(Component component) {
		CodeEditorZoomUtilities.componentInFocus = component;
	}
	
	public static class ZoomMouseWheelListener implements MouseWheelListener {
	
		@Override
		public void mouseWheelMoved(MouseWheelEvent e) {
			if(e.isControlDown()) {
				// Ctrl takes precedence over Shift; a negative rotation zooms in, while any other
				// value, including zero, zooms out, and nothing happens if the manager has no such
				// action.
				if (e.getWheelRotation() < 0) {
					//Zoom In
					Action action = ((LuaActionManager)LuaIdeApplication.getInstance().getActionManager()).getAction(LuaActions.ZoomInAction);
					if (action != null) {
						// The wheel event's source, id, time and modifiers are carried over into
						// the action event.
						ActionEvent actEv = new ActionEvent(e.getSource(), e.getID(), e.paramString(), e.getWhen(), e.getModifiers());
						action.actionPerformed(actEv);
					}
				} else {
					//Zoom Out
					Action action = ((LuaActionManager)LuaIdeApplication.getInstance().getActionManager()).getAction(LuaActions.ZoomOutAction);
					if (action != null) {
						ActionEvent actEv = new ActionEvent(e.getSource(), e.getID(), e.paramString(), e.getWhen(), e.getModifiers());
						action.actionPerformed(actEv);
					}
				}
			} else if(e.isShiftDown()) {
				// Scroll Horizontal
				Adjustable sb = ((CodeEditor)e.getComponent()).getHorizontalScrollBar();
				// getUnitsToScroll is the rotation times the platform scroll amount, so its sign
				// gives the direction; the cast above requires the event's component to be a
				// CodeEditor.
				int units = e.getUnitsToScroll();
				sb.setValue(sb.getValue() + units);

			} else {
				// Scroll Vertical
				Adjustable sb = ((CodeEditor)e.getComponent()).getVerticalScrollBar();
				int units = e.getUnitsToScroll();
				sb.setValue( sb.getValue() + units);
			}
		}

	}
   
	public static class CodeEditorZoomFocusListener implements FocusListener {
		

		@Override
		public void focusLost(FocusEvent e) {
		}

		@Override
		public void focusGained(FocusEvent e) {
			CodeEditorZoomUtilities.setComponentInFocus(e.getComponent());
			
		}
    	
    }
}
