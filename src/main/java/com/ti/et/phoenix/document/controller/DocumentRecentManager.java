package com.ti.et.phoenix.document.controller;

import com.ti.et.phoenix.app.IDocumentApplication;
import com.ti.et.phoenix.utils.UserPropertyManagement;
import com.ti.et.document.actions.controller.file.OpenRecentDocumentAction;

import java.io.File;
import java.util.LinkedList;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * The list of recently used documents, newest first, kept in the preferences
 * ("recentDocument1", "recentDocument2", ...) and shown in the File menu.
 */
public class DocumentRecentManager {

	/** How many documents the list keeps. */
	private static final int MAX_RECENT = 10;
	private static final String KEY = "recentDocument";

	private final IDocumentApplication mApp;
	private final LinkedList<String> recentDocuments = new LinkedList<>();
	private JMenu recentDocumentsMenu;

	public DocumentRecentManager(IDocumentApplication app) {
		mApp = app;
		// Reads keys recentDocument1 to recentDocument10. Empty and repeated paths are skipped, so
		// the list may hold fewer than ten.
		for (int i = 1; i <= MAX_RECENT; i++) {
			String path = UserPropertyManagement.getUserProperty(KEY + i);
			if (path != null && !path.isEmpty() && !recentDocuments.contains(path)) {
				recentDocuments.add(path);
			}
		}
	}

	/** The paths of the recent documents, newest first. */
	public LinkedList<String> getRecentDocuments() {
		// Returns the live list, not a copy. Changes made through it update neither the menu nor
		// the preferences.
		return recentDocuments;
	}

	/** Puts the file at the top of the list. */
	public void addToRecentDocumentList(File file) {
		if (file == null) {
			return;
		}
		String path = file.getAbsolutePath();
		// Removing first keeps each path once, so a reopened file moves to the top instead of
		// appearing twice.
		recentDocuments.remove(path);
		recentDocuments.addFirst(path);
		// Drops the oldest entries past ten. The preferences are written only by
		// storeRecentDocuments.
		while (recentDocuments.size() > MAX_RECENT) {
			recentDocuments.removeLast();
		}
		updateRecentDocumentsMenu();
	}

	public void removeFileFromList(File file) {
		if (file != null && recentDocuments.remove(file.getAbsolutePath())) {
			storeRecentDocuments();
		}
	}

	/** Writes the list into the preferences. */
	public void storeRecentDocuments() {
		for (int i = 1; i <= MAX_RECENT; i++) {
			// Slots past the end of the list get an empty value, which removes their key, so a
			// shorter list leaves no old entries behind. Unchanged slots are not written again.
			String value = i <= recentDocuments.size() ? recentDocuments.get(i - 1) : "";
			String old = UserPropertyManagement.getUserProperty(KEY + i);
			if (value.isEmpty() && old != null) {
				UserPropertyManagement.removeUserProperty(KEY + i);
			} else if (!value.isEmpty() && !value.equals(old)) {
				UserPropertyManagement.setUserProperty(KEY + i, value);
			}
		}
	}

	/** The File menu's submenu that lists the recent documents. */
	public void initRecentDocumentsSubMenu(JMenu menu) {
		recentDocumentsMenu = menu;
		updateRecentDocumentsMenu();
	}

	/** Lists the recent documents in the submenu, one item each, numbered from 1. */
	public void updateRecentDocumentsMenu() {
		if (recentDocumentsMenu == null) {
			return;
		}
		recentDocumentsMenu.removeAll();
		int n = 1;
		for (String path : recentDocuments) {
			recentDocumentsMenu.add(new JMenuItem(new OpenRecentDocumentAction(mApp, path, n++)));
		}
		// An empty list disables the submenu rather than showing it empty.
		recentDocumentsMenu.setEnabled(!recentDocuments.isEmpty());
	}
}
