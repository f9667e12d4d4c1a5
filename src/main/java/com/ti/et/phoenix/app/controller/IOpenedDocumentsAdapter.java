package com.ti.et.phoenix.app.controller;

import com.ti.et.phoenix.app.view.IDocFocusManager;
import com.ti.et.phoenix.document.controller.DocController;

import java.util.List;

import javax.swing.JMenu;

/**
 * What the opened-documents list needs from its workspace.
 */
public interface IOpenedDocumentsAdapter {

	/**
	 * @return the menu that lists the open documents at its end, or null while there is none
	 */
	JMenu getOpenedDocumentsMenu();

	/**
	 * @return the open document windows, in the order they were opened
	 */
	List<DocController> getOpenedDocuments();

	/**
	 * @return the focus manager of the workspace (its current document and document events)
	 */
	IDocFocusManager getFocusManager();
}
