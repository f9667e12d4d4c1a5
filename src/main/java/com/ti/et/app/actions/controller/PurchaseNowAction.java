/*
 * Opens the purchase address supplied by SDAUtil in the default browser. Unlike the knowledge base
 * and register actions, there is no fallback address or error dialog.
 */
package com.ti.et.app.actions.controller;

import com.ti.eps.sda.SDAUtil;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.utils.GuiUtils;

import java.awt.event.ActionEvent;

public class PurchaseNowAction extends MasterBaseAbstractAction {

	private static final long serialVersionUID = 3351744285379198064L;

	public PurchaseNowAction(Application app, String key) {
		super(app.getResourceManager(), key);
	}

	public void actionPerformed(ActionEvent event) {

		GuiUtils.launchDefaultBrowser(SDAUtil.getPurchaseUrl());

	}

}
