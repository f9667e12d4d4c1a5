// Stand-in for the commercial JIDE collapsible pane listener (com.jidesoft.pane.event).
package com.jidesoft.pane.event;

import java.util.EventListener;

public interface CollapsiblePaneListener extends EventListener {

	void paneExpanding(CollapsiblePaneEvent event);

	void paneExpanded(CollapsiblePaneEvent event);

	void paneCollapsing(CollapsiblePaneEvent event);

	void paneCollapsed(CollapsiblePaneEvent event);
}
