/*
 * Maintains a section at the end of a menu that lists the open documents. The constructor
 * subscribes a document listener on the adapter's focus manager. Every open, change or close event
 * queues a full rebuild on the Swing event thread. A rebuild removes the items added last time,
 * then appends a separator and one radio item per document that is not closed. addedItems is the
 * only state carried between rebuilds, and unregisterListeners undoes the subscription.
 */
package com.ti.et.phoenix.app.controller;

import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.document.controller.DocumentChangedEvent;
import com.ti.et.phoenix.document.controller.DocumentClosedEvent;
import com.ti.et.phoenix.document.controller.DocumentListenerInterface;
import com.ti.et.phoenix.document.controller.DocumentOpenedEvent;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;

/**
 * Keeps a list of the open documents at the end of a menu: one item per document, the current one
 * checked; choosing an item brings its document to the front.
 */
public class OpenedDocumentsManager {

	private final IOpenedDocumentsAdapter adapter;
	/**
	 * Only the components recorded here are removed on a rebuild, so entries the menu had on its
	 * own are left in place.
	 */
	private final List<Component> addedItems = new ArrayList<Component>();

	private final DocumentListenerInterface documentListener = new DocumentListenerInterface() {
		@Override
		public void documentChanged(DocumentChangedEvent event) {
			updateLater();
		}

		@Override
		public void documentOpened(DocumentOpenedEvent event) {
			updateLater();
		}

		@Override
		public void documentClosed(DocumentClosedEvent event) {
			updateLater();
		}
	};

	public OpenedDocumentsManager(IOpenedDocumentsAdapter adapter) {
		this.adapter = adapter;
		adapter.getFocusManager().getDocumentListenerIterator().addDocumentListenerInterface(documentListener);
	}

	/**
	 * The rebuild is queued with invokeLater so the menu is changed on the Swing event thread.
	 * Three quick events queue three rebuilds, and each one ends with the same items.
	 */
	private void updateLater() {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				updateOpenedDocumentsMenuItems();
			}
		});
	}

	/**
	 * Rebuilds the list of open documents in the menu.
	 */
	public void updateOpenedDocumentsMenuItems() {
		JMenu menu = adapter.getOpenedDocumentsMenu();
		// With no menu, the return comes before the clear, so the recorded items stay listed and
		// are removed by the next rebuild that finds a menu.
		if (menu == null) {
			return;
		}
		for (Component c : addedItems) {
			menu.remove(c);
		}
		addedItems.clear();

		List<DocController> documents = adapter.getOpenedDocuments();
		// With no open documents no separator is added, so the whole section disappears from the
		// menu.
		if (documents.isEmpty()) {
			return;
		}
		JSeparator separator = new JSeparator();
		menu.add(separator);
		addedItems.add(separator);

		DocController current = adapter.getFocusManager().getCurrentDocController();
		ButtonGroup group = new ButtonGroup();
		for (final DocController wnd : documents) {
			// Closed windows can still be in the list and are skipped. The separator stays even
			// when every listed window is closed.
			if (wnd.isClosed()) {
				continue;
			}
			// The focused document's item starts selected, and the ButtonGroup keeps at most one
			// item checked.
			JRadioButtonMenuItem item = new JRadioButtonMenuItem(wnd.getTitle(), wnd == current);
			item.setName(wnd.getName());
			item.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// The window may close between the rebuild and the click, so the check is made
					// again here.
					if (!wnd.isClosed()) {
						wnd.activate();
					}
				}
			});
			group.add(item);
			menu.add(item);
			addedItems.add(item);
		}
	}

	/**
	 * Stops following the documents.
	 */
	public void unregisterListeners() {
		adapter.getFocusManager().getDocumentListenerIterator().removeDocumentListenerInterface(documentListener);
	}
}
