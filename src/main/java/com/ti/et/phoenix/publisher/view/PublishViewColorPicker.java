package com.ti.et.phoenix.publisher.view;

import com.ti.et.phoenix.app.IDocumentApplication;
import com.ti.et.phoenix.color.ColorPicker;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.text.Document;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledEditorKit;

public class PublishViewColorPicker extends ColorPicker {

	private static final long serialVersionUID = 3889337886209752071L;

	/** The pane's model before the previews since the picker opened, null when there was none. */
	private Document beforePreview;

	/** 
	 * Creates a new instance.
	 * 
	 * @param application It is the application that uses this dialog
     * @param title It is the title of the color picker dialog
	 */
	public PublishViewColorPicker(IDocumentApplication application, 
			                      String title) {
	    super(application, title);
	}
	
    @Override
    protected void commitEvent(int id, int modifiers, int color) {
    	// Colour is applied only when a PublishViewTextPane has focus; any other component ignores
    	// the commit.
    	JComponent comp1 = focusManager.getCurrentFocusedComponent();
    	if (comp1 instanceof PublishViewTextPane) {
    		StyledEditorKit.ForegroundAction fAction = new StyledEditorKit.ForegroundAction("fontColorAction", new Color(color));
    		PublishViewTextPane textPane = (PublishViewTextPane) comp1;
    		// A copy of the model is taken before the colour change and its previews, so the undo edit
    		// can restore this exact state.
    		Document modelBefore = beforePreview != null ? beforePreview : textPane.getDocumentClone();
    		beforePreview = modifiers == MODIFIER_COMMIT ? null : modelBefore;
    		// ForegroundAction acts on the focused text pane, so a null event is enough.
    		fAction.actionPerformed(null);
    		if(textPane.getSelectedText() != null){
    			// An undo edit is recorded only when text is selected and modifiers is 2.
    			if(modifiers == 2)
    				textPane.addUndoableEdit(modelBefore, textPane.serialize());
    		}
    	}
    }
    
    /** The picker opens: previews start afresh from the pane as it is. */
    @Override
    public void updateColor(String colorName) {
    	super.updateColor(colorName);
    	beforePreview = null;
    }

    @Override
    protected void returnFocus() {
		JComponent comp = focusManager.getCurrentFocusedComponent();
		if (comp instanceof PublishViewTextPane) {
			((PublishViewTextPane)comp).requestFocus();
		}
    }

	@Override
	public Color getActiveColor() {
		// Returns null unless a PublishViewTextPane has focus, and null when there is no
		// foreground attribute.
		JComponent comp = focusManager.getCurrentFocusedComponent();
		if (!(comp instanceof PublishViewTextPane)) {
			return null;
		}
		return (Color)((PublishViewTextPane)comp).getInputAttributes().getAttribute(StyleConstants.Foreground);
	}
    
}
