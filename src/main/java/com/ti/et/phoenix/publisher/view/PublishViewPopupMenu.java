package com.ti.et.phoenix.publisher.view;

import javax.swing.JPopupMenu;

/**
 * Base of the pop-up menus of the publish view (sheet, item, text).
 */
public class PublishViewPopupMenu extends JPopupMenu {

	private static final long serialVersionUID = 1L;

	/**
	 * Adds nothing to JPopupMenu; it gives the publish view menus one common type.
	 */
	public PublishViewPopupMenu() {
		super();
	}
}
