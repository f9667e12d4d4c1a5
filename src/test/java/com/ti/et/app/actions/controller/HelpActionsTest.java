/*
 * Starts the teacher edition once past its welcome screen, resets the main window to the documents
 * workspace before each test, and drives Help and Window menu items through AppUi, reading the
 * dialogs they open. Web-link tests are skipped unless no browser can be opened; where none can,
 * each link ends in an Error box whose text is checked. Other tests write files the program reads
 * (a handheld folder with its device properties, downloaded OS files, the access point file) and
 * check what the dialogs report or where the chosen OS file lands. Stored preferences and other
 * program state carry over between tests, because the program starts only once.
 */
package com.ti.et.app.actions.controller;

import static com.ti.et.app.AppUi.click;
import static com.ti.et.app.AppUi.dialog;
import static com.ti.et.app.AppUi.item;
import static com.ti.et.app.AppUi.press;
import static com.ti.et.app.AppUi.texts;
import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static com.ti.et.phoenix.app.StartedProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.Desktop;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.ti.et.framework.IPerspectiveManager;
import com.ti.et.nm.integration.controller.AccessPointAdapter;
import com.ti.et.nspirews.NspireApplication;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.StartedProgram;
import com.ti.et.phoenix.utils.PlatformManagement;
import com.ti.et.phoenix.utils.UserPropertyManagement;

/**
 * The Help menu's actions and the workspace actions of the Window menu, in the
 * teacher edition. No web browser is reachable here, so the web links end in their error box.
 */
class HelpActionsTest {

	/**
	 * Started once for the whole class; every test works on this same running program.
	 */
	private static Application app;

	@BeforeAll
	static void start() throws Exception {
		app = StartedProgram.startPastWelcome("teacher", false);
	}

	@BeforeEach
	void documentsWorkspace() throws Exception {
		// Runs before each test so that a workspace switch made by one test, such as the switch to
		// the content workspace, does not change the menus the next test finds.
		onEdt(() -> {
			app.getMainFrame().getPerspectiveManager().switchPerspective(Application.NSPIRE_PERSPECTIVE);
			return null;
		});
	}

