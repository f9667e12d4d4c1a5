package com.ti.et.phoenix.document.controller;

import com.ti.et.phoenix.jni.ApplWrapper;
import com.ti.et.phoenix.jni.DocProperty;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * Moves the document to the page the window's page scroll bar (the card area) is set to.
 */
public class PageAdjustmentListener implements AdjustmentListener {

	private final DocController mWnd;

	public PageAdjustmentListener(DocController wnd) {
		mWnd = wnd;
	}

	@Override
	public void adjustmentValueChanged(AdjustmentEvent e) {
		// Skips values sent while the user drags the bar, so only the final position moves the
		// document.
		if (mWnd.isClosed() || mWnd.getDocument() == null || e.getValueIsAdjusting()) {
			return;
		}
		long ctx = mWnd.getExecContext().getId();
		// Scroll values count from 0 and pages from 1: value 0 is page 1.
		int page = e.getValue() + 1;
		if (page != DocProperty.getProperty(ctx, 4)) {
			ApplWrapper.DoCommand(ctx, 2036, page);
		}
	}
}
