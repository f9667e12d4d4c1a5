// Stand-in for the commercial JIDE dashboard (com.jidesoft.dashboard): a gadget, the model behind
// one panel of a dashboard.
package com.jidesoft.dashboard;

import javax.swing.Icon;

public interface Gadget {

	String getKey();

	String getName();

	Icon getIcon();

	/** Builds the component that shows this gadget on a dashboard. */
	GadgetComponent createGadgetComponent();

	/** Called when a component built by {@link #createGadgetComponent()} is taken off a dashboard. */
	void disposeGadgetComponent(GadgetComponent component);

	GadgetManager getGadgetManager();

	void setGadgetManager(GadgetManager manager);
}
