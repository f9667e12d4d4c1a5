// Stand-in for the native document and CAS engine's plug-in kit: the registry through which the program
// hands its services (the math engine) to plug-ins.
package com.ti.education.nspirejdk;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

public final class NspireJDK {

	private static final Logger LOGGER = Logger.getLogger(NspireJDK.class.getName());

	private static final Map<Class<?>, Object> ENGINES = new HashMap<>();

	private NspireJDK() {
	}

	/** Installs the engine that plug-ins get for the given interface. */
	public static synchronized <T> void installMathEngine(Class<T> type, T engine) {
		ENGINES.put(type, type.cast(engine));
		LOGGER.info("math engine installed: " + engine.getClass().getName());
	}
}
