/*
 * Places every open document's tile component in one GridLayout panel. After each add or remove it
 * recomputes the rows and columns. Documents are found by name through a scan of the grid's
 * children.
 */
package com.ti.et.phoenix.app.controller;

import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.document.view.NspireDocComponent;
import com.ti.et.phoenix.document.view.tiledViewer.NspireTileDocComponent;

import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JPanel;

/**
 * Shows all open documents side by side, in a grid as square as their number allows.
 */
public class TiledDocViewer extends DocViewer {
	private static final long serialVersionUID = 1L;

	private final JPanel grid = new JPanel(new GridLayout(1, 1, 4, 4));

	public TiledDocViewer() {
		add(grid);
	}

	@Override
	public void addDocWnd(DocController wnd) {
		NspireTileDocComponent comp = new NspireTileDocComponent(wnd);
		wnd.setDocComponent(comp);
		grid.add(comp);
		relayout();
	}

	@Override
	public void removeDocWnd(DocController wnd) {
		NspireDocComponent comp = find(wnd.getName());
		if (comp != null) {
			grid.remove(comp);
			relayout();
		}
	}

	@Override
	public void setActiveDocument(String name) {
		NspireDocComponent comp = find(name);
		if (comp != null) {
			// Scrolls the tile into view using its own bounds. Nothing is activated or focused
			// here.
			comp.scrollRectToVisible(comp.getBounds());
		}
	}

	@Override
	public void setDocumentEnabled(String name, boolean enable) {
		NspireDocComponent comp = find(name);
		if (comp != null) {
			comp.setEnabled(enable);
		}
	}

	@Override
	public boolean isDocumentOpened(String name) {
		return find(name) != null;
	}

	private NspireDocComponent find(String name) {
		for (Component c : grid.getComponents()) {
			if (c instanceof NspireDocComponent && ((NspireDocComponent) c).getDocController().getName().equals(name)) {
				return (NspireDocComponent) c;
			}
		}
		return null;
	}

	private void relayout() {
		// Math.max keeps an empty grid at 1 by 1. For 5 tiles, cols = ceil(sqrt 5) = 3 and rows =
		// ceil(5/3) = 2, giving a 3-column, 2-row grid with one cell empty.
		int n = Math.max(1, grid.getComponentCount());
		int cols = (int) Math.ceil(Math.sqrt(n));
		int rows = (int) Math.ceil(n / (double) cols);
		((GridLayout) grid.getLayout()).setColumns(cols);
		((GridLayout) grid.getLayout()).setRows(rows);
		// Changing the layout's counts alone does not lay the panel out again. These calls make
		// the new grid take effect and be drawn.
		grid.revalidate();
		grid.repaint();
	}
}
