/*
 * Shows one gadget as a panel with a title button above a content pane. Clicking the title flips
 * the collapsed state through setCollapsed. That method hides or shows the content pane and tells
 * the registered listeners twice: once before the change and once after it.
 */
package com.ti.et.phoenix.gadget;

import com.jidesoft.dashboard.Gadget;
import com.jidesoft.dashboard.GadgetComponent;
import com.jidesoft.pane.event.CollapsiblePaneEvent;
import com.jidesoft.pane.event.CollapsiblePaneListener;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The component showing one gadget: a title button above a content pane; clicking the title
 * collapses or expands the content.
 */
public class CollapsiblePaneGadget extends JPanel implements GadgetComponent {
	private static final long serialVersionUID = 1L;

	private final Gadget gadget;
	private final JButton titleButton = new JButton();
	private final JPanel contentPane = new JPanel();
	private final List<CollapsiblePaneListener> listeners = new ArrayList<CollapsiblePaneListener>();
	/**
	 * Starts false, so a new gadget shows its content.
	 */
	private boolean collapsed;

	public CollapsiblePaneGadget(Gadget gadget) {
		super(new BorderLayout());
		this.gadget = gadget;
		titleButton.setText(gadget.getName());
		titleButton.setIcon(gadget.getIcon());
		titleButton.setHorizontalAlignment(JButton.LEADING);
		titleButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					setCollapsed(!collapsed);
				} catch (PropertyVetoException ex) {
					// the change was refused; the pane stays as it is
				}
			}
		});
		add(titleButton, BorderLayout.NORTH);
		add(contentPane, BorderLayout.CENTER);
	}

	@Override
	public Gadget getGadget() {
		return gadget;
	}

	public Container getContentPane() {
		return contentPane;
	}

	public void setTitle(String title) {
		titleButton.setText(title);
	}

	public boolean isCollapsed() {
		return collapsed;
	}

	/**
	 * Collapses or expands the content, telling the listeners before and after.
	 *
	 * @param collapse true to collapse
	 * @throws PropertyVetoException when the change is refused
	 */
	public void setCollapsed(boolean collapse) throws PropertyVetoException {
		// Returns early so that asking for the current state changes nothing and fires no events.
		if (collapse == collapsed) {
			return;
		}
		// Listeners get the COLLAPSING or EXPANDING event while isCollapsed still returns the old
		// state.
		fire(collapse ? CollapsiblePaneEvent.COLLAPSIBLE_PANE_COLLAPSING : CollapsiblePaneEvent.COLLAPSIBLE_PANE_EXPANDING);
		collapsed = collapse;
		// When the content pane is hidden, only the title button stays in NORTH; revalidate and
		// repaint let the layout shrink or grow at once.
		contentPane.setVisible(!collapse);
		revalidate();
		repaint();
		// Fired only after the field, visibility and layout have all changed.
		fire(collapse ? CollapsiblePaneEvent.COLLAPSIBLE_PANE_COLLAPSED : CollapsiblePaneEvent.COLLAPSIBLE_PANE_EXPANDED);
	}

	public void addCollapsiblePaneListener(CollapsiblePaneListener l) {
		listeners.add(l);
	}

	public void removeCollapsiblePaneListener(CollapsiblePaneListener l) {
		listeners.remove(l);
	}

	private void fire(int id) {
		CollapsiblePaneEvent event = new CollapsiblePaneEvent(this, id);
		// Loops over a copy, so a listener that adds or removes listeners during the event does
		// not make the loop throw ConcurrentModificationException.
		for (CollapsiblePaneListener l : new ArrayList<CollapsiblePaneListener>(listeners)) {
			switch (id) {
			case CollapsiblePaneEvent.COLLAPSIBLE_PANE_COLLAPSING:
				l.paneCollapsing(event);
				break;
			case CollapsiblePaneEvent.COLLAPSIBLE_PANE_COLLAPSED:
				l.paneCollapsed(event);
				break;
			case CollapsiblePaneEvent.COLLAPSIBLE_PANE_EXPANDING:
				l.paneExpanding(event);
				break;
			// Handles EXPANDED, the only other id that setCollapsed passes.
			default:
				l.paneExpanded(event);
				break;
			}
		}
	}
}
