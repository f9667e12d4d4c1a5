package com.ti.et.phoenix.app;

import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static com.ti.et.phoenix.app.StartedProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import com.ti.et.phoenix.utils.MessageUtils;
import com.ti.et.phoenix.utils.UserPropertyManagement;

/**
 * Launch of the classroom laptop variant, which takes its own paths: its own title and
 * documents folder, no classroom start-up screen but the welcome screen, and computer-size
 * pages by default.
 */
class ClassroomLaptopStartTest {

	@Test
	void laptopVariantStartsWithItsOwnFolderAndTheWelcomeScreen() throws Exception {
		// Set before start, because start-up reads it.
		System.setProperty("app.slas.LaptopEnabled", "true");
		Application app = StartedProgram.start("classroom");
		assertTrue(onEdt(app.getMainFrame()::getTitle).contains("Classroom Laptop Software CAS"));
		// The documents folder is created under the test home, under the name given by that
		// message key.
		assertTrue(Files.isDirectory(StartedProgram.home().resolve(MessageUtils.lookupMessage("documentSaveDialog.startupDir.nc"))));
		waitFor(() -> onEdt(app.getWelcomeManager()::isDialogActive));
		// Not a first launch, so there is no classroom start-up screen.
		assertFalse(app.getNspireFolderManager().isFirstLaunch());
		// This variant stores computer as the default page size.
		assertEquals("computer", UserPropertyManagement.getUserProperty("defaultPageSize"));
	}
}
