/*
 * Runs the classroom jobs of a started classroom edition as one ordered scenario: the Order
 * annotations make each test build on the state the earlier ones left, so a single test run alone
 * or out of order cannot be expected to pass. Setup closes the startup dialog, adds class Algebra
 * with students ann, bob and cat, creates handheld folder hh1, picks the class in the class picker
 * and switches to the Nspire perspective. Menu actions are reached through NspireMenuBar's action
 * map by key. Student logins and answers are simulated by writing into the hub or handheld
 * folders, and results are read back from those folders, user properties and the Review and Class
 * workspaces' tables.
 */
package com.ti.et.app.nav;

import static com.ti.et.phoenix.app.StartedProgram.clickInDialog;
import static com.ti.et.phoenix.app.StartedProgram.find;
import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static com.ti.et.phoenix.app.StartedProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import com.ti.eps.nav.host.model.roster.ClassPeriod;
import com.ti.eps.nav.host.session.ClassSession;
import com.ti.eps.nav.integration.NavCompLocator;
import com.ti.et.app.AppUi;
import com.ti.et.app.nav.view.ClassPicker;
import com.ti.et.framework.DockingPerspective;
import com.ti.et.livePresenter.gui.screenCapture.ScreenCaptureFrame;
import com.ti.et.myfilesws.MyFilesApplication;
import com.ti.et.myfilesws.view.MyFilesLeftViewer;
import com.ti.et.nspirews.view.NspireMenuBar;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.StartedProgram;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.utils.PlatformManagement;
import com.ti.et.phoenix.utils.UserPropertyManagement;

