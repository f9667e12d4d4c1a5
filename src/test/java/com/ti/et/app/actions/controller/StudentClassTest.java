/*
 * Starts the student edition on a background thread. While it starts, the setup plays the
 * teacher's side by writing a class file and a hub session file, so the program finds the class
 * Algebra running. The tests run in a fixed order on the one program: log-in and log-out, sending
 * a file, then quick-poll answers. Each test logs out at its end, so the next one starts logged
 * out. Results are read from the hub folder: a login file per student, an inbox folder per
 * student, and poll files the test writes for the program to pick up.
 */
package com.ti.et.app.actions.controller;

import static com.ti.et.app.AppUi.click;
import static com.ti.et.app.AppUi.dialog;
import static com.ti.et.app.AppUi.item;
import static com.ti.et.app.AppUi.press;
import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static com.ti.et.phoenix.app.StartedProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import com.ti.eps.nav.host.session.ClassSession;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.StartedProgram;
import com.ti.et.phoenix.utils.PlatformManagement;

/**
 * Student edition, started while the class "Algebra" runs on the hub: Tools > Log In, Log
 * Out, Send File to Teacher and the answer to a quick poll.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class StudentClassTest {

	/**
	 * Hub folder of the class session, set in the setup and used by all tests.
	 */
	private static Path hub;

	@BeforeAll
	static void start() throws Exception {
		// The start runs on another thread so this one can write the hub files while it goes on;
		// get() then waits for it and rethrows any start failure, wrapped.
		CompletableFuture<Application> started = CompletableFuture.supplyAsync(() -> {
			try {
				return StartedProgram.startPastWelcome("student", true);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		// The teacher's class is running already, as the teacher's class session announces it on the
		// hub, when the student's program starts.
		waitFor(() -> System.getProperty("app.handhelds") != null);
		Path classFile = StartedProgram.home().resolve("Algebra.properties");
		Files.writeString(classFile, "name=Algebra\nstudents=amy\nstudent.amy.password=pw\n");
		hub = Files.createDirectories(ClassSession.getHubFolder().toPath());
		Files.writeString(hub.resolve("Algebra.session"),
				"class=Algebra\nport=5000\nclassFile=" + classFile.toString().replace("\\", "/") + "\n");
		started.get();
	}

	/**
	 * Depth-first search for the first component of the type whose name matches, or of the type
	 * alone when name is null. isInstance is checked before the cast is made.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Component> T named(Container c, Class<T> type, String name) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child) && (name == null || name.equals(child.getName()))) {
				return (T) child;
			}
			T t = child instanceof Container ? named((Container) child, type, name) : null;
			if (t != null) {
				return t;
			}
		}
		return null;
	}

	private static JDialog openLogIn() throws Exception {
		click("Tools", "Log In...");
		JDialog login = dialog("dlgSelectClassAndLogin");
		// The running class is discovered and offered.
		waitFor(() -> onEdt(() -> {
			JComboBox<?> classes = named(login, JComboBox.class, "comboClassName");
			// A null selection means the class has not been discovered yet, so the wait keeps
			// polling until Algebra is selected.
			return classes.getSelectedItem() != null && classes.getSelectedItem().toString().equals("Algebra");
		}));
		return login;
	}

	private static void enter(JDialog login, String password) throws Exception {
		onEdt(() -> {
			named(login, JTextComponent.class, "fldUsername").setText("amy");
			named(login, JTextComponent.class, "fldPassword").setText(password);
			return null;
		});
		// The fields are filled on the event thread before the button press is posted, so the
		// click sees the new texts.
		press(login, "Log In");
	}

	private static void logIn() throws Exception {
		JDialog login = openLogIn();
		enter(login, "pw");
		press(dialog("You are logged in to the class."), "OK");
		// Waiting for the dialog to close ensures the log-in is complete before the caller goes
		// on.
		waitFor(() -> !login.isShowing());
	}

	private static void logOut() throws Exception {
		JMenuItem login = item("Tools", "Log Out");
		click("Tools", "Log Out");
		press(dialog("You are logged in to a class. Log out?"), "OK");
		// The same menu item is relabelled "Log In..." after log-out, so its text shows that the
		// log-out has finished.
		waitFor(() -> "Log In...".equals(onEdt(login::getText)));
	}

	@Test
	@Order(1)
	void studentLogsInToTheClassAndOut() throws Exception {
		JDialog login = openLogIn();
		enter(login, "wrong");
		press(dialog("The user name or password is not correct."), "OK");
		// A wrong password leaves the dialog open for a second try and writes no login file for
		// amy.
		assertTrue(Files.notExists(hub.resolve("Algebra.logins").resolve("amy.properties")));
		enter(login, "pw");
		press(dialog("You are logged in to the class."), "OK");
		waitFor(() -> !login.isShowing());
		assertTrue(Files.isRegularFile(hub.resolve("Algebra.logins").resolve("amy.properties")));
		// Logging in also creates a folder named after the class in the documents folder.
		assertTrue(new File(PlatformManagement.getApplicationDocumentsFolder(), "Algebra").isDirectory());
		logOut();
		// The login file disappears after log-out, so this waits for the file to be gone.
		waitFor(() -> Files.notExists(hub.resolve("Algebra.logins").resolve("amy.properties")));
	}

	@Test
	@Order(2)
	void sendFileToTeacherSavesTheDocumentAndSendsIt() throws Exception {
		// Not logged in: nothing can be sent.
		click("Tools", "Send File to Teacher...");
		// Before any log-in, the send ends in an error box instead of a chooser.
		press(dialog("The document could not be sent to the teacher."), "OK");
		logIn();
		click("Tools", "Send File to Teacher...");
		File tns = StartedProgram.home().resolve("homework.tns").toFile();
		// The chooser is answered with homework.tns in the home folder; the document is saved
		// there and a copy is expected in amy's inbox on the hub.
		StartedProgram.answerChooser(tns);
		waitFor(() -> Files.isRegularFile(hub.resolve("Algebra.inbox").resolve("amy").resolve("homework.tns")));
		assertTrue(tns.isFile());
		logOut();
	}

	/** The teacher's quick poll for amy, as the class's quick poll puts it on the hub. */
	private static void poll(String name, String state, boolean resubmit) throws Exception {
		Path polls = Files.createDirectories(hub.resolve("Algebra.polls").resolve("amy"));
		Files.writeString(polls.resolve(name), "DOCUMENT-STANDIN\nproblem\npage 2207 0\n");
		// poll.properties is written after the document, so by the time it is read, the file it
		// names is already there.
		Files.writeString(polls.resolve("poll.properties"), "file=" + name + "\nstate=" + state + "\nallowResubmit=" + resubmit + "\n");
	}

	/** Tools > Submit, offered while a poll is open. */
	private static JMenuItem submitItem() throws Exception {
		// Clicking Tools opens the menu; the following checks rely on this to show Submit's
		// current visibility. The selection is then cleared so no menu is left open.
		JMenuItem tools = item("Tools");
		onEdt(() -> {
			tools.doClick();
			return null;
		});
		JMenuItem submit = item("Tools", "Submit");
		onEdt(() -> {
			MenuSelectionManager.defaultManager().clearSelectedPath();
			return null;
		});
		return submit;
	}

	@Test
	@Order(3)
	void submittedQuickPollAnswerGoesToTheTeacher() throws Exception {
		logIn();
		JMenuItem submit = submitItem();
		// With no poll on the hub, Submit is hidden.
		assertFalse(submit.isVisible());
		// A poll without resubmit: answered once, it takes no further answer.
		poll("poll1.tns", "active", false);
		waitFor(() -> submitItem().isVisible());
		// The item fetched at the start is clicked each time; submitItem() finds it again by its
		// path.
		SwingUtilities.invokeLater(submit::doClick);
		waitFor(() -> Files.isRegularFile(hub.resolve("Algebra.inbox").resolve("amy").resolve("poll1.tns")));
		waitFor(() -> !submitItem().isVisible());
		// A poll with resubmit: answered twice, until the teacher stops it.
		poll("poll2.tns", "active", true);
		waitFor(() -> submitItem().isVisible());
		Path answer = hub.resolve("Algebra.inbox").resolve("amy").resolve("poll2.tns");
		SwingUtilities.invokeLater(submit::doClick);
		waitFor(() -> Files.isRegularFile(answer));
		// The first answer is deleted so that the second submission shows up as a new file.
		Files.delete(answer);
		assertTrue(submitItem().isVisible());
		SwingUtilities.invokeLater(submit::doClick);
		waitFor(() -> Files.isRegularFile(answer));
		// Rewriting the poll with state stopped hides Submit even though resubmit is allowed.
		poll("poll2.tns", "stopped", true);
		waitFor(() -> !submitItem().isVisible());
		logOut();
	}
}
