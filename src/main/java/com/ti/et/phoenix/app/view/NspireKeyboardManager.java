/*
 * Installs a global key dispatcher that, in the main frame under the nspire perspective, turns
 * Ctrl+Tab and Ctrl+Shift+Tab into switching between open document windows. Each failed check
 * returns false so normal key dispatch goes on; only a completed switch returns true and consumes
 * the key.
 */
package com.ti.et.phoenix.app.view;

import com.ti.et.phoenix.app.IDocumentApplication;
import com.ti.et.phoenix.document.controller.DocController;

import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

/**
 * The keyboard shortcuts of the documents workspace that no menu holds: Ctrl+Tab brings the next
 * document to the front, Ctrl+Shift+Tab the previous one.
 */
public class NspireKeyboardManager implements KeyEventDispatcher {

	private final IDocumentApplication mApp;

	public NspireKeyboardManager(IDocumentApplication app) {
		mApp = app;
		// Registering here makes the key events of the current KeyboardFocusManager pass through
		// dispatchKeyEvent from the moment the manager exists.
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(this);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent e) {
		if (e.getID() != KeyEvent.KEY_PRESSED || e.getKeyCode() != KeyEvent.VK_TAB
				|| (e.getModifiersEx() & InputEvent.CTRL_DOWN_MASK) == 0) {
			return false;
		}
		Window window = SwingUtilities.getWindowAncestor(e.getComponent());
		// Keys typed in other windows, such as dialogs, are left alone.
		if (e.getComponent() != mApp.getMainFrame() && window != mApp.getMainFrame()) {
			return false;
		}
		if (!"nspire".equals(mApp.getMainFrame().getPerspectiveManager().getCurrentPerspectiveKey())) {
			return false;
		}
		DocController current = mApp.focusManager().getCurrentDocController();
		// With fewer than two windows there is nothing to switch to.
		if (current == null || mApp.getWindows().size() < 2) {
			return false;
		}
		boolean back = (e.getModifiersEx() & InputEvent.SHIFT_DOWN_MASK) != 0;
		String name = back ? mApp.getPrevWindow(current.getName()) : mApp.getNextWindow(current.getName());
		DocController target = name == null ? null : mApp.getWindowFromName(name);
		if (target == null || target == current || target.isClosed()) {
			return false;
		}
		target.activate();
		if (mApp.getDocViewerManager() != null) {
			mApp.getDocViewerManager().getActiveDocViewer().setActiveDocument(target.getName());
		}
		return true;
	}
}
