/*
 * Toolbar that shows previous and next buttons around a label with the current sheet and the sheet
 * count. setSheetNumbers stores both numbers, refreshes the label and enables each button only
 * when a neighbouring sheet exists. The buttons do not change the label themselves. They ask the
 * shared PrintControl to go to sheet current ± 1 and fire a page-change event.
 */
package com.ti.et.phoenix.print.view;

import com.ti.et.phoenix.print.PrintControl;
import com.ti.et.phoenix.utils.MessageUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JToolBar;

/**
 * Goes from sheet to sheet in the preview and shows which sheet is shown.
 */
public class PreviewToolBar extends JToolBar {

	private static final long serialVersionUID = 2516271839127703616L;

	private final JButton previousButton = new JButton("<");
	private final JButton nextButton = new JButton(">");
	private final JLabel sheetLabel = new JLabel();
	/**
	 * These hold the last values passed to setSheetNumbers. Until the first real call they are 0
	 * of 0, so goTo ignores every click.
	 */
	private int current = 0;
	private int total = 0;

	public PreviewToolBar() {
		setFloatable(false);
		setName("printPreviewToolBar");
		previousButton.setName("printPreviewPrevious");
		previousButton.setToolTipText(MessageUtils.lookupMessage("printDialog.preview.previous"));
		nextButton.setName("printPreviewNext");
		nextButton.setToolTipText(MessageUtils.lookupMessage("printDialog.preview.next"));
		sheetLabel.setName("printPreviewSheetNumbers");
		previousButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				goTo(current - 1);
			}
		});
		nextButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				goTo(current + 1);
			}
		});
		add(Box.createHorizontalGlue());
		add(previousButton);
		add(Box.createHorizontalStrut(8));
		add(sheetLabel);
		add(Box.createHorizontalStrut(8));
		add(nextButton);
		add(Box.createHorizontalGlue());
		setSheetNumbers(0, 0);
	}

	private void goTo(int sheet) {
		PrintControl control = PrintControl.getINSTANCE();
		// Targets outside 1..total are dropped, as is the case where no PrintControl instance
		// exists. Example: at sheet 3 of 3, next asks for 4, which exceeds total, so nothing
		// happens.
		if (control == null || sheet < 1 || sheet > total) {
			return;
		}
		// The page is stored before the event fires, so listeners read the new page.
		control.setCurrentPage(sheet);
		control.fireChangeEvent(PrintControl.EVENT_CHANGE_PAGE);
	}

	/**
	 * @param currentSheet the sheet shown, 1-based
	 * @param sheetCount the number of sheets
	 */
	public void setSheetNumbers(int currentSheet, int sheetCount) {
		current = currentSheet;
		total = sheetCount;
		sheetLabel.setText(MessageUtils.formatMessage("printDialog.preview.sheetNumbers", currentSheet, sheetCount));
		// With 1 of 1, or the initial 0 of 0, both buttons are disabled.
		previousButton.setEnabled(currentSheet > 1);
		nextButton.setEnabled(currentSheet < sheetCount);
	}
}
