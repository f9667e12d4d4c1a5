package com.ti.et.phoenix.document.view;

import com.ti.et.phoenix.document.controller.DocController;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * The component a document window shows in the documents area (one tab): the document's viewer
 * and its page scroll bar. Its name and tool tip follow the document.
 */
public class NspireDocComponent extends JPanel {

	private static final long serialVersionUID = 1L;

	protected final transient DocController mWnd;
	private boolean allowClosing = true;
	private boolean listening;

	private final transient MouseAdapter activator = new MouseAdapter() {
		@Override
		public void mousePressed(MouseEvent e) {
			// A closed window is not activated again.
			if (!mWnd.isClosed() && mWnd.getApplication().focusManager().getCurrentDocController() != mWnd) {
				mWnd.activate();
			}
		}
	};

	public NspireDocComponent(DocController wnd) {
		super(new BorderLayout());
		mWnd = wnd;
		// A publish-view window shows its panel, and other windows show their card viewer. Either
		// one may be missing, and so may the scroll bar.
		Component viewer = wnd.isPublishView() ? wnd.getPublishViewPanel() : wnd.getCardViewer();
		if (viewer != null) {
			add(viewer, BorderLayout.CENTER);
		}
		if (wnd.getCardArea() != null) {
			add(wnd.getCardArea(), BorderLayout.EAST);
		}
		// Before the component is in a tab, update sets only the name, tool tip and scroll bar, so
		// it has to run again once the tab exists.
		update();
		registerListeners();
	}

	public DocController getDocController() {
		return mWnd;
	}

	/** Whether the tab may be closed (false while a close was refused). */
	public boolean isAllowClosing() {
		return allowClosing;
	}

	public void setAllowClosing(boolean allowClosing) {
		this.allowClosing = allowClosing;
	}

	/** Shows the document's current title, description and icon (also on its tab). */
	public void update() {
		setName(mWnd.getName());
		setToolTipText(mWnd.getDescription());
		Component c = this;
		// This climbs to the child the tab pane holds, which may be a wrapper around this
		// component, as indexOfComponent only finds direct tabs.
		while (c.getParent() != null && !(c.getParent() instanceof JTabbedPane)) {
			c = c.getParent();
		}
		if (c.getParent() instanceof JTabbedPane) {
			JTabbedPane tabs = (JTabbedPane) c.getParent();
			int index = tabs.indexOfComponent(c);
			// The index is -1 when the component is not one of the pane's tabs.
			if (index >= 0) {
				tabs.setTitleAt(index, mWnd.getTitle());
				tabs.setToolTipTextAt(index, mWnd.getDescription());
				tabs.setIconAt(index, mWnd.getIcon());
			}
		}
		if (mWnd.getCardArea() != null) {
			mWnd.getCardArea().udpateVbar();
		}
	}

	public void registerListeners() {
		// The flag stops the activator from being added twice.
		if (!listening) {
			addMouseListener(activator);
			listening = true;
		}
	}

	public void unregisterListeners() {
		removeMouseListener(activator);
		listening = false;
	}
}
