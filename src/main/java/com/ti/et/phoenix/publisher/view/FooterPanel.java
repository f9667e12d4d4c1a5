/*
 * Footer strip of a sheet that adds a grey, right-aligned label with the sheet number, updated
 * whenever the number is set.
 */
package com.ti.et.phoenix.publisher.view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * The footer strip at the bottom of a sheet, with the sheet's number at its right.
 */
public class FooterPanel extends DocumentData {

	private static final long serialVersionUID = 1L;

	private final JLabel pageNumberLabel = new JLabel("", SwingConstants.RIGHT);

	public FooterPanel(PublishViewPage page) {
		super(page, PublishViewTextPane.TYPE_FOOTER);
		pageNumberLabel.setForeground(Color.GRAY);
		pageNumberLabel.setFont(pageNumberLabel.getFont().deriveFont(Font.PLAIN, 10f));
		add(pageNumberLabel, BorderLayout.EAST);
		updatePageNumberLabel();
	}

	public PublishViewTextPane getFooterTextField() {
		return textField;
	}

	@Override
	public void setPublishPageNumber(int publishPageNumber) {
		super.setPublishPageNumber(publishPageNumber);
		updatePageNumberLabel();
	}

	private void updatePageNumberLabel() {
		// The number is padded with one space on each side, so sheet 3 shows " 3 ".
		pageNumberLabel.setText(" " + getPublishPageNumber() + " ");
	}
}
