package com.ti.et.phoenix.publisher.view;

import javax.swing.text.Element;
import javax.swing.text.GlyphView;
import javax.swing.text.LabelView;
import javax.swing.text.View;

/**
 * Label view that has scalable API. 
 */
class ScalableLabelView extends LabelView {
	
	public ScalableLabelView(Element element) {
		super(element);
	}
	
	/**
     * Redefine checkPainter() so that it uses a shared PVGlyphPainter
     * instead of the default GlyphPainter.
     */
    protected void checkPainter() {
	// The painter is set lazily, once per view. The shared static prototype hands out a painter
	// per text range.
	if (getGlyphPainter() == null) {
	    if (defaultPainter == null) {
		defaultPainter = new PVGlyphPainter();
	    }
	    setGlyphPainter(defaultPainter.getPainter(this, getStartOffset(),
						      getEndOffset()));
	}
    }
    
    /**
     * Redefine the mininal span in the x direction to 0 because we actually
     * want to pretend we're flexible for the purpose of scaling.
     */
    public float getMinimumSpan(int axis) {
	// An X span of 0 lets lines shrink freely when scaled. Y keeps the normal minimum so text
	// height is never squeezed.
	switch (axis) {
	case View.X_AXIS:
	    return 0;
	case View.Y_AXIS:
	    return super.getMinimumSpan(axis);
	default:
	    throw new IllegalArgumentException("Invalid axis: " + axis);
	}
    }
    
	/** The instance of the Default Painter. */
    static GlyphView.GlyphPainter defaultPainter;
}
