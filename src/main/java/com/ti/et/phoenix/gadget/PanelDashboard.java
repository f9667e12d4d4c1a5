/*
 * Holds a single-column dashboard of collapsible panel gadgets, with an empty 5/3/3/3 border and a
 * transparent background. createGadget wraps a component in a PanelGadget and registers it with
 * the holder's GadgetManager. When asked, it also shows the gadget at the next grid cell;
 * addGadget is the uncollapsed shortcut. showMyGadget later finds gadgets by key to show, refresh
 * or hide them, and containsGadgetComponent reports whether a component for a key is on this
 * holder. Besides the manager, the methods share the running count and the resource manager handed
 * to every gadget.
 */
package com.ti.et.phoenix.gadget;

import com.jidesoft.dashboard.Gadget;
import com.jidesoft.dashboard.GadgetComponent;
import com.jidesoft.dashboard.GadgetManager;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.event.MouseInputAdapter;
import javax.swing.event.MouseInputListener;

public class PanelDashboard extends ProgrammableSingleDashboardHolder {

	private static final long serialVersionUID = 2185737155971925393L;

	private static final int NUM_COLS = 1;
	/**
	 * Number of gadgets created so far. It grows on each createGadget call whether or not the
	 * gadget is shown, so a hidden gadget still uses up a row.
	 */
	private int count = 0;
	IResourceManagement resourceManager = null;

	/**
	 * Create an instance of PanelDashboard
	 * 
	 * @param rm
	 * @param key
	 * @param title
	 */
	public PanelDashboard(IResourceManagement rm, String key, String title) {
		super(key, title, NUM_COLS);
		setBorder(BorderFactory.createEmptyBorder(5, 3, 3, 3));
		this.resourceManager = rm;
		setOpaque(false); // transparent.
	}

	public PanelDashboard(IResourceManagement rm, String key, String title, boolean vertical) {
		// Same setup as the first constructor, but with a GadgetManager whose drag-and-drop
		// listener is a MouseInputAdapter with no overridden methods.
		super(key, title, NUM_COLS, (new GadgetManager() {
			@Override
			public MouseInputListener getDragAndDropMouseInputListener() {
				// A listener that ignores all mouse events, so gadgets cannot be dragged.
				return new MouseInputAdapter() {
				};
			}
		}));
		setBorder(BorderFactory.createEmptyBorder(5, 3, 3, 3));
		this.resourceManager = rm;
		setOpaque(false); // transparent.
	}

	public void addGadget(String key, Component gadgetComponent) {
		addGadget(key, gadgetComponent, true);
	}

	public PanelGadget createGadget(String gadgetkey, Component gadgetComponent,
			boolean show, boolean isCollapsed) {
		// With NUM_COLS at 1 the column is always 0 and the row equals the running count. For
		// example, the third gadget (count 2) lands at column 0, row 2.
		int col = count % NUM_COLS;
		int row = count / NUM_COLS;
		count++;

		PanelGadget gadget = new PanelGadget(resourceManager, gadgetkey,
				gadgetComponent, getGadgetManager());
		// The gadget is registered before its collapsed flag is set; PanelGadget only stores the
		// flag and applies it when its pane is built.
		getGadgetManager().addGadget(gadget);
		gadget.setCollapsed(isCollapsed);

		if (show) {
			getGadgetManager().showGadget(gadget, this, col, row);
		}

		return gadget;
	}

	public void addGadget(String gadgetkey, Component gadgetComponent,
			boolean show) {
		createGadget(gadgetkey, gadgetComponent, show, false);
	}

	/**
	 * Unknown keys are ignored. A gadget already shown keeps its place and only has its title and
	 * name refreshed from the gadget's current name, so col and row matter only on first show.
	 * Hiding needs the component found on this holder, because hideGadget takes a component.
	 */
	public void showMyGadget(String gadgetkey, boolean visible, int col, int row) {
		Gadget gadget = getGadgetManager().getGadget(gadgetkey);
		if (gadget == null)
			return;

		if (visible) {
			if (!getGadgetManager().isGadgetShown(gadgetkey)) {
				getGadgetManager().showGadget(gadget, this, col, row);
			} else {
				GadgetComponent gadgetComp = findGadgetComp(gadgetkey);
				if ((gadgetComp != null)
						&& gadgetComp instanceof CollapsiblePaneGadget) {
					CollapsiblePaneGadget colPaneGadget = (CollapsiblePaneGadget) gadgetComp;
					colPaneGadget.setTitle(gadget.getName());
					colPaneGadget.setName(gadget.getName());
					colPaneGadget.validate();
					colPaneGadget.repaint();
				}
			}
		} else {
			GadgetComponent gadgetComp = findGadgetComp(gadgetkey);
			if (gadgetComp != null) {
				getGadgetManager().hideGadget(gadgetComp);
			}
		}
	}

	/**
	 * Linear scan that returns the first component whose gadget key equals the given key, or null
	 * when none matches.
	 */
	private GadgetComponent findGadgetComp(String key) {
		GadgetComponent[] comps = this.getGadgetComponents();
		for (GadgetComponent comp : comps) {
			if (comp.getGadget().getKey().equals(key)) {
				return comp;
			}
		}
		return null;
	}

	/**
	 * Same scan as findGadgetComp, reduced to a yes/no answer.
	 */
	public boolean containsGadgetComponent(String key) {
		GadgetComponent[] comps = this.getGadgetComponents();
		for (GadgetComponent comp : comps) {
			if (comp.getGadget().getKey().equals(key)) {
				return true;
			}
		}
		return false;
	}
}
