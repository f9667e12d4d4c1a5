package com.ti.et.phoenix.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.ti.et.education.commproxy.ICommProxy;
import com.ti.et.education.commproxy.NspireNetworkInterfaceAvailabilityListener;
import com.ti.et.phoenix.app.StartedProgram;

/** The teacher edition's network starts with the program and tells later listeners of its link. */
class NetworkTest {

	@Test
	void theStartedNetworkTellsALaterListenerOfItsLink() throws Exception {
		StartedProgram.start("teacher");
		Network network = Network.getInstance();
		assertTrue(network instanceof TENetwork);
		// a listener added later is told of the links already started
		List<ICommProxy> links = new ArrayList<>();
		// The listener is told of existing links while it is being added, so the count is checked
		// at once, with no wait.
		network.addNspireNetworkInterfaceAvailabilityListener(new NspireNetworkInterfaceAvailabilityListener() {
			public void nspireNetworkInterfaceAvailable(ICommProxy link) {
				links.add(link);
			}

			// Failures are ignored; only started links are counted.
			public void nspireNetworkInterfaceInitException(String name, Throwable error) {
			}
		});
		assertEquals(1, links.size());
	}
}
