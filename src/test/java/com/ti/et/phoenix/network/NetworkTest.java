package com.ti.et.phoenix.network;

import static com.ti.et.phoenix.app.StartedProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.ti.et.education.commproxy.ICommProxy;
import com.ti.et.education.commproxy.NspireNetworkInterfaceAvailabilityListener;
import com.ti.et.phoenix.app.StartedProgram;

/** The teacher edition's network starts with the program; its link follows the connected handhelds. */
class NetworkTest {

	@Test
	void theStartedNetworkSeesHandheldsComeAndGo() throws Exception {
		StartedProgram.start("teacher");
		Network network = Network.getInstance();
		assertTrue(network instanceof TENetwork);
		// a listener added later is told of the links already started
		List<ICommProxy> links = new ArrayList<>();
		network.addNspireNetworkInterfaceAvailabilityListener(new NspireNetworkInterfaceAvailabilityListener() {
			public void nspireNetworkInterfaceAvailable(ICommProxy link) {
				links.add(link);
			}

			public void nspireNetworkInterfaceInitException(String name, Throwable error) {
			}
		});
		assertEquals(1, links.size());

		ICommProxy commProxy = network.getCommproxy();
		assertEquals(0, commProxy.getConnectedNodes().length);
		Path hh = Files.createDirectories(StartedProgram.handhelds().resolve("hh1"));
		waitFor(() -> commProxy.getConnectedNodes().length == 1);
		Files.delete(hh);
		waitFor(() -> commProxy.getConnectedNodes().length == 0);
	}
}