	/** A browser would open real web pages: these tests run only where none can be opened. */
	private static void assumeNoBrowser() {
		// Skips rather than fails where a browser could open, because these tests check error
		// texts that appear only when browsing is impossible.
		assumeFalse(Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE));
	}

	/** Clicks the Help item, and returns the text of the error box it shows, which is then closed. */
	private static String errorOf(String helpItem) throws Exception {
		// The click is posted to the event thread, so dialog() can then wait from this thread for
		// the modal box.
		click("Help", helpItem);
		JDialog error = dialog("Error");
		String text = texts(error);
		press(error, "OK");
		// Waiting for the box to close keeps it from matching the next dialog("Error") lookup,
		// which takes any showing dialog with that title.
		waitFor(() -> !error.isShowing());
		return text;
	}

	@Test
	void helpOpensTheInstalledHelpFile() throws Exception {
		assumeNoBrowser();
		String text = errorOf("Help");
		// The local help file is expected as a file: address that contains help/help.html.
		assertTrue(text.contains("help/help.html"), text);
		assertTrue(text.startsWith("The help could not be opened: file:"), text);
	}

	@Test
	void onlineHelpOpensTheOnlineHelpAddress() throws Exception {
		assumeNoBrowser();
		assertTrue(errorOf("Online Help").contains("https://help.example.com/"));
	}

	@Test
	void webLinksTellTheUserWhenNoBrowserOpens() throws Exception {
		assumeNoBrowser();
		assertTrue(errorOf("Education Web Site").startsWith("The web browser could not be opened."));
		// The link of the About box ends the same way.
		click("Help", "About Teacher Software CAS");
		JDialog about = dialog("About");
		// The link is a label found by its text rather than a button, so press() cannot reach it.
		JLabel link = onEdt(() -> label(about, "the education web site"));
		// Dispatches a single mouse release at (1,1) on the label, the event this test relies on
		// to follow the link.
		SwingUtilities.invokeLater(() -> link.dispatchEvent(
				new MouseEvent(link, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, 1, 1, 1, false)));
		JDialog error = dialog("Error");
		assertTrue(texts(error).startsWith("The web browser could not be opened."), texts(error));
		press(error, "OK");
		waitFor(() -> !error.isShowing());
		// The About box stays open behind the error box and is closed only after the error box.
		press(about, "OK");
		waitFor(() -> !about.isShowing());
	}

	/**
	 * Depth-first search for the first label whose text contains the fragment, or null. Labels
	 * with null text are skipped so that contains() is never called on null.
	 */
	private static JLabel label(Container c, String text) {
		for (Component child : c.getComponents()) {
			if (child instanceof JLabel && ((JLabel) child).getText() != null && ((JLabel) child).getText().contains(text)) {
				return (JLabel) child;
			}
			JLabel inner = child instanceof Container ? label((Container) child, text) : null;
			if (inner != null) {
				return inner;
			}
		}
		return null;
	}

	@Test
	void productImprovementStoresTheUsersChoice() throws Exception {
		click("Help", "Product Improvement Program");
		press(dialog("Product Improvement"), "Yes");
		// Polls until the stored value reads "true", then checks that the same key was also
		// written to preferences.properties under the user data path.
		waitFor(() -> "true".equals(UserPropertyManagement.getString("analytics.userenabled", null)));
		Path prefs = Path.of(UserPropertyManagement.getUserDataPath(), "preferences.properties");
		assertTrue(Files.readString(prefs).contains("analytics.userenabled=true"));
	}

	@Test
	void checkForSoftwareUpdatesSaysTheVersionIsTheLatest() throws Exception {
		JMenuItem check = item("Help", "Check for Software Updates");
		// Enabled once the automatic check of the start has ended.
		waitFor(() -> onEdt(check::isEnabled));
		click("Help", "Check for Software Updates");
		JDialog result = dialog("Check for Updates");
		assertTrue(texts(result).startsWith("You have the latest version of"), texts(result));
		press(result, "OK");
	}

	@Test
	void checkForHandheldOsUpdatesAsksTheConnectedHandheld() throws Exception {
		// Folder os1 under the handhelds folder, whose device.properties gives OS 4.5.0.1180 and
		// the .tco extension; the first result dialog names the handheld os1 and that version.
		Path hh = Files.createDirectories(StartedProgram.handhelds().resolve("os1"));
		Files.writeString(hh.resolve("device.properties"), "os.version=4.5.0.1180\nos.extensions=.tco\n");
		JMenuItem check = item("Help", "Check for Handheld OS Updates");
		waitFor(() -> onEdt(check::isEnabled));
		// No OS file downloaded: the handheld link checks for one.
		click("Help", "Check for Handheld OS Updates");
		JDialog result = dialog("The handheld os1 has OS 4.5.0.1180, the newest available.");
		press(result, "OK");
		waitFor(() -> !result.isShowing());
		// The downloaded OS file is the handheld's own version.
		Path downloads = Files.createDirectories(Path.of(PlatformManagement.getApplicationDocumentsFolder(), "Downloads"));
		Files.writeString(downloads.resolve("os-4.5.0.1180.tco"), "os");
		click("Help", "Check for Handheld OS Updates");
		press(dialog("The handheld operating system (4.5.0.1180) is up to date."), "OK");
		// A newer one: the Transfer Tool installs it from the folder it was found in.
		Files.writeString(downloads.resolve("os-4.5.1.12.tco"), "newer os");
		click("Help", "Check for Handheld OS Updates");
		AtomicReference<Window> tool = new AtomicReference<>();
		// The tool is a frame rather than a dialog, so dialog() cannot find it; the windows are
		// scanned here for a showing frame titled Install OS.
		waitFor(() -> onEdt(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof Frame && w.isShowing() && "Install OS".equals(((Frame) w).getTitle())) {
					tool.set(w);
				}
			}
			return tool.get() != null;
		}));
		onEdt(() -> {
			// Clicked directly on the event thread rather than posted, so the file is expected to
			// be in the handheld folder as soon as onEdt returns.
			StartedProgram.find(tool.get(), "Install OS").doClick();
			return null;
		});
		assertEquals("newer os", Files.readString(hh.resolve("os-4.5.1.12.tco")));
		// The handheld installed it: the next check finds it up to date.
		click("Help", "Check for Handheld OS Updates");
		press(dialog("The handheld operating system (4.5.1.12) is up to date."), "OK");
	}

	@Test
	void hubDetailsShowsTheHubInformation() throws Exception {
		// The classroom's access point, as the classroom set-up describes it.
		Path ap = AccessPointAdapter.getAccessPointFile().toPath();
		// The parent folder may not exist yet, and Files.writeString does not create folders.
		Files.createDirectories(ap.getParent());
		Files.writeString(ap, "type=AP-2\nfirmware=1.4.2\n");
		click("Help", "Check Hub Details");
		JDialog details = dialog("Hub Details");
		// The details are shown in an editor pane; its HTML text must hold both pairs from the
		// file, written as "key: value".
		JEditorPane pane = onEdt(() -> find(details));
		assertEquals("text/html", pane.getContentType());
		String text = onEdt(pane::getText);
		assertTrue(text.contains("firmware: 1.4.2") && text.contains("type: AP-2"), text);
		press(details, "OK");
	}

	/**
	 * Depth-first search for the first editor pane in the container tree, or null.
	 */
	private static JEditorPane find(Container c) {
		for (Component child : c.getComponents()) {
			if (child instanceof JEditorPane) {
				return (JEditorPane) child;
			}
			JEditorPane inner = child instanceof Container ? find((Container) child) : null;
			if (inner != null) {
				return inner;
			}
		}
		return null;
	}

	@Test
	void aboutAndWelcomeOpenTheirDialogs() throws Exception {
		click("Help", "About Teacher Software CAS");
		JDialog about = dialog("About");
		assertTrue(texts(about).contains("Teacher Software"), texts(about));
		press(about, "OK");
		waitFor(() -> !about.isShowing());

		click("Help", "Welcome Screen");
		// The welcome dialog is matched by its component name, which dialog() also accepts.
		dialog("WelcomeDialog");
		// Closed through the welcome manager rather than by a button, so no later test finds it
		// open.
		onEdt(() -> {
			app.getWelcomeManager().closeDialog();
			return null;
		});
	}

	@Test
	void windowMenuSwitchesTheWorkspace() throws Exception {
		IPerspectiveManager perspectives = app.getMainFrame().getPerspectiveManager();
		click("Window", "Content Workspace");
		// The switch is checked by the perspective key, read on the event thread; "myfiles" is the
		// key expected for the content workspace.
		waitFor(() -> "myfiles".equals(onEdt(perspectives::getCurrentPerspectiveKey)));
	}

	@Test
	void applicationToolsOpensTheFirstMenuOfTheToolPalette() throws Exception {
		NspireApplication nspire = (NspireApplication) app.getAppDelegateManager().getDelegate("nspire");
		// A calculator is inserted first so the tool palette has menus; the wait makes sure there
		// is a first menu for Application Tools to open.
		click("Insert", "Calculator");
		waitFor(() -> onEdt(() -> nspire.getToolPanel().getmToolPalette().getMenuCount() > 0));
		click("Window", "Application Tools");
		waitFor(() -> onEdt(() -> nspire.getToolPanel().getmToolPalette().getMenu(0).isPopupMenuVisible()));
	}
}
