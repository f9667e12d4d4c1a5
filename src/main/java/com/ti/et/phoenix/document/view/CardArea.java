package com.ti.et.phoenix.document.view;

import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.jni.DocProperty;

import javax.swing.JScrollBar;

/**
 * The page scroll bar of a document window: one step per page, set to the current page. Moving it
 * moves the document (see PageAdjustmentListener).
 */
public class CardArea extends JScrollBar {

	private static final long serialVersionUID = 1L;

	private final transient DocController mWnd;

	public CardArea(DocController wnd) {
		// The range is 0 to 1 with extent 1 until udpateVbar sets the page count.
		super(VERTICAL, 0, 1, 0, 1);
		mWnd = wnd;
		setUnitIncrement(1);
		setBlockIncrement(1);
	}

	/**
	 * Sets the bar to the document's pages and current page; it shows only when there is more
	 * than one page.
	 */
	public void udpateVbar() {
		if (mWnd.getDocument() == null || mWnd.getExecContext() == null) {
			setVisible(false);
			return;
		}
		long ctx = mWnd.getExecContext().getId();
		int pages = DocProperty.getProperty(ctx, 1);
		int current = DocProperty.getProperty(ctx, 4);
		// Values are set only when they differ. The current page counts from 1 and the bar from 0,
		// so page 3 of 5 gives value 2 and maximum 5. A page count below 1 still gives a maximum
		// of 1.
		if (getMaximum() != Math.max(1, pages) || getValue() != Math.max(0, current - 1)) {
			setValues(Math.max(0, current - 1), 1, 0, Math.max(1, pages));
		}
		setVisible(pages > 1 && !mWnd.isPublishView());
	}
}
