package com.ti.et.phoenix.publisher.view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Base of the header and footer strips of a sheet: a focusable strip of height
 * {@link #TEXTFIELD_HEIGHT} holding a text pane whose text is the same on every sheet.
 */
public class DocumentData extends JPanel {

	private static final long serialVersionUID = 1L;

	/** Height in pixels of a header or footer strip. */
	public static final int TEXTFIELD_HEIGHT = 40;

	/** The text of the strip; every sheet shows the same text. */
	PublishViewTextPane textField;

	/** Number of the sheet this strip belongs to. */
	private int publishPageNumber;

	protected final PublishViewPage page;

	public DocumentData(PublishViewPage page, int type) {
		this.page = page;
		// Taken once here; it changes only through setPublishPageNumber.
		this.publishPageNumber = page.getPageNumber();
		setLayout(new BorderLayout());
		setBackground(Color.WHITE);
		setFocusable(true);
		setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		// Preferred, minimum and maximum sizes are equal so layouts keep the strip at the sheet
		// width and 40 pixels high.
		Dimension size = new Dimension(PublishViewPage.LETTER_WIDTH, TEXTFIELD_HEIGHT);
		setPreferredSize(size);
		setMinimumSize(size);
		setMaximumSize(size);

		// The sheet's page panel must exist before its strips are built: the text pane needs it
		// and its parent's temporary directory.
		PagePanel pagePanel = page.getmParent();
		textField = new PublishViewTextPane("", type, pagePanel.getmParent().getPublisherViewTempDir());
		textField.setPagePanel(pagePanel);
		// The strip text starts read-only, with no visible caret.
		textField.setEditable(false);
		textField.getCaret().setVisible(false);
		add(textField, BorderLayout.CENTER);
	}

	public int getPublishPageNumber() {
		return publishPageNumber;
	}

	public void setPublishPageNumber(int publishPageNumber) {
		this.publishPageNumber = publishPageNumber;
	}

	protected PublishViewTextPane getTextField() {
		return textField;
	}
}
