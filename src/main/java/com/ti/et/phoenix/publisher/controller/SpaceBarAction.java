package com.ti.et.phoenix.publisher.controller;

import com.ti.et.nspirews.actions.controller.NspireAbstractAction;
import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.publisher.utils.PublishViewUtilities;

import java.awt.event.ActionEvent;

/**
 * Starts the space bar mode of the publish view: the next drag on a sheet moves everything below
 * the press point down (making space) or back up.
 */
public class SpaceBarAction extends NspireAbstractAction {

	private static final long serialVersionUID = 1L;

	public SpaceBarAction(ADocumentApplication app, String actionName) {
		super(app, actionName);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		updateCurrentDocument();
		// The page panel is reached through mWnd, so both the window and the view type are
		// checked.
		if (mWnd != null && PublishViewUtilities.isCurrentDocPublishView()) {
			// This only arms the mode. The drag that follows does the move.
			mWnd.getPublishViewPanel().getPagePanel().startSpaceBar();
		}
	}
}
