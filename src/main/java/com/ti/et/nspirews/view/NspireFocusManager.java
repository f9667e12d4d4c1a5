package com.ti.et.nspirews.view;

import com.ti.et.nspirews.NspireApplication;
import com.ti.et.phoenix.app.view.DocumentListenerIterator;
import com.ti.et.phoenix.app.view.DocumentModeListenerIterator;
import com.ti.et.phoenix.app.view.DocumentSavedAsListenerIterator;
import com.ti.et.phoenix.app.view.IDocFocusManager;
import com.ti.et.phoenix.app.view.StatusBarItemListenerIterator;
import com.ti.et.phoenix.document.controller.DocController;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComboBox;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

/**
 * Focus manager of the documents workspace. It knows the current and the last document window,
 * the component of the main window that has the focus (toolbars and menus do not count: they
 * work on that component), and it holds the listener lists of the workspace's events.
 */
public class NspireFocusManager implements IDocFocusManager {

	private final NspireApplication mApp;

	/**
	 * Volatile, so a value set on one thread is seen by readers on another without locking.
	 */
	private volatile DocController currentDocController;
	private volatile DocController lastDocController;
	private volatile Component currentFocusedComponent;

	/**
	 * Each list is created once and lives as long as the manager, so its getter always returns the
	 * same object.
	 */
	private final DocumentListenerIterator documentListenerIterator = new DocumentListenerIterator();
	private final DocumentModeListenerIterator documentModeListenerIterator = new DocumentModeListenerIterator();
	private final DocumentSavedAsListenerIterator documentSavedAsListenerIterator = new DocumentSavedAsListenerIterator();
	private final StatusBarItemListenerIterator statusBarItemListenerIterator = new StatusBarItemListenerIterator();
	private final DocumentViewerListenerIterator documentViewerListenerIterator = new DocumentViewerListenerIterator();
	private final QuestionInPageIterator questionInPageIterator = new QuestionInPageIterator();
	private final EmulatorViewListenerIterator emulatorViewListenerIterator = new EmulatorViewListenerIterator();

	/**
	 * @param app the documents workspace
	 */
	public NspireFocusManager(NspireApplication app) {
		mApp = app;
		// This follows permanent focus, so temporary moves such as into a popup do not count.
		// Focus moving to a toolbar, menu or other window leaves the last workspace component
		// recorded, and toolbar actions keep working on it.
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener("permanentFocusOwner",
				new PropertyChangeListener() {
					public void propertyChange(PropertyChangeEvent evt) {
						// The new value is null when focus leaves the application. instanceof
						// rejects null, so the recorded component stays.
						Object owner = evt.getNewValue();
						if (owner instanceof Component && isWorkspaceComponent((Component) owner)) {
							currentFocusedComponent = (Component) owner;
						}
					}
				});
	}

	/**
	 * True for a component of the main window that is not part of a toolbar, a menu or a chooser.
	 */
	private boolean isWorkspaceComponent(Component component) {
		Window window = SwingUtilities.getWindowAncestor(component);
		// Components without a window, or in a dialog or any window other than the main frame, are
		// never recorded.
		if (window == null || window != mApp.getMainFrame()) {
			return false;
		}
		// Any toolbar, menu bar, popup menu or combo box ancestor up to the window excludes the
		// component. This keeps the font choosers from replacing the text they style.
		for (Component c = component; c != null; c = c.getParent()) {
			if (c instanceof JToolBar || c instanceof JMenuBar || c instanceof JPopupMenu || c instanceof JComboBox) {
				return false;
			}
		}
		return true;
	}

	/**
	 * @return the current document window, or null when none is open
	 */
	public DocController getCurrentDocController() {
		DocController current = currentDocController;
		// A closed controller reads as null here, but the field still holds it until it is set
		// again.
		return (current != null && current.isClosed()) ? null : current;
	}

	public void setCurrentDocController(DocController controller) {
		currentDocController = controller;
	}

	public DocController getLastDocController() {
		return lastDocController;
	}

	public void setLastDocController(DocController controller) {
		lastDocController = controller;
	}

	public Component getCurrentFocusedComponent() {
		return currentFocusedComponent;
	}

	/**
	 * Overrides what the focus listener records, without the workspace check; null is accepted.
	 */
	public void setCurrentFocusedComponent(Component component) {
		currentFocusedComponent = component;
	}

	public DocumentListenerIterator getDocumentListenerIterator() {
		return documentListenerIterator;
	}

	public DocumentModeListenerIterator getDocumentModeListenerIterator() {
		return documentModeListenerIterator;
	}

	public DocumentSavedAsListenerIterator getDocumentSavedAsListenerIterator() {
		return documentSavedAsListenerIterator;
	}

	public StatusBarItemListenerIterator getStatusBarItemListenerIterator() {
		return statusBarItemListenerIterator;
	}

	/**
	 * @return the listeners of a change of the document viewer
	 */
	public DocumentViewerListenerIterator getDocumentViewerListenerIterator() {
		return documentViewerListenerIterator;
	}

	/**
	 * @return the listeners told whether the current page holds a question
	 */
	public QuestionInPageIterator getQuestionInPageIterator() {
		return questionInPageIterator;
	}

	/**
	 * @return the listeners of a change of the SmartView emulator's view
	 */
	public EmulatorViewListenerIterator getEmulatorViewListenerIterator() {
		return emulatorViewListenerIterator;
	}
}
