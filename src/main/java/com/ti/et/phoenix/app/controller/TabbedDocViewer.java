/*
 * Implements the tabbed viewer on a JTabbedPane whose tabs hold NspireDocComponent wrappers.
 * Documents are found by name through a linear search of the tabs, not by object identity. The
 * selecting flag mutes the change listener while this code adds, removes or selects a tab, so only
 * a tab chosen by the user calls activate.
 */
package com.ti.et.phoenix.app.controller;

import com.ti.et.phoenix.app.IDocumentApplication;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.document.view.NspireDocComponent;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Shows one document at a time, with a tab per document; choosing a tab activates its document.
 */
public class TabbedDocViewer extends DocViewer {
	private static final long serialVersionUID = 1L;

	private final IDocumentApplication mApp;
	private final JTabbedPane tabs = new JTabbedPane(JTabbedPane.TOP, JTabbedPane.SCROLL_TAB_LAYOUT);
	/** True while the program itself selects a tab. */
	private boolean selecting;

	public TabbedDocViewer(IDocumentApplication app) {
		mApp = app;
		tabs.setName("documentTabs");
		add(tabs, BorderLayout.CENTER);
		tabs.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				if (selecting) {
					return;
				}
				Component c = tabs.getSelectedComponent();
				if (c instanceof NspireDocComponent) {
					DocController wnd = ((NspireDocComponent) c).getDocController();
					// Activation happens only when the chosen document is not already the focus
					// manager's current one, so the document in front is not activated again.
					if (!wnd.isClosed() && mApp.focusManager().getCurrentDocController() != wnd) {
						wnd.activate();
					}
				}
			}
		});
	}

	@Override
	public void addDocWnd(DocController wnd) {
		NspireDocComponent comp = new NspireDocComponent(wnd);
		// The document is given its wrapper before the tab exists.
		wnd.setDocComponent(comp);
		selecting = true;
		try {
			tabs.addTab(wnd.getTitle(), wnd.getIcon(), comp, wnd.getDescription());
			// Each newly added document becomes the selected tab. With selecting true, this
			// selection does not activate it.
			tabs.setSelectedComponent(comp);
		} finally {
			selecting = false;
		}
		comp.update();
	}

	@Override
	public void removeDocWnd(DocController wnd) {
		int index = indexOf(wnd.getName());
		if (index >= 0) {
			selecting = true;
			try {
				// Removing the selected tab makes the pane select another tab and fire a change.
				// Without the flag, that would activate the neighbouring document.
				tabs.removeTabAt(index);
			} finally {
				selecting = false;
			}
		}
	}

	@Override
	public void setActiveDocument(String name) {
		int index = indexOf(name);
		// Skipping an index that is already selected avoids a needless change event.
		if (index >= 0 && tabs.getSelectedIndex() != index) {
			selecting = true;
			try {
				tabs.setSelectedIndex(index);
			} finally {
				selecting = false;
			}
		}
	}

	@Override
	public void setDocumentEnabled(String name, boolean enable) {
		int index = indexOf(name);
		if (index >= 0) {
			tabs.setEnabledAt(index, enable);
		}
	}

	@Override
	public boolean isDocumentOpened(String name) {
		return indexOf(name) >= 0;
	}

	private int indexOf(String name) {
		for (int i = 0; i < tabs.getTabCount(); i++) {
			Component c = tabs.getComponentAt(i);
			// Names are compared with equals, so the first tab with a matching name wins. A
			// missing name gives -1, which every caller treats as not shown.
			if (c instanceof NspireDocComponent && ((NspireDocComponent) c).getDocController().getName().equals(name)) {
				return i;
			}
		}
		return -1;
	}
}
