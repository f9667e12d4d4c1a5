// Stand-in for the commercial JIDE dashboard (com.jidesoft.dashboard): the component that shows a
// gadget; implementations are Swing components.
package com.jidesoft.dashboard;

public interface GadgetComponent {

	Gadget getGadget();
}
