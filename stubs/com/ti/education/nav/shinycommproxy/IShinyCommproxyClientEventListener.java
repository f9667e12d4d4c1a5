// Stand-in for the classroom hub's student link: told before and after the student's computer
// handles an event from the class.
package com.ti.education.nav.shinycommproxy;

import com.ti.education.shiny.event.IShinyEvent;
import com.ti.education.shiny.event.IShinyEventResult;
import com.ti.et.education.commproxy.INodeID;

public interface IShinyCommproxyClientEventListener {

	void about2ProcessEvent(IShinyEvent event, INodeID nodeID, String nodeName);

	void processedEvent(IShinyEvent event, IShinyEventResult result, INodeID nodeID, String nodeName);
}
