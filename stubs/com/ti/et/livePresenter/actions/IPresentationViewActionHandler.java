// Stand-in for the live presenter (com.ti.et.livePresenter.actions): starts presenting one node's
// screen to the class.
package com.ti.et.livePresenter.actions;

import com.ti.et.education.commproxy.INodeID;

public interface IPresentationViewActionHandler {

	void startPresenter(INodeID nodeID);
}
