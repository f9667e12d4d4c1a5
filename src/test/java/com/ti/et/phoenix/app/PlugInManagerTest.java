package com.ti.et.phoenix.app;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

import com.ti.education.nspirejdk.IPlugIn;

/**
 * Plug-ins: the classroom edition loads the plug-ins described in the system plug-in folder
 * at start and calls their init(); a broken description does not stop the others.
 */
class PlugInManagerTest {

	/**
	 * Static so the instance the program creates reports to the test. The program starts once per
	 * JVM, so this count reaches 1 only if this test's start is the first.
	 */
	static final AtomicInteger INITS = new AtomicInteger();

	/** A plug-in as a third party would ship it. */
	public static class Probe implements IPlugIn {
		@Override
		public void init() {
			INITS.incrementAndGet();
		}
	}

	@Test
	void classroomStartInitialisesThePlugInsOfTheSystemFolder() throws Exception {
		Path common = Files.createTempDirectory("common");
		Path plugins = Files.createDirectories(common.resolve("plugins"));
		// This description has no PlugIn.class line. The probe after it must still be initialised.
		Files.writeString(plugins.resolve("broken.properties"), "PlugIn.workdir=.\nPlugIn.classpath=.\n");
		Files.writeString(plugins.resolve("probe.properties"),
				"PlugIn.workdir=.\nPlugIn.classpath=.\nPlugIn.class=" + Probe.class.getName() + "\n");
		// Must be set before start(), which reads it only on the first launch in this JVM.
		System.setProperty("commonFilesDir", common.toString());
		StartedProgram.start("classroom");
		assertEquals(1, INITS.get());
	}
}
