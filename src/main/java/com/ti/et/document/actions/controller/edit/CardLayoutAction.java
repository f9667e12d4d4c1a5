package com.ti.et.document.actions.controller.edit;

import com.ti.et.nspirews.actions.controller.NspireAbstractAction;
import com.ti.et.nspirews.view.NspireModalManager;
import com.ti.et.phoenix.app.ADocumentApplication;

import java.awt.event.ActionEvent;

/**
 * Applies one of the page layouts to the current page. Layout index i is engine command
 * 2300 + i.
 */
public class CardLayoutAction extends NspireAbstractAction {

	private static final long serialVersionUID = 1L;

	/** Engine command of the first layout. */
	public static final int FIRST_LAYOUT_CMD = 2300;

	private final int layout;

	/**
	 * @param app the document application
	 * @param actionName the resource key prefix
	 * @param layout the 0-based layout index
	 */
	public CardLayoutAction(ADocumentApplication app, String actionName, int layout) {
		super(app, actionName);
		this.layout = layout;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// When the modal manager takes the action, no layout is applied.
		if (NspireModalManager.consumeAction()) {
			return;
		}
		// For example, layout 3 sends command 2303 with argument 0.
		doCommand(FIRST_LAYOUT_CMD + layout, 0);
	}

}
