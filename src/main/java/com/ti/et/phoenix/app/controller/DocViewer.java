package com.ti.et.phoenix.app.controller;

import com.ti.et.phoenix.document.controller.DocController;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * Shows the open document windows of a workspace; either as tabs or as tiles.
 */
public abstract class DocViewer extends JPanel {
	private static final long serialVersionUID = 1L;

	/**
	 * BorderLayout lets each subclass fill the panel with one child. An add with no constraint
	 * goes to CENTER, as TiledDocViewer relies on.
	 */
	protected DocViewer() {
		super(new BorderLayout());
	}

	/**
	 * Shows a document window.
	 */
	public abstract void addDocWnd(DocController wnd);

	/**
	 * Stops showing a document window.
	 */
	public abstract void removeDocWnd(DocController wnd);

	/**
	 * Brings the document window of that name to the front.
	 */
	public abstract void setActiveDocument(String name);

	/**
	 * @return true when the viewer shows the document window of that name
	 */
	public abstract boolean isDocumentOpened(String name);

	/**
	 * Lets the user reach the document window of that name, or not.
	 */
	public abstract void setDocumentEnabled(String name, boolean enable);
}
