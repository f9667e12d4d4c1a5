// Stand-in for the commercial JIDE status bar (com.jidesoft.status): a panel laying its items out
// in one row with the jide-oss JideBoxLayout ("fix", "flexible", "vary").
package com.jidesoft.status;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import com.jidesoft.swing.JideBoxLayout;

public class StatusBar extends JPanel {

	private static final long serialVersionUID = 1L;

	private boolean autoAddSeparator = true;
	private boolean childrenOpaque = false;

	public StatusBar() {
		setLayout(new JideBoxLayout(this, JideBoxLayout.X_AXIS, 2));
		setBorder(BorderFactory.createEmptyBorder(1, 2, 1, 2));
	}

	/** When on, a separator is put between items added one after the other. */
	public void setAutoAddSeparator(boolean autoAddSeparator) {
		this.autoAddSeparator = autoAddSeparator;
	}

	/** Whether the items added from now on are opaque. */
	public void setChildrenOpaque(boolean childrenOpaque) {
		this.childrenOpaque = childrenOpaque;
		for (Component c : getComponents()) {
			if (c instanceof StatusBarItem) {
				((JComponent) c).setOpaque(childrenOpaque);
			}
		}
	}

	/** Adds a vertical separator after the items added so far. */
	public void addSeparator() {
		super.addImpl(createSeparator(), JideBoxLayout.FIX, -1);
	}

	private static JSeparator createSeparator() {
		JSeparator separator = new JSeparator(SwingConstants.VERTICAL);
		separator.setPreferredSize(new Dimension(2, 16));
		return separator;
	}

	@Override
	protected void addImpl(Component comp, Object constraints, int index) {
		if (comp instanceof StatusBarItem) {
			((JComponent) comp).setOpaque(childrenOpaque);
			if (autoAddSeparator && getComponentCount() > 0 && !(getComponent(getComponentCount() - 1) instanceof JSeparator)) {
				super.addImpl(createSeparator(), JideBoxLayout.FIX, index < 0 ? -1 : index++);
			}
		}
		if (constraints == null) {
			constraints = JideBoxLayout.FIX;
		}
		super.addImpl(comp, constraints, index);
	}
}