/**
 * Classroom jobs of a started classroom edition, in the order a teacher runs them: set the quick
 * poll options, reset the student passwords, begin a class (a student logs in from handheld hh1),
 * capture the class, pause and resume it, start and stop a quick poll (bob on a computer too), send it
 * again to a student missing it from the Review workspace, send a document to the class and see it in
 * the class history, end the class.
 * Results are in the preferences, the class file, the hub files and the handheld folder.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class NavigatorApplicationTest {

	/**
	 * Shared by all ordered tests.
	 */
	private static Application app;
	/**
	 * Folder the class session exchanges files through: session file, per-student poll folders,
	 * inboxes and outbox.
	 */
	private static Path hub;
	/**
	 * Folder of handheld hh1, ann's device from the login in test 3 on.
	 */
	private static Path handheld;

	@BeforeAll
	static void start() throws Exception {
		app = StartedProgram.start("classroom");
		// Retries until clickInDialog reports it pressed a Close button on the startup dialog.
		waitFor(() -> clickInDialog("Close"));
		ClassPeriod algebra = NavCompLocator.getInstance().getHostModelManager().getRoster().addClassPeriod("Algebra");
		algebra.addStudent("ann", "secret");
		algebra.addStudent("bob", "secret");
		algebra.addStudent("cat", "secret");
		handheld = Files.createDirectories(StartedProgram.handhelds().resolve("hh1"));
		hub = ClassSession.getHubFolder().toPath();
		NavigatorApplication nav = (NavigatorApplication) app.getAppDelegateManager().getDelegate("nav");
		onEdt(() -> {
			// the teacher opens the class picker and chooses the class
			ClassPicker picker = nav.getGlobalToolBar().getClassPicker();
			// The selection is made while the popup is open and the popup is then closed, the way
			// a user's choice would be.
			picker.setPopupVisible(true);
			picker.setSelectedIndex(0);
			picker.setPopupVisible(false);
			app.getMainFrame().getPerspectiveManager().switchPerspective(Application.NSPIRE_PERSPECTIVE);
			return null;
		});
	}

	/**
	 * Looks up the menu item registered under an action key, such as
	 * "action.navigatorws.classroom.beginEndClass".
	 */
	static JMenuItem item(String action) {
		return NspireMenuBar.nspireMenuItemMap.get(action);
	}

	/**
	 * doClick runs the item's listeners synchronously on the EDT, so results can be asserted as
	 * soon as this returns. Items that open a modal dialog are instead clicked with invokeLater,
	 * since this call would block until the dialog closed.
	 */
	static void click(String action) throws Exception {
		onEdt(() -> {
			item(action).doClick();
			return null;
		});
	}

	@Test
	@Order(1)
	void quickPollOptionsAreStored() throws Exception {
		// Each click toggles an option. The defaults passed to getInteger are the opposite of the
		// expected values, so an unset key fails the check: allowResubmit must become 1 and
		// allowDocAccess 0.
		click("action.navigatorws.tools.allowResubmit");
		assertEquals(1, UserPropertyManagement.getInteger("allowResubmit", 0));
		click("action.navigatorws.tools.allowDocumentAccess");
		assertEquals(0, UserPropertyManagement.getInteger("allowDocAccess", 1));
	}

	@Test
	@Order(2)
	void resetStudentPasswordsClearsThemInTheClassFile() throws Exception {
		// invokeLater, because the reset shows a dialog that waitFor then confirms with OK.
		SwingUtilities.invokeLater(() -> item("action.navigatorws.classroom.resetStudentPasswords").doClick());
		waitFor(() -> clickInDialog("OK"));
		File classFile = NavCompLocator.getInstance().getHostModelManager().getRoster().getClassPeriod("Algebra").getFile();
		// Polled, because the class file may be rewritten after OK; a cleared password is an empty
		// value.
		waitFor(() -> Files.readString(classFile.toPath()).contains("student.ann.password=\n"));
	}

	@Test
	@Order(3)
	void beginClassAnnouncesTheClassOnTheHub() throws Exception {
		// Before the class begins, the sixth menu is titled Class.
		assertEquals("Class", onEdt(() -> app.getMainFrame().getJMenuBar().getMenu(5).getText()));
		click("action.navigatorws.classroom.beginEndClass");
		// Begin Class writes the session file before the click returns, so it is checked without
		// waiting.
		assertTrue(Files.isRegularFile(hub.resolve("Algebra.session")));
		assertEquals("End Class", onEdt(() -> item("action.navigatorws.classroom.beginEndClass").getText()));
		// the student logs in from handheld hh1 through the hub
		ClassSession.writeLogin(hub.resolve("Algebra.session").toFile(), "ann", "hh1");
		waitFor(() -> ClassSession.getCurrent().getUserSessions().size() == 1);
	}

	@Test
	@Order(4)
	void captureClassShowsTheLoggedInStudents() throws Exception {
		click("action.navigatorws.tools.captureClassWindow");
		// Null if no capture frame shows, which would make the size check below throw.
		ScreenCaptureFrame frame = onEdt(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof ScreenCaptureFrame && w.isShowing()) {
					return (ScreenCaptureFrame) w;
				}
			}
			return null;
		});
		// Only ann is logged in at this point, so the list holds one student.
		assertEquals(1, onEdt(() -> find(frame.getContentPane(), JList.class).getModel().getSize()));
		onEdt(() -> {
			// Hiding it here keeps the open frame from affecting the later tests.
			frame.setVisible(false); // the teacher closes it before ending the class
			return null;
		});
	}

	@Test
	@Order(5)
	void pauseAndResumeAreAnnouncedOnTheHub() throws Exception {
		click("action.navigatorws.classroom.pauseResumeClass");
		// Pause and resume each rewrite the session file before the click returns.
		assertTrue(Files.readString(hub.resolve("Algebra.session")).contains("paused=true"));
		click("action.navigatorws.classroom.pauseResumeClass");
		assertTrue(Files.readString(hub.resolve("Algebra.session")).contains("paused=false"));
	}

	/** The answers the Review workspace shows, one "student=answer" per row. */
	static String reviewAnswers() throws Exception {
		return onEdt(() -> {
			JTable table = (JTable) ((DockingPerspective) app.getAppDelegateManager().getDelegate("review").getPerspective())
					.getPanel("Answers");
			StringBuilder rows = new StringBuilder();
			for (int row = 0; row < table.getRowCount(); row++) {
				rows.append(table.getValueAt(row, 0)).append('=').append(table.getValueAt(row, 1)).append('\n');
			}
			return rows.toString();
		});
	}

	@Test
	@Order(6)
	void quickPollIsSentToTheStudentAndStopped() throws Exception {
		// bob logs in from a computer
		ClassSession.writeLogin(hub.resolve("Algebra.session").toFile(), "bob", "Student computer (bob)");
		// ann and bob are now both logged in.
		waitFor(() -> ClassSession.getCurrent().getUserSessions().size() == 2);
		SwingUtilities.invokeLater(() -> item("action.navigatorws.file.quickPoll").doClick());
		// Confirms the quick poll dialog opened by the invokeLater click.
		waitFor(() -> clickInDialog("OK"));
		// Start Poll stays disabled until the poll is ready, so the test waits for it.
		waitFor(() -> onEdt(() -> item("action.navigatorws.file.startStopPoll").isEnabled()));
		click("action.navigatorws.file.startStopPoll");
		Path poll = handheld.resolve("quickpoll/poll.properties");
		waitFor(() -> Files.isRegularFile(poll));
		assertTrue(Files.readString(poll).contains("state=active"));
		assertTrue(Files.readString(poll).contains("allowResubmit=true"));
		// Two entries: the poll document and poll.properties.
		assertEquals(2, handheld.resolve("quickpoll").toFile().list().length, "the poll document and its settings");
		// bob's computer gets the same through the hub
		Path computerPoll = hub.resolve("Algebra.polls").resolve("bob");
		assertTrue(Files.readString(computerPoll.resolve("poll.properties")).contains("state=active"));
		// The poll document's name is taken from the handheld copy; bob's copy and bob's answer
		// must use the same name.
		String pollName = Files.list(handheld.resolve("quickpoll")).filter(f -> f.toString().endsWith(".tns")).findFirst()
				.get().getFileName().toString();
		assertTrue(Files.isRegularFile(computerPoll.resolve(pollName)));
		// the answers come back to the Review workspace, a changed answer too
		Files.writeString(handheld.resolve("quickpoll/answer.properties"), "answer=A\n");
		Path bobsAnswer = Files.createDirectories(hub.resolve("Algebra.inbox/bob")).resolve(pollName);
		Files.writeString(bobsAnswer, "DOCUMENT-STANDIN\nproblem\npage 2207 0 question=1 text=42\n");
		waitFor(() -> reviewAnswers().contains("ann=A\n") && reviewAnswers().contains("bob=42\n"));
		Files.writeString(handheld.resolve("quickpoll/answer.properties"), "answer=B\n");
		// Rewriting ann's answer must replace her row, not add another one.
		waitFor(() -> reviewAnswers().contains("ann=B\n"));
		// the options are locked while the poll runs
		assertFalse(onEdt(() -> item("action.navigatorws.tools.allowResubmit").isEnabled()));
		assertEquals("Stop Poll", onEdt(() -> item("action.navigatorws.file.startStopPoll").getText()));
		click("action.navigatorws.file.startStopPoll");
		assertTrue(Files.readString(poll).contains("state=stopped"));
		// without document access the poll document leaves the handheld
		assertEquals(2, handheld.resolve("quickpoll").toFile().list().length, "the settings and the answer");
		assertTrue(Files.readString(computerPoll.resolve("poll.properties")).contains("state=stopped"));
		assertEquals("Start Poll", onEdt(() -> item("action.navigatorws.file.startStopPoll").getText()));
		assertTrue(onEdt(() -> item("action.navigatorws.tools.allowResubmit").isEnabled()));
	}

	@Test
	@Order(7)
	void reviewSendsThePollToTheStudentsMissingIt() throws Exception {
		// cat logs in from a computer after the poll
		ClassSession.writeLogin(hub.resolve("Algebra.session").toFile(), "cat", "Student computer (cat)");
		// cat is the third login and did not receive the poll sent before she logged in.
		waitFor(() -> ClassSession.getCurrent().getUserSessions().size() == 3);
		JMenu review = onEdt(() -> {
			// The Review menu is read from that perspective's own menu bar, so the perspective is
			// switched first.
			app.getMainFrame().getPerspectiveManager().switchPerspective(Application.REVIEW_PERSPECTIVE);
			return ((DockingPerspective) app.getAppDelegateManager().getDelegate("review").getPerspective()).getMenuBar().getMenu(0);
		});
		JMenuItem missing = onEdt(() -> (JMenuItem) find(review.getPopupMenu(), "Send Poll to Missing Students"));
		// Polled, because the item is enabled only once the workspace sees a student without the
		// poll.
		waitFor(() -> onEdt(missing::isEnabled));
		onEdt(() -> {
			missing.doClick();
			return null;
		});
		waitFor(() -> Files.isRegularFile(hub.resolve("Algebra.polls/cat/poll.properties")));
		assertTrue(Files.readString(hub.resolve("Algebra.polls/cat/poll.properties")).contains("state=active"));
		// Sending to the missing students reaches only cat; bob and hh1 keep the stopped poll.
		assertTrue(Files.readString(hub.resolve("Algebra.polls/bob/poll.properties")).contains("state=stopped"));
		assertTrue(Files.readString(handheld.resolve("quickpoll/poll.properties")).contains("state=stopped"));
		// cat's answer shows while the poll sent again runs
		String pollName = Files.list(hub.resolve("Algebra.polls/cat")).filter(f -> f.toString().endsWith(".tns")).findFirst().get()
				.getFileName().toString();
		Files.writeString(Files.createDirectories(hub.resolve("Algebra.inbox/cat")).resolve(pollName),
				"DOCUMENT-STANDIN\nproblem\npage 2207 0 question=1 text=7\n");
		waitFor(() -> reviewAnswers().contains("cat=7\n"));
		onEdt(() -> {
			((JMenuItem) find(review.getPopupMenu(), "Stop Poll")).doClick();
			app.getMainFrame().getPerspectiveManager().switchPerspective(Application.NSPIRE_PERSPECTIVE);
			return null;
		});
		assertTrue(Files.readString(hub.resolve("Algebra.polls/cat/poll.properties")).contains("state=stopped"));
	}

	@Test
	@Order(8)
	void sendToClassPutsTheDocumentInTheClassOutbox() throws Exception {
		// Saved into the application documents folder so the Content workspace can list it later.
		File file = new File(PlatformManagement.getApplicationDocumentsFolder(), "for the class.tns");
		DocController wnd = onEdt(() -> app.getDocumentApp().getWindows().firstElement());
		// The first document window is saved under this name and reopened, so Send to Class acts
		// on a saved file.
		wnd.getDocument().saveDocumentN(wnd.getExecContext().getId(), file.getPath());
		assertTrue(onEdt(() -> app.getDocumentApp().openDocument(file)));
		waitFor(() -> onEdt(() -> item("action.navigatorws.tools.sendToClass").isEnabled()));
		click("action.navigatorws.tools.sendToClass");
		// Send to Class copies the file into the hub outbox before the click returns.
		assertTrue(Files.isRegularFile(hub.resolve("Algebra.outbox").resolve(file.getName())));
		// the Class workspace's history lists it, and its properties open
		DockingPerspective classWs = (DockingPerspective) app.getAppDelegateManager().getDelegate("classroom").getPerspective();
		JTable history = (JTable) classWs.getPanel("ClassHistory");
		// sent again from the Content workspace: the file selected, Content > Send to Class...
		Files.delete(hub.resolve("Algebra.outbox").resolve(file.getName()));
		int sent = onEdt(history::getRowCount);
		MyFilesLeftViewer viewer = ((MyFilesApplication) app.getAppDelegateManager().getDelegate("myfiles")).getLeftViewer();
		JMenuItem send = onEdt(() -> {
			app.getMainFrame().getPerspectiveManager().switchPerspective("myfiles");
			viewer.selectNodeFromWelcome("action.myfiles.viewConnectedHHs.text");
			viewer.selectNodeFromWelcome("LeftPanel.myContentNode.text");
			// Selecting the file in the content list is what the Send to Class... item acts on.
			find((Container) find(viewer, JSplitPane.class).getRightComponent(), JList.class).setSelectedValue(file, false);
			return (JMenuItem) find(((DockingPerspective) app.getAppDelegateManager().getDelegate("myfiles").getPerspective())
					.getMenuBar().getMenu(0).getPopupMenu(), "Send to Class...");
		});
		assertTrue(onEdt(send::isEnabled));
		onEdt(() -> {
			send.doClick();
			return null;
		});
		assertTrue(Files.isRegularFile(hub.resolve("Algebra.outbox").resolve(file.getName())));
		waitFor(() -> onEdt(history::getRowCount) == sent + 1);
		onEdt(() -> {
			app.getMainFrame().getPerspectiveManager().switchPerspective(Application.CLASS_PERSPECTIVE);
			// The last row is the newest entry, the one the second send added.
			history.getSelectionModel().setSelectionInterval(history.getRowCount() - 1, history.getRowCount() - 1);
			return null;
		});
		assertEquals(file.getName(), onEdt(() -> history.getValueAt(history.getSelectedRow(), 0)));
		// invokeLater, because Properties... opens a dialog that the test then closes.
		SwingUtilities.invokeLater(() -> find(classWs.getComponent(), "Properties...").doClick());
		JDialog properties = AppUi.dialog("Properties - " + file.getName());
		AppUi.press(properties, "Close");
		onEdt(() -> {
			app.getMainFrame().getPerspectiveManager().switchPerspective(Application.NSPIRE_PERSPECTIVE);
			return null;
		});
	}

	@Test
	@Order(9)
	void endClassTakesTheClassOffTheHub() throws Exception {
		// The same item that began the class now ends it and removes the session file before
		// returning.
		click("action.navigatorws.classroom.beginEndClass");
		assertFalse(Files.exists(hub.resolve("Algebra.session")));
		assertEquals(null, ClassSession.getCurrent());
		assertEquals("Begin Class", onEdt(() -> item("action.navigatorws.classroom.beginEndClass").getText()));
	}
}
