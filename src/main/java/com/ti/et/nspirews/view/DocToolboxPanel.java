package com.ti.et.nspirews.view;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * The documents toolbox on the left of the documents workspace: one tab per panel (the tools of
 * the current application, the page sorter, SmartView, the utilities, the content). Each tab is
 * titled with its panel's name.
 */
public class DocToolboxPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Scroll layout keeps the tabs in one row with arrows instead of wrapping them into several
	 * rows.
	 */
	private final JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP, JTabbedPane.SCROLL_TAB_LAYOUT);

	DocToolboxPanel() {
		super(new BorderLayout());
		setName("docToolboxPanel");
		add(tabbedPane, BorderLayout.CENTER);
	}

	/**
	 * Puts a panel in a tab at the given place (the end when the index is past it).
	 *
	 * @param panel the panel, titled by its name
	 * @param index the tab index
	 */
	public void insertPanelAsTab(Component panel, int index) {
		// insertTab throws outside 0 to the tab count, so the index is clamped. A negative index
		// goes first, and 9 with 3 tabs goes to 3.
		int at = Math.min(Math.max(index, 0), tabbedPane.getTabCount());
		tabbedPane.insertTab(panel.getName(), null, panel, panel.getName(), at);
	}

	/**
	 * @return the tabs
	 */
	public JTabbedPane getTabbedPane() {
		return tabbedPane;
	}
}
