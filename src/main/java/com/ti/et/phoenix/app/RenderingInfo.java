/*
 * Bridges Swing painting to native rendering. A caller hands its Graphics to renderContentOnCard,
 * which sets the scale and antialiasing by document mode and temporarily binds that Graphics to
 * the shared GrContext. It then sends a native event with code 300 that carries the clip rectangle
 * converted to unscaled coordinates, and restores the previous Graphics. invalidateRect applies
 * the same mScale in the other direction to turn unscaled rectangles into component repaint areas.
 * setGrContext must be called before rendering. renderPVPreviewContentOnCard draws a fixed-size
 * preview through a GrContext passed in by the caller.
 */
package com.ti.et.phoenix.app;

import com.ti.et.phoenix.document.controller.DocumentMode;
import com.ti.et.phoenix.document.controller.ExecutionContext;
import com.ti.et.phoenix.jni.ApplWrapper;
import com.ti.et.phoenix.jni.EventClass;
import com.ti.et.phoenix.jni.GrContext;
import com.ti.et.phoenix.utils.DesktopUtils;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.JComponent;

/**
 *
 *  Rendering info
 */
public class RenderingInfo {
    
    /**
     * The <code>GrContext</code>
     */
    public GrContext mGrContext;
    
    /**
     * The scale
     */
    private double mScale = 1;
    
    /**
     * Constructor 
     */
    public RenderingInfo() {
    }
    
    /**
     * @param grContext
     */
    public void setGrContext(GrContext grContext) {
        mGrContext = grContext;
    }
    
    /** Rendering of working window's contents
     * @param docMode
     * @param mEvalPtr
     * @param g
     * @param page
     */
    public void renderContentOnCard(DocumentMode docMode, long mEvalPtr, Graphics g, int page) {
        
        // Requires a Graphics2D; a plain Graphics would throw ClassCastException.
        Graphics2D g2d = (Graphics2D)g; 

        // The clip is read before scaling, so it is in component pixels; it is divided by mScale
        // below.
        Rectangle clipRect = g2d.getClipBounds();

        GrContext grCon = mGrContext;
        // Saved so that the GrContext can be rebound to its previous Graphics once the native call
        // returns.
        Graphics2D savedGForGrCon = grCon.getGraphics();
        if (docMode.isDeviceMode()) {
            // Device mode rounds the scale up to a whole number, so 1.5 draws at 2x, and it turns
            // antialiasing off.
            g2d.scale(Math.ceil(mScale),Math.ceil(mScale));
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
            g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
            g2d.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
        } else {
            if (mScale != 1)
                g2d.scale(mScale, mScale);
            RenderingHints rh = g2d.getRenderingHints(); 
            // containsValue looks at the values under all keys, so a hint is added only when no
            // existing hint already has the ON value.
            if (!rh.containsValue(RenderingHints.VALUE_ANTIALIAS_ON)) {
                g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            }
            if (!rh.containsValue(RenderingHints.VALUE_TEXT_ANTIALIAS_ON)) {
                g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            }
        }

        grCon.setGraphics(g2d);
        if (mScale != 1) {
            // The clip is converted back to unscaled units, with 1 added to width and height after
            // dividing. Example: with mScale 2, a clip of (10, 20, 101, 50) is sent as tiRound of
            // 5, 10, 51.5 and 26.
            ApplWrapper.ProcessEvent(mEvalPtr, new EventClass(300, DesktopUtils.tiRound(clipRect.x/mScale), DesktopUtils.tiRound(clipRect.y /mScale), DesktopUtils.tiRound((clipRect.width/mScale)+1), DesktopUtils.tiRound((clipRect.height/mScale) + 1), grCon.getGC(), page));
        } else {
            ApplWrapper.ProcessEvent(mEvalPtr, new EventClass(300, clipRect.x, clipRect.y, clipRect.width, clipRect.height, grCon.getGC(), page));
        }

        //clean up
        grCon.setGraphics(savedGForGrCon);
        savedGForGrCon = null;
    }
    
    /** Rendering of working window's contents
     * @param docMode
     * @param mEvalPtr
     * @param g
     */
    public void renderContent (DocumentMode docMode, long mEvalPtr, Graphics g) {
        // Same as renderContentOnCard with page 0.
        renderContentOnCard(docMode, mEvalPtr, g, 0);
    }

    /**
     * @param comp
     * @param x
     * @param y
     * @param width
     * @param height
     */
    public void invalidateRect(JComponent comp, int x, int y, int width, int height) {
        // The inverse of the division in renderContentOnCard: unscaled coordinates are multiplied
        // by mScale. Example: with mScale 1.5, (4, 4, 10, 10) repaints tiRound of 6, 6, 15 and 15.
        if (mScale != 1) {
                comp.repaint(DesktopUtils.tiRound(x * mScale),  DesktopUtils.tiRound(y * mScale),
                        DesktopUtils.tiRound(width * mScale), DesktopUtils.tiRound(height * mScale));
        } else {
            comp.repaint(x, y, width, height);            
        }
    }
    
    /**
     * @return a double representing the scaling factor
     */
    public double getMScale() {
        return mScale;
    }
    /**
     * @param pScale scaling factor
     */
    public void setMScale(double pScale) {
        mScale = pScale;
    }

    /**
     * Uses the context id as the evaluation pointer and ignores both mScale and mGrContext. It
     * turns antialiasing off, clips to (0, 0, width, height) and sends event 300 covering that
     * whole area. Unlike renderContentOnCard, it does not call setGraphics on the GrContext.
     */
    public void renderPVPreviewContentOnCard(ExecutionContext context,
            Graphics g, int page, int width, int height, GrContext grContext) {

        Graphics2D g2d = (Graphics2D) g;

        Rectangle clipRect = g2d.getClipBounds();

        GrContext grCon = grContext;
        long mEvalPtr = context.getId();

        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_OFF);
        g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
       

        Rectangle rect = new Rectangle(0, 0, width, height);
        g2d.scale(1, 1);
        g.setClip(rect);

        ApplWrapper.ProcessEvent(mEvalPtr, new EventClass(300, 0 , 0 ,
                width , height, grCon.getGC(), page));
         
         // Set only after the native event has been sent, so it affects later uses of grContext
         // rather than this render, and nothing here resets it.
         grCon.setRemove23Pixels(true);
    }
}
