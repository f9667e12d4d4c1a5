/*
 * Turns an arbitrary Swing component into a dashboard gadget shown inside a CollapsiblePaneGadget.
 * Its title and small icon come from the resource manager under key + ".title" and key +
 * ".smallIcon". When the dashboard asks for a component, createGadgetComponent puts the wrapped
 * component in a collapsible pane, applies the stored collapsed flag and turns off dragging. The
 * pane then reports collapse and expansion through the listener methods, which keep isCollapsed in
 * step, so a pane created later starts in the same state.
 */
package com.ti.et.phoenix.gadget;

import com.jidesoft.dashboard.AbstractGadget;
import com.jidesoft.dashboard.GadgetComponent;
import com.jidesoft.dashboard.GadgetManager;
import com.jidesoft.pane.event.CollapsiblePaneEvent;
import com.jidesoft.pane.event.CollapsiblePaneListener;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyVetoException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Icon;

public class PanelGadget extends AbstractGadget implements FocusListener,
		CollapsiblePaneListener {
	private static final Logger LOG = Logger.getLogger(PanelGadget.class
			.getName());
	Component component = null;
	String key = null;
	GadgetManager manager = null;
	IResourceManagement resourceManager = null;
	/**
	 * Display name. It starts as the looked-up title and can be replaced by setName;
	 * PanelDashboard.showMyGadget reads it when refreshing a shown pane.
	 */
	String name = "";
	private boolean isCollapsed = false;

	public PanelGadget(IResourceManagement rm, String gadgetkey, Component comp,
			GadgetManager gadgeManager) {
		super(gadgetkey);

		this.key = gadgetkey;
		this.component = comp;
		this.resourceManager = rm;

		// For key "calc" the title is looked up under "calc.title". The resource manager must
		// already be set, because it is used here in the constructor.
		name = resourceManager.lookupMessage(key + ".title");
		manager = gadgeManager;
	}

	@Override
	public CollapsiblePaneGadget createGadgetComponent() {
		CollapsiblePaneGadget gadget = new CollapsiblePaneGadget(this);
		// A BorderLayout with a single add places the component in the center, so it fills the
		// pane.
		gadget.getContentPane().setLayout(new BorderLayout());
		gadget.getContentPane().add(component);
		configureGadget(gadget);

		// These settings go on the shared GadgetManager, so they apply to every gadget it manages,
		// not just this one.
		gadget.getGadget().getGadgetManager().setAllowDragBetweenDashboard(false);
		gadget.getGadget().getGadgetManager().setAllowDragOutside(false);

		// Detaches from the pane whatever listeners the manager returns for drag and drop and for
		// cancelling a drag.
		gadget.removeMouseMotionListener(gadget.getGadget().getGadgetManager()
				.getDragAndDropMouseInputListener());
		gadget.removeMouseListener(gadget.getGadget().getGadgetManager()
				.getDragAndDropMouseInputListener());
		gadget.removeKeyListener(gadget.getGadget().getGadgetManager()
				.getCancelDragAndDropKeyListener());

		return gadget;
	}

	/**
	 * Undoes the collapsible-pane listener registration made in configureGadget.
	 */
	public void disposeGadgetComponent(GadgetComponent component) {
		if (component instanceof CollapsiblePaneGadget) {
			((CollapsiblePaneGadget) component)
					.removeCollapsiblePaneListener(this);
		}
	}

	private void configureGadget(CollapsiblePaneGadget gadget) {
		gadget.addCollapsiblePaneListener(this);
		try {
			// A vetoed change is only logged at SEVERE; the stored flag keeps its value.
			gadget.setCollapsed(isCollapsed);
		} catch (PropertyVetoException ex) {
			LOG.log(Level.SEVERE, ex.getMessage(), ex);
		}

		gadget.setFocusable(true);
		gadget.addFocusListener(this);
	}

	@Override
	public void focusGained(FocusEvent e) {

	}

	@Override
	public void focusLost(FocusEvent e) {

	}

	@Override
	public Icon getIcon() {
		// Builds a new icon on every call, from the path looked up under key + ".smallIcon".
		return resourceManager.createImageIcon(resourceManager
				.lookupMessage(key + ".smallIcon"));
	}

	@Override
	public String getName() {
		return name;
	}

	public void setName(String newName) {
		name = newName;
	}

	@Override
	public String getKey() {
		return key;
	}

	/**
	 * Only the completed collapse and expand events update the flag; the collapsing and expanding
	 * events leave it alone.
	 */
	public void paneCollapsed(CollapsiblePaneEvent event) {
		setCollapsed(true);
	}

	public void paneCollapsing(CollapsiblePaneEvent event) {
	}

	public void paneExpanded(CollapsiblePaneEvent event) {
		setCollapsed(false);
	}

	public void paneExpanding(CollapsiblePaneEvent event) {
	}

	public boolean isCollapsed() {
		return isCollapsed;
	}

	public void setCollapsed(boolean isCollapsed) {
		this.isCollapsed = isCollapsed;
	}
}
