package com.ti.et.phoenix.document.model;

import com.ti.et.phoenix.jni.DocumentEngine;

import java.awt.Dimension;

/**
 * The page size a document is made for: a handheld page (320 x 217 at 96 dpi) or a computer page
 * (640 x 434). The engine keeps it with the document and writes it into the file.
 */
public class DocumentIntendedData {

	/** Handheld-size or computer-size pages. */
	public enum SizeState {
		HHSize, SWSize
	}

	private static final int HH_WIDTH = 320;
	private static final int HH_HEIGHT = 217;
	private static final float HH_DENSITY = 96.0f;
	private static final int SW_WIDTH = 640;
	private static final int SW_HEIGHT = 434;
	private static final float SW_DENSITY = 131.95876f;

	private int width = HH_WIDTH;
	private int height = HH_HEIGHT;
	private float density = HH_DENSITY;

	public DocumentIntendedData() {
	}

	/**
	 * Sets the page size. A card stack size (3 handheld, 4 computer) may stand for the width, as the
	 * emulator gives it; the other two values are then not a size.
	 */
	public void setDocumentIntendedData(int width, int height, float density) {
		// A width of 3 or 4 is a card stack size, and height and density are then ignored. For
		// example, (4, 0, 0) gives 640 x 434 at the computer density.
		if (width == 3 || width == 4) {
			boolean hh = width == 3;
			this.width = hh ? HH_WIDTH : SW_WIDTH;
			this.height = hh ? HH_HEIGHT : SW_HEIGHT;
			this.density = hh ? HH_DENSITY : SW_DENSITY;
		} else {
			this.width = width;
			this.height = height;
			this.density = density;
		}
	}

	public SizeState getSizeSte() {
		// Decided by width alone: 320 or less is handheld, so a width of 480 is computer size.
		return width <= HH_WIDTH ? SizeState.HHSize : SizeState.SWSize;
	}

	public Dimension getCardSize() {
		return new Dimension(width, height);
	}

	/**
	 * Gives this page size to the document in the engine; with refresh, the window shows the pages
	 * at the new size.
	 */
	public void updateDocumentIntendedSize(Document doc, boolean refresh) {
		DocumentEngine.setIntendedSize(doc.getWnd().getExecContext().getId(), width, height, density);
		if (refresh && doc.getWnd().getCardViewer() != null) {
			doc.getWnd().getCardViewer().resizeCard();
		}
	}

	/** Takes the page size the engine read from the document's file. */
	void readFrom(Document doc) {
		float[] size = DocumentEngine.getIntendedSize(doc.getWnd().getExecContext().getId());
		// A null answer keeps the previous size, which is handheld by default. The cast truncates,
		// so 320.9 becomes 320.
		if (size != null) {
			width = (int) size[0];
			height = (int) size[1];
			density = size[2];
		}
	}
}
