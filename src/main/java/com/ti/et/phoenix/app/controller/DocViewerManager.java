package com.ti.et.phoenix.app.controller;

import com.ti.et.nspirews.view.NspireFocusManager;
import com.ti.et.phoenix.app.IDocumentApplication;
import com.ti.et.phoenix.document.controller.DocController;

import java.awt.BorderLayout;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Keeps the two document viewers of a workspace (tabs and tiles) and which one is shown.
 */
public class DocViewerManager {
	private static final Logger LOGGER = Logger.getLogger(DocViewerManager.class.getName());

	private final IDocumentApplication mApp;
	private final TabbedDocViewer tabbedViewer;
	private final TiledDocViewer tiledViewer;
	private DocViewer activeViewer;

	public DocViewerManager(IDocumentApplication app) {
		mApp = app;
		tabbedViewer = new TabbedDocViewer(app);
		tiledViewer = new TiledDocViewer();
		// Tabs are shown first. The tiled viewer holds nothing until the first switch.
		activeViewer = tabbedViewer;
	}

	/**
	 * @return the viewer shown (a component)
	 */
	public DocViewer getActiveDocViewer() {
		return activeViewer;
	}

	/**
	 * @return true when the documents are shown as tabs
	 */
	public boolean isActiveViewerTab() {
		return activeViewer == tabbedViewer;
	}

	/**
	 * Moves the open documents from tabs to tiles or back, and shows the other viewer where the
	 * first one was.
	 */
	public void switchDocViewer() {
		DocViewer from = activeViewer;
		DocViewer to = isActiveViewerTab() ? tiledViewer : tabbedViewer;

		// Copied so both loops walk the same list even if the application's windows change in
		// between.
		List<DocController> windows = new ArrayList<DocController>(mApp.getWindows());
		for (DocController wnd : windows) {
			// Every window leaves the old viewer before any is added to the new one. addDocWnd
			// gives each window a fresh doc component.
			from.removeDocWnd(wnd);
		}
		for (DocController wnd : windows) {
			// Closed windows are taken out of the old viewer but not shown in the new one.
			if (!wnd.isClosed()) {
				to.addDocWnd(wnd);
			}
		}
		activeViewer = to;

		// The new viewer takes the old one's place only when the old one sits in a container.
		// Otherwise only the documents move.
		Container parent = from.getParent();
		if (parent != null) {
			parent.remove(from);
			parent.add(to, BorderLayout.CENTER);
			parent.revalidate();
			parent.repaint();
		}

		// Selected after the move, since the new viewer knows the documents only once they are
		// added.
		DocController current = mApp.focusManager().getCurrentDocController();
		if (current != null && !current.isClosed()) {
			to.setActiveDocument(current.getName());
		}
		LOGGER.log(Level.FINE, "Documents shown as " + (isActiveViewerTab() ? "tabs" : "tiles"));

		// Listeners are told only when the focus manager is an NspireFocusManager.
		if (mApp.getFocusManager() instanceof NspireFocusManager) {
			((NspireFocusManager) mApp.getFocusManager()).getDocumentViewerListenerIterator()
					.fireDocumentViewerChanged(new DocumentViewerChangedEvent(this, isActiveViewerTab()));
		}
	}
}
