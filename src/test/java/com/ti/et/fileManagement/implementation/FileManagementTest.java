/*
 * Tests run in their declared @Order because both use the program's home and handheld folders: a
 * folder created under StartedProgram.handhelds() is polled for until it is enumerated as a
 * connected device. The first test saves the untitled document into the home folder, opens it, and
 * uses Save to Handheld before and after a device folder exists. The second copies and deletes
 * files on a device through FileManagementFactory's file management, with a progress adapter that
 * records errors.
 */
package com.ti.et.fileManagement.implementation;

import static com.ti.et.phoenix.app.StartedProgram.clickInDialog;
import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static com.ti.et.phoenix.app.StartedProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import com.ti.et.fileManagement.exports.IDevice;
import com.ti.et.fileManagement.exports.IFile;
import com.ti.et.fileManagement.factory.FileManagementFactory;
import com.ti.et.nspirews.view.NspireMenuBar;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.StartedProgram;
import com.ti.et.phoenix.document.controller.DocController;

/**
 * File management of a started teacher edition: File > Save to Handheld copies the document into
 * the handheld's folder; files on a handheld are copied to the computer and deleted.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class FileManagementTest {

	private static Application app;

	@BeforeAll
	static void start() throws Exception {
		app = StartedProgram.startPastWelcome("teacher", true);
	}

	static void saveToHandheld() throws Exception {
		// invokeLater because the item ends in a modal dialog; OK is clicked once one shows,
		// whether warning or confirmation.
		SwingUtilities.invokeLater(() -> NspireMenuBar.nspireMenuItemMap.get("action.saveToHandheld").doClick());
		waitFor(() -> clickInDialog("OK"));
	}

	@Test
	@Order(1)
	void saveToHandheldCopiesTheDocumentToTheHandheld() throws Exception {
		File doc = StartedProgram.home().resolve("lesson.tns").toFile();
		DocController wnd = onEdt(() -> app.getDocumentApp().getWindows().firstElement());
		// Saved and opened, so the current document has a file for Save to Handheld to copy.
		wnd.getDocument().saveDocumentN(wnd.getExecContext().getId(), doc.getPath());
		assertTrue(onEdt(() -> app.getDocumentApp().openDocument(doc)));

		saveToHandheld(); // no handheld connected: a warning, nothing copied
		Path hh = Files.createDirectories(StartedProgram.handhelds().resolve("hh2"));
		// The new folder must be the only connected device before the second save.
		waitFor(() -> FileManagementFactory.getFileManagement().enumerateConnectedDevices().length == 1);
		saveToHandheld();
		// The handheld's copy must match the home file byte for byte.
		assertArrayEquals(Files.readAllBytes(doc.toPath()), Files.readAllBytes(hh.resolve("lesson.tns")));
	}

	@Test
	@Order(2)
	void filesOnAHandheldAreCopiedAndDeleted(@TempDir Path host) throws Exception {
		Path hh = Files.createDirectories(StartedProgram.handhelds().resolve("hh3"));
		Files.writeString(hh.resolve("a.tns"), "a");
		Files.writeString(hh.resolve("b.tns"), "b");
		// Polled until a device for folder hh3 is enumerated.
		waitFor(() -> device("hh3") != null);
		NspireDevice device = device("hh3");
		// One adapter serves both operations; errorOccured is checked after each.
		ProgressAdapterForCatchingErrors progress = new ProgressAdapterForCatchingErrors(new NullProgressAdapter());
		// Copies a.tns from the device's root into the host temp folder.
		FileManagementFactory.getFileManagement().copyFiles(new IFile[] { new NspireDeviceFile(device, "/a.tns") },
				FileManagementFactory.hostFileFactory(host.toString()), false, progress);
		assertFalse(progress.errorOccured());
		assertTrue(Files.readString(host.resolve("a.tns")).equals("a"));

		// Deleting b.tns through the device must remove the file from the folder.
		FileManagementFactory.getFileManagement().deleteFiles(new IFile[] { new NspireDeviceFile(device, "/b.tns") }, progress);
		assertFalse(progress.errorOccured());
		assertFalse(Files.exists(hh.resolve("b.tns")));
	}

	/**
	 * Matches a device by its node id's display string equal to the folder name; returns null when
	 * none matches.
	 */
	static NspireDevice device(String folder) {
		for (IDevice d : FileManagementFactory.getFileManagement().enumerateConnectedDevices()) {
			if (d instanceof NspireDevice && folder.equals(((NspireDevice) d).getINodeID().getIDDisplayString())) {
				return (NspireDevice) d;
			}
		}
		return null;
	}
}
