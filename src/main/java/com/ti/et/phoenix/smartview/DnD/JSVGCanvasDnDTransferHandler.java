/*
 * Lets the canvas's rendered image be dragged out as a copy. Registered as the canvas's
 * mouse-motion listener, it starts a drag on the first drag event over a loaded SVG document. The
 * dragging flag allows one export per gesture: it is set when the drag starts and cleared when the
 * export ends or the mouse moves with no button pressed.
 */
package com.ti.et.phoenix.smartview.DnD;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import org.apache.batik.swing.JSVGCanvas;

/**
 * Lets the picture of the emulated handheld be dragged out of the SmartView (into a document or
 * another program) as an image.
 */
public class JSVGCanvasDnDTransferHandler extends TransferHandler implements MouseMotionListener {

	private static final long serialVersionUID = -2905213356342357425L;

	private final JSVGCanvas canvas;
	private boolean dragging = false;

	public JSVGCanvasDnDTransferHandler(JSVGCanvas canvas) {
		this.canvas = canvas;
	}

	@Override
	public int getSourceActions(JComponent c) {
		return COPY;
	}

	@Override
	protected Transferable createTransferable(JComponent c) {
		// The off-screen image is taken once, when the drag starts, and the receiver gets that
		// image; without one, null is returned and there is nothing to transfer.
		final BufferedImage image = canvas.getOffScreen();
		if (image == null) {
			return null;
		}
		return new Transferable() {
			public DataFlavor[] getTransferDataFlavors() {
				return new DataFlavor[] { DataFlavor.imageFlavor };
			}

			public boolean isDataFlavorSupported(DataFlavor flavor) {
				return DataFlavor.imageFlavor.equals(flavor);
			}

			public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
				// Only the image flavor is offered, and any other flavor is refused with
				// UnsupportedFlavorException.
				if (!isDataFlavorSupported(flavor)) {
					throw new UnsupportedFlavorException(flavor);
				}
				return image;
			}
		};
	}

	@Override
	protected void exportDone(JComponent source, Transferable data, int action) {
		dragging = false;
	}

	public void mouseDragged(MouseEvent e) {
		// The flag keeps exportAsDrag from being called again for each later drag event of the
		// same gesture.
		if (!dragging && canvas.getSVGDocument() != null) {
			dragging = true;
			exportAsDrag(canvas, e, COPY);
		}
	}

	public void mouseMoved(MouseEvent e) {
		// Mouse-moved events come only with no button held, so this also readies the next drag if
		// exportDone was not reached.
		dragging = false;
	}
}
