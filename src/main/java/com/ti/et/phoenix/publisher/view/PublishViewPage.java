package com.ti.et.phoenix.publisher.view;

import com.ti.et.phoenix.publisher.controller.PublishViewPageListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * One sheet of a publish view document: a header strip, the drawing surface holding the items
 * and problem breaks, and a footer strip.
 */
public class PublishViewPage extends JPanel {

	private static final long serialVersionUID = 1L;

	/** Width of a sheet in pixels (8.5 inches at 96 dpi). */
	public static final int LETTER_WIDTH = 816;

	/** Height of a sheet in pixels (11 inches at 96 dpi). */
	public static final int LETTER_HEIGHT = 1056;

	/** Height of the drawing surface between header and footer. */
	public static final int DRAW_PANEL_HEIGHT = LETTER_HEIGHT - 2 * DocumentData.TEXTFIELD_HEIGHT;

	private final PagePanel mParent;
	private int pageNumber;
	private final HeaderPanel headerPanel;
	private final FooterPanel footerPanel;
	private final DrawPanel drawPanel;
	private final PublishViewPageListener publishViewPageListener;

	public PublishViewPage(PagePanel parent, int pageNumber) {
		this.mParent = parent;
		this.pageNumber = pageNumber;
		setLayout(new BorderLayout());
		setBackground(Color.WHITE);
		setBorder(BorderFactory.createEmptyBorder());
		// Preferred, minimum and maximum are all letter size, so no layout can stretch or shrink
		// the sheet.
		Dimension size = new Dimension(LETTER_WIDTH, LETTER_HEIGHT);
		setPreferredSize(size);
		setMinimumSize(size);
		setMaximumSize(size);

		headerPanel = new HeaderPanel(this);
		footerPanel = new FooterPanel(this);
		// newDrawPanel is overridable and runs inside this constructor, before a subclass's own
		// fields are set.
		drawPanel = newDrawPanel(pageNumber);

		add(headerPanel, BorderLayout.NORTH);
		add(drawPanel, BorderLayout.CENTER);
		add(footerPanel, BorderLayout.SOUTH);

		// Must be created before the addPageListener calls below, which register this listener;
		// AWT silently ignores a null listener.
		publishViewPageListener = new PublishViewPageListener(this);
		addPageListener(headerPanel);
		addPageListener(footerPanel);
	}

	/**
	 * Builds the drawing surface of this sheet.
	 */
	protected DrawPanel newDrawPanel(int number) {
		return new DrawPanel(number, LETTER_WIDTH, DRAW_PANEL_HEIGHT, this);
	}

	/**
	 * Registers on both the strip and its text field, so events reach the listener whether the
	 * strip or its field is hit or has focus. The draw panel is not registered here.
	 */
	private void addPageListener(DocumentData data) {
		data.addMouseListener(publishViewPageListener);
		data.addKeyListener(publishViewPageListener);
		data.addFocusListener(publishViewPageListener);
		data.textField.addMouseListener(publishViewPageListener);
		data.textField.addKeyListener(publishViewPageListener);
		data.textField.addFocusListener(publishViewPageListener);
	}

	public PagePanel getmParent() {
		return mParent;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	/**
	 * Renumbers the sheet; the header and footer follow.
	 */
	public void setPageNumber(int pageNumber) {
		// Header and footer show the number themselves, so they are updated with the field.
		this.pageNumber = pageNumber;
		headerPanel.setPublishPageNumber(pageNumber);
		footerPanel.setPublishPageNumber(pageNumber);
	}

	public DrawPanel getDrawPanel() {
		return drawPanel;
	}

	public HeaderPanel getHeaderPanel() {
		return headerPanel;
	}

	public FooterPanel getFooterPanel() {
		return footerPanel;
	}

	public PublishViewPageListener getPublishViewPageListener() {
		return publishViewPageListener;
	}
}
