package com.ti.et.phoenix.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import com.ti.et.phoenix.app.directories.FolderActionManager;
import com.ti.et.phoenix.utils.MessageUtils;
import com.ti.et.phoenix.utils.UserPropertyManagement;

/**
 * Documents folder set-up: the first launch builds the documents folder with the sample
 * folders and records it; a language change (firstTime=true) makes the next check rebuild it.
 */
class NspireFolderManagerTest {

	@Test
	void firstLaunchBuildsTheDocumentsFolderAndALanguageChangeRebuildsIt() throws Exception {
		StartedProgram.start("teacher");
		// The folder name comes from the message bundle, so the path follows the running language.
		Path docs = StartedProgram.home().resolve(MessageUtils.lookupMessage("documentSaveDialog.startupDir"));
		Path sample = docs.resolve(FolderActionManager.getFolderName("gettingStarted")).resolve("about.txt");
		assertTrue(Files.isRegularFile(sample), sample.toString());
		assertTrue(Files.isDirectory(docs.resolve(FolderActionManager.getFolderName("programLibrary"))));
		assertEquals(docs.toString(), UserPropertyManagement.getUserProperty("nspireFolderPath"));
		assertEquals("false", UserPropertyManagement.getUserProperty("firstTime"));
		assertEquals(MessageUtils.lookupMessage("version"), UserPropertyManagement.getUserProperty("version"));
		// Only the sign is checked: any positive number passes.
		assertTrue(Long.parseLong(UserPropertyManagement.getUserProperty("installed")) > 0);

		// After "Quit later" in the change-language dialog the next start rebuilds the folder.
		Files.delete(sample);
		// This is the value a language change leaves behind. With it, validateFolder must rebuild
		// the sample deleted above and then record false again.
		UserPropertyManagement.setUserProperty("firstTime", "true");
		NspireFolderManager manager = new NspireFolderManager();
		manager.validateFolder();
		assertTrue(Files.isRegularFile(sample));
		assertEquals("false", UserPropertyManagement.getUserProperty("firstTime"));
		assertFalse(manager.isFirstLaunch(), "the classroom start-up screen is for the classroom edition only");
	}
}
