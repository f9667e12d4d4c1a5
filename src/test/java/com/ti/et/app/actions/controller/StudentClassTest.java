package com.ti.et.app.actions.controller;

import static com.ti.et.app.AppUi.click;
import static com.ti.et.app.AppUi.dialog;
import static com.ti.et.app.AppUi.item;
import static com.ti.et.app.AppUi.press;
import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static com.ti.et.phoenix.app.StartedProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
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
import com.ti.et.phoenix.network.LoggedInClientModule;
import com.ti.et.phoenix.utils.PlatformManagement;

/**
 * Student edition, with the class "Algebra" running on the hub (J15-J17): Tools > Log In, Log Out,
 * Send File to Teacher and the answer to a quick poll.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class StudentClassTest {

	private static Path hub;

	@BeforeAll
	static void start() throws Exception {
		Application app = StartedProgram.startPastWelcome("student", true);
		// The teacher's class, as the teacher's class session announces it on the hub.
		Path classFile = StartedProgram.home().resolve("Algebra.properties");
		Files.writeString(classFile, "name=Algebra\nstudents=amy\nstudent.amy.password=pw\n");
		hub = Files.createDirectories(ClassSession.getHubFolder().toPath());
		Files.writeString(hub.resolve("Algebra.session"),
				"class=Algebra\nport=5000\nclassFile=" + classFile.toString().replace("\\", "/") + "\n");
	}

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
		press(login, "Log In");
	}

	private static void logIn() throws Exception {
		JDialog login = openLogIn();
		enter(login, "pw");
		press(dialog("You are logged in to the class."), "OK");
		waitFor(() -> !login.isShowing());
	}

	private static void logOut() throws Exception {
		JMenuItem login = item("Tools", "Log Out");
		click("Tools", "Log Out");
		press(dialog("You are logged in to a class. Log out?"), "OK");
		waitFor(() -> "Log In...".equals(onEdt(login::getText)));
	}

	@Test
	@Order(1)
	void studentLogsInToTheClassAndOut() throws Exception {
		JDialog login = openLogIn();
		enter(login, "wrong");
		press(dialog("The user name or password is not correct."), "OK");
		assertTrue(Files.notExists(hub.resolve("Algebra.logins").resolve("amy.properties")));
		enter(login, "pw");
		press(dialog("You are logged in to the class."), "OK");
		waitFor(() -> !login.isShowing());
		assertTrue(Files.isRegularFile(hub.resolve("Algebra.logins").resolve("amy.properties")));
		assertTrue(new File(PlatformManagement.getApplicationDocumentsFolder(), "Algebra").isDirectory());
		logOut();
		waitFor(() -> Files.notExists(hub.resolve("Algebra.logins").resolve("amy.properties")));
	}

	@Test
	@Order(2)
	void sendFileToTeacherSavesTheDocumentAndSendsIt() throws Exception {
		// Not logged in: nothing can be sent.
		click("Tools", "Send File to Teacher...");
		press(dialog("The document could not be sent to the teacher."), "OK");
		logIn();
		click("Tools", "Send File to Teacher...");
		File tns = StartedProgram.home().resolve("homework.tns").toFile();
		StartedProgram.answerChooser(tns);
		waitFor(() -> Files.isRegularFile(hub.resolve("Algebra.inbox").resolve("amy").resolve("homework.tns")));
		assertTrue(tns.isFile());
		logOut();
	}

	@Test
	@Order(3)
	void submittedQuickPollAnswerGoesToTheTeacher() throws Exception {
		logIn();
		// The teacher sends a quick poll: a one-question document.
		Path polls = Files.createDirectories(hub.resolve("Algebra.polls"));
		Files.writeString(polls.resolve("poll1.tns"), "TI-DOCUMENT-STANDIN\nproblem\npage 2207 0\n");
		// Nothing registers the submit action; the quick poll's submit makes one as here.
		SubmitResponseAction submit = onEdt(() -> new SubmitResponseAction(Application.getINSTANCE(), "action.submitResponse"));
		LoggedInClientModule poll = (LoggedInClientModule) submit.getShinyCommproxyClient().getClientHandler();
		waitFor(() -> poll.getQPExecutionContextID() != 0);
		SwingUtilities.invokeLater(() -> submit.actionPerformed(null));
		waitFor(() -> Files.isRegularFile(hub.resolve("Algebra.inbox").resolve("amy").resolve("poll1.tns")));
		// Answered once: the poll takes no further answer.
		waitFor(() -> poll.getQPExecutionContextID() == 0);
		logOut();
	}
}
