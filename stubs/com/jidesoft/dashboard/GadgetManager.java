// Stand-in for the commercial JIDE dashboard (com.jidesoft.dashboard): keeps the gadgets and
// places their components in the columns of a dashboard holder.
package com.jidesoft.dashboard;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyListener;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.event.MouseInputAdapter;
import javax.swing.event.MouseInputListener;

/**
 * Gadgets are registered by key. Showing one builds its component and puts it in a column and
 * row of a {@link SingleDashboardHolder}; hiding takes it out again.
 */
public class GadgetManager {

	private final Map<String, Gadget> gadgets = new LinkedHashMap<String, Gadget>();
	private final Map<String, GadgetComponent> shown = new LinkedHashMap<String, GadgetComponent>();
	private final MouseInputListener dragListener = new MouseInputAdapter() {
	};
	private final KeyListener cancelDragListener = new KeyAdapter() {
	};

	public void addGadget(Gadget gadget) {
		gadget.setGadgetManager(this);
		gadgets.put(gadget.getKey(), gadget);
	}

	public Gadget getGadget(String key) {
		return gadgets.get(key);
	}

	public boolean isGadgetShown(String key) {
		return shown.containsKey(key);
	}

	/**
	 * Builds the gadget's component and adds it to the holder at the given column and row (both
	 * clamped to what the holder has).
	 */
	public void showGadget(Gadget gadget, SingleDashboardHolder holder, int column, int row) {
		GadgetComponent component = gadget.createGadgetComponent();
		Component c = (Component) component;
		c.addMouseListener(getDragAndDropMouseInputListener());
		c.addMouseMotionListener(getDragAndDropMouseInputListener());
		c.addKeyListener(getCancelDragAndDropKeyListener());
		holder.addGadgetComponent(component, column, row);
		shown.put(gadget.getKey(), component);
	}

	/** Takes the component off its holder and lets its gadget dispose of it. */
	public void hideGadget(GadgetComponent component) {
		Component c = (Component) component;
		if (c.getParent() != null) {
			SingleDashboardHolder holder = (SingleDashboardHolder) javax.swing.SwingUtilities
					.getAncestorOfClass(SingleDashboardHolder.class, c);
			if (holder != null) {
				holder.removeGadgetComponent(component);
			}
		}
		shown.values().remove(component);
		component.getGadget().disposeGadgetComponent(component);
	}

	/** The listener put on each shown component for dragging it; dragging is not offered here. */
	public MouseInputListener getDragAndDropMouseInputListener() {
		return dragListener;
	}

	/** The listener put on each shown component for cancelling a drag with a key. */
	public KeyListener getCancelDragAndDropKeyListener() {
		return cancelDragListener;
	}

	/** Dragging and resizing columns are not offered here: these settings change nothing. */
	public void setAllowDragBetweenDashboard(boolean allow) {
	}

	public void setAllowDragOutside(boolean allow) {
	}

	public void setColumnResizable(boolean resizable) {
	}
}
