package com.ti.et.phoenix.publisher.view;

/**
 * The header strip at the top of a sheet.
 */
public class HeaderPanel extends DocumentData {

	private static final long serialVersionUID = 1L;

	public HeaderPanel(PublishViewPage page) {
		super(page, PublishViewTextPane.TYPE_HEADER);
	}

	/**
	 * Same pane as the inherited textField; every sheet's header shows the same text.
	 */
	public PublishViewTextPane getHeaderTextField() {
		return textField;
	}
}
