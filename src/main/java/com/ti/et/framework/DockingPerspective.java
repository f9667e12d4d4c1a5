package com.ti.et.framework;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JPanel;

/**
 * A perspective made of named panels laid out in one component. Subclasses add their panels
 * with {@link #addPanel(String, Component)} and place them in {@link #getComponent()}.
 */
public class DockingPerspective implements IPerspective {

	private final String key;
	private final String title;
	private final JPanel component = new JPanel(new BorderLayout());
	/**
	 * Keeps panels in the order they were added; adding under a name already used replaces the
	 * panel but keeps its first position.
	 */
	private final Map<String, Component> panels = new LinkedHashMap<String, Component>();
	private JMenuBar menuBar;

	public DockingPerspective(String key, String title) {
		this.key = key;
		this.title = title;
		// The key is also the component's name, so the component can be found by name in the tree.
		component.setName(key);
	}

	@Override
	public String getKey() {
		return key;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public JComponent getComponent() {
		return component;
	}

	@Override
	public JMenuBar getMenuBar() {
		// Null until setMenuBar is called.
		return menuBar;
	}

	public void setMenuBar(JMenuBar menuBar) {
		this.menuBar = menuBar;
	}

	/**
	 * Registers a panel under a name.
	 *
	 * @param name the name
	 * @param panel the panel
	 */
	public void addPanel(String name, Component panel) {
		panels.put(name, panel);
	}

	@Override
	public Component getPanel(String name) {
		return panels.get(name);
	}
}
