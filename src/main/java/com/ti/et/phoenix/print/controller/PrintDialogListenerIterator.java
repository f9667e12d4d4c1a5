package com.ti.et.phoenix.print.controller;

import java.util.EventListener;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listeners of the print dialog, told when it closes.
 */
public class PrintDialogListenerIterator {

	/** Told when the print dialog closes */
	public interface PrintDialogListener extends EventListener {

		/**
		 * @param printed true when the document was printed or saved as PDF
		 */
		void printDialogClosed(boolean printed);
	}

	/**
	 * Copy-on-write lets a listener remove itself while an event is fired, with no
	 * ConcurrentModificationException.
	 */
	private final CopyOnWriteArrayList<PrintDialogListener> listeners = new CopyOnWriteArrayList<PrintDialogListener>();

	public void addPrintDialogListener(PrintDialogListener listener) {
		// A listener added twice is still told only once.
		listeners.addIfAbsent(listener);
	}

	public void removePrintDialogListener(PrintDialogListener listener) {
		listeners.remove(listener);
	}

	public void firePrintDialogClosed(boolean printed) {
		for (PrintDialogListener listener : listeners) {
			listener.printDialogClosed(printed);
		}
	}
}
