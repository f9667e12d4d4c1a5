// Stand-in for the commercial JIDE dashboard (com.jidesoft.dashboard): base of the gadgets, keeping
// the key and the manager.
package com.jidesoft.dashboard;

import javax.swing.Icon;

public abstract class AbstractGadget implements Gadget {

	private final String key;
	private GadgetManager gadgetManager;

	public AbstractGadget(String key) {
		this.key = key;
	}

	@Override
	public String getKey() {
		return key;
	}

	/** The key, unless a subclass gives a display name. */
	@Override
	public String getName() {
		return key;
	}

	@Override
	public Icon getIcon() {
		return null;
	}

	@Override
	public void disposeGadgetComponent(GadgetComponent component) {
	}

	@Override
	public GadgetManager getGadgetManager() {
		return gadgetManager;
	}

	@Override
	public void setGadgetManager(GadgetManager gadgetManager) {
		this.gadgetManager = gadgetManager;
	}
}
