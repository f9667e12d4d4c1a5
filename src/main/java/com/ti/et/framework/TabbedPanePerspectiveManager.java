package com.ti.et.framework;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.UIResource;

import com.ti.et.phoenix.utils.UserPropertyManagement;

/**
 * Shows each perspective as a tab; the selected tab is the current perspective. A global tool
 * bar area (see {@link #createGlobalToolBar()}) sits above the tabs.
 */
public class TabbedPanePerspectiveManager implements IPerspectiveManager {
	private static final Logger LOGGER = Logger.getLogger(TabbedPanePerspectiveManager.class.getName());
	/** User property holding the window's x, y, width and height at the last close. */
	private static final String WINDOW_BOUNDS = "windowBounds";

	/**
	 * A panel the look and feel may style as its own.
	 */
	public static class UIResourcePanel extends JPanel implements UIResource {
		private static final long serialVersionUID = 1L;
	}

	private final List<IPerspective> perspectives = new ArrayList<IPerspective>();
	private final List<PerspectiveChangeListener> listeners = new ArrayList<PerspectiveChangeListener>();
	private JTabbedPane tabbedPane;
	private JPanel component;
	private String currentKey;
	/** Tab changes count as perspective changes only after {@link #initialize(String)}. */
	private boolean initialized;
	/** Whether the window was given its first size. */
	private boolean windowSized;

	/**
	 * @return the area above the tabs; subclasses fill it
	 */
	protected UIResourcePanel createGlobalToolBar() {
		return new UIResourcePanel();
	}

	private JTabbedPane getTabbedPane() {
		if (tabbedPane == null) {
			tabbedPane = new JTabbedPane();
			tabbedPane.setName("perspectiveTabs");
			// The first addTab selects its tab and fires a change too. selectionChanged ignores
			// every change until initialize, so listeners hear of none of those.
			tabbedPane.addChangeListener(new ChangeListener() {
				@Override
				public void stateChanged(ChangeEvent e) {
					selectionChanged();
				}
			});
		}
		return tabbedPane;
	}

	@Override
	public JComponent getPerspectiveComponent() {
		if (component == null) {
			component = new JPanel(new BorderLayout());
			// Built only once, so createGlobalToolBar runs once, the first time the component is
			// asked for.
			component.add(createGlobalToolBar(), BorderLayout.NORTH);
			component.add(getTabbedPane(), BorderLayout.CENTER);
		}
		return component;
	}

	@Override
	public void addPerspective(IPerspective perspective) {
		if (perspective == null) {
			LOGGER.log(Level.WARNING, "No perspective to add");
			return;
		}
		perspectives.add(perspective);
		// Tabs are added in list order, so a tab index is also an index into perspectives.
		getTabbedPane().addTab(perspective.getTitle(), perspective.getComponent());
	}

	@Override
	public IPerspective getPerspective(String key) {
		for (IPerspective p : perspectives) {
			// A null key finds nothing; when two perspectives share a key, the first one added
			// wins.
			if (p.getKey().equals(key)) {
				return p;
			}
		}
		return null;
	}

	@Override
	public String getCurrentPerspectiveKey() {
		return currentKey;
	}

	@Override
	public void initialize(String key) {
		// Set before selecting, so the selection below counts as a perspective change.
		initialized = true;
		IPerspective p = getPerspective(key);
		if (p == null && !perspectives.isEmpty()) {
			LOGGER.log(Level.INFO, "Unknown perspective " + key + ", showing the first one");
			p = perspectives.get(0);
		}
		if (p != null) {
			int index = perspectives.indexOf(p);
			// Selecting the index already selected fires no change event, so listeners are told
			// directly. This happens when the first tab, already selected by addTab, is the one
			// wanted.
			if (getTabbedPane().getSelectedIndex() == index) {
				selectionChanged();
			} else {
				getTabbedPane().setSelectedIndex(index);
			}
		}
		Window window = SwingUtilities.getWindowAncestor(getPerspectiveComponent());
		if (window != null && !window.isVisible()) {
			// Only the first showing sets the size; later calls only show the window again, and
			// shutdown does not reset this flag.
			if (!windowSized) {
				windowSized = true;
				// First showing: the window gets the bounds it had at the last close while that size
				// still fits the usable screen; otherwise the size its content asks for, and at least
				// three quarters of the usable screen.
				window.pack();
				Rectangle screen = window.getGraphicsConfiguration().getBounds();
				Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(window.getGraphicsConfiguration());
				int maxWidth = screen.width - insets.left - insets.right;
				int maxHeight = screen.height - insets.top - insets.bottom;
				int[] last = UserPropertyManagement.getIntArray(WINDOW_BOUNDS);
				// Only the saved size is checked against the screen, not the saved position. Any
				// array whose length is not 4 counts as no saved bounds.
				if (last.length == 4 && last[2] <= maxWidth && last[3] <= maxHeight) {
					window.setBounds(last[0], last[1], last[2], last[3]);
				} else {
					int width = Math.max(window.getWidth(), maxWidth * 3 / 4);
					int height = Math.max(window.getHeight(), maxHeight * 3 / 4);
					// With a usable screen of 1920x1040 the window gets at least 1440x780, or more
					// if the content asks for it, but never more than 1920x1040.
					window.setSize(Math.min(width, maxWidth), Math.min(height, maxHeight));
					window.setLocationRelativeTo(null);
				}
			}
			window.setVisible(true);
		}
	}

	@Override
	public void switchPerspective(String key) {
		IPerspective p = getPerspective(key);
		if (p == null) {
			LOGGER.log(Level.WARNING, "Unknown perspective: " + key);
			return;
		}
		// Selecting the tab already shown fires no change, so no listener is told.
		getTabbedPane().setSelectedIndex(perspectives.indexOf(p));
	}

	private void selectionChanged() {
		int index = getTabbedPane().getSelectedIndex();
		// The index is -1 when no tab is selected, for example after shutdown removed all tabs.
		if (!initialized || index < 0 || index >= perspectives.size()) {
			return;
		}
		String to = perspectives.get(index).getKey();
		// Reselecting the current perspective tells no one.
		if (to.equals(currentKey)) {
			return;
		}
		String from = currentKey;
		currentKey = to;
		LOGGER.log(Level.FINE, "Perspective changed from " + from + " to " + to);
		// Iterates over a copy, so a listener may add listeners while being told. A failing
		// listener is logged, and the others are still told.
		for (PerspectiveChangeListener l : new ArrayList<PerspectiveChangeListener>(listeners)) {
			try {
				l.perspectiveChanged(from, to);
			} catch (RuntimeException e) {
				LOGGER.log(Level.SEVERE, "Perspective listener failed", e);
			}
		}
	}

	@Override
	public void addPerspectiveChangeListener(PerspectiveChangeListener listener) {
		// Each listener is held once; adding it again does nothing.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/**
	 * Also keeps the window's bounds for the next start.
	 */
	@Override
	public void shutdown() {
		// The bounds are saved before the tabs are removed; the next start reuses them only if the
		// size fits the usable screen.
		Window window = SwingUtilities.getWindowAncestor(getPerspectiveComponent());
		if (window != null) {
			Rectangle b = window.getBounds();
			UserPropertyManagement.setIntArray(WINDOW_BOUNDS, new int[] { b.x, b.y, b.width, b.height });
		}
		listeners.clear();
		perspectives.clear();
		if (tabbedPane != null) {
			tabbedPane.removeAll();
		}
		currentKey = null;
		// initialize may be called again after this, but the window is not resized again.
		initialized = false;
	}
}
