// Stand-in for the native document engine: print layout. Pages are laid out on sheets of the given body
// size, as many whole cards as fit on a sheet.
package com.ti.et.phoenix.jni;

public class PrintWrapper {

	private static boolean printDialogVisible;

	/** Lays the whole document out on sheets of the given body size; returns the number of sheets. */
	public static int getNumberOfSheets(long ctx, int width, int height) {
		return DocumentEngine.sheetCount(ctx, width, height);
	}

	/** Ends a print-all layout of the document. */
	public static void printAllDone(long ctx) {
		DocumentEngine.setPrintLayout(ctx, false);
	}

	/** True while a sensor of the document collects data; none is attached to the stand-in. */
	public static boolean isDataCollectionActive(long ctx) {
		return DocumentEngine.isCollecting(ctx);
	}

	public static void isPrintDialogVisible(boolean visible) {
		printDialogVisible = visible;
	}
}
