/*
 * Supplies a styled editor kit whose view factory maps each document element name to a Swing view,
 * giving content elements a ScalableLabelView in place of the stock LabelView. Paragraph, section,
 * component and icon elements get the standard Swing views, and unnamed or unmatched elements fall
 * back to a plain LabelView.
 */
package com.ti.et.phoenix.publisher.view;

import javax.swing.text.AbstractDocument;
import javax.swing.text.BoxView;
import javax.swing.text.ComponentView;
import javax.swing.text.Element;
import javax.swing.text.IconView;
import javax.swing.text.LabelView;
import javax.swing.text.ParagraphView;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

class ScalableEditorKit extends StyledEditorKit  {
	
    /**
	 * serialVersionUID.
	 */
    private static final long serialVersionUID = 290579385749348853L;
    
            /**
     * Returns the scalable viewFactory.
     */
    public ViewFactory getViewFactory() {
		// A new factory is returned on each call; the factory keeps no state, so separate
		// instances behave the same.
		return new StyledViewFactory();
    }

    class StyledViewFactory implements ViewFactory {

		/**
         * creates scalable view.
         */
        public View create(Element elem) {
            String kind = elem.getName();
			// Preset here so a null or unrecognised element name still gets text display.
			View v = new LabelView(elem);
            if (kind != null) {
                if (kind.equals(AbstractDocument.ContentElementName)) {
                    v = new ScalableLabelView(elem);
                } else if (kind.equals(AbstractDocument.ParagraphElementName)) {
                    v = new ParagraphView(elem);
                } else if (kind.equals(AbstractDocument.SectionElementName)) {
                    // Sections stack their child views vertically.
                    v = new BoxView(elem, View.Y_AXIS);
                } else if (kind.equals(StyleConstants.ComponentElementName)) {
                    v = new ComponentView(elem);
                } else if (kind.equals(StyleConstants.IconElementName)) {
                    v = new IconView(elem);
                }
            }

            // default to text display
            return v;
        }
    }
}
