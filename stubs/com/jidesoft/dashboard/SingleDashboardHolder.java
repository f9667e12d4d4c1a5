// Stand-in for the commercial JIDE dashboard (com.jidesoft.dashboard): a panel holding one
// dashboard, its gadget components laid out top to bottom in columns.
package com.jidesoft.dashboard;

import java.awt.Component;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class SingleDashboardHolder extends JPanel {

	private static final long serialVersionUID = 1L;

	private final GadgetManager gadgetManager;
	private final List<JPanel> columns = new ArrayList<JPanel>();
	private String key;
	private String title;

	public SingleDashboardHolder(String key, String title) {
		this(key, title, 1);
	}

	public SingleDashboardHolder(String key, String title, int columnCount) {
		this(new GadgetManager());
		setKey(key);
		setTitle(title);
		setColumnCount(columnCount);
	}

	public SingleDashboardHolder(GadgetManager gadgetManager) {
		this.gadgetManager = gadgetManager;
		setColumnCount(1);
	}

	public GadgetManager getGadgetManager() {
		return gadgetManager;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/** Sets the number of columns; components of removed columns move to the last one kept. */
	public void setColumnCount(int columnCount) {
		int count = Math.max(1, columnCount);
		List<Component> moved = new ArrayList<Component>();
		while (columns.size() > count) {
			JPanel removed = columns.remove(columns.size() - 1);
			for (Component c : removed.getComponents()) {
				moved.add(c);
			}
		}
		while (columns.size() < count) {
			JPanel column = new JPanel();
			column.setOpaque(false);
			column.setLayout(new BoxLayout(column, BoxLayout.Y_AXIS));
			columns.add(column);
		}
		for (Component c : moved) {
			columns.get(count - 1).add(c);
		}
		removeAll();
		// GridLayout gives every column the same width, which the user cannot change here, whereas
		// JIDE dashboard columns can be made resizable.
		setLayout(new GridLayout(1, count));
		for (JPanel column : columns) {
			add(column);
		}
		revalidate();
	}

	/** The shown gadget components, column by column, top to bottom. */
	public GadgetComponent[] getGadgetComponents() {
		List<GadgetComponent> result = new ArrayList<GadgetComponent>();
		for (JPanel column : columns) {
			for (Component c : column.getComponents()) {
				if (c instanceof GadgetComponent) {
					result.add((GadgetComponent) c);
				}
			}
		}
		return result.toArray(new GadgetComponent[result.size()]);
	}

	void addGadgetComponent(GadgetComponent component, int column, int row) {
		JPanel target = columns.get(Math.max(0, Math.min(column, columns.size() - 1)));
		int index = Math.max(0, Math.min(row, target.getComponentCount()));
		target.add((Component) component, index);
		revalidate();
		repaint();
	}

	void removeGadgetComponent(GadgetComponent component) {
		for (JPanel column : columns) {
			column.remove((Component) component);
		}
		revalidate();
		repaint();
	}
}
