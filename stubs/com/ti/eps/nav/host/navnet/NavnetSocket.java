// Stand-in for the classroom hub's link to the handhelds: makes sure a running class is ended and
// the handheld link stopped when the program exits.
package com.ti.eps.nav.host.navnet;

import com.ti.eps.nav.host.session.ClassSession;
import com.ti.et.navnetcommproxy.NavNetCommProxy;

public class NavnetSocket {

	private static boolean hookRegistered;

	private NavnetSocket() {
	}

	public static synchronized void registerShutdownHook() {
		if (hookRegistered) {
			return;
		}
		hookRegistered = true;
		Runtime.getRuntime().addShutdownHook(new Thread("NavnetSocket shutdown") {
			@Override
			public void run() {
				ClassSession session = ClassSession.getCurrent();
				if (session != null) {
					session.end();
				}
				NavNetCommProxy.getInstance().shutdown();
			}
		});
	}
}
