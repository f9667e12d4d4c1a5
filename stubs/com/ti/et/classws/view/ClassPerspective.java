// Stand-in for the Class workspace (com.ti.et.classws.view): its tab in the main window. On the
// left the classes of the class database, on the right the students of the class selected (those
// logged in to the running class marked), with a button to remove the selected class; below, the
// class history (what was sent to the class, its polls), with the selected item's properties.
package com.ti.et.classws.view;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.Timer;

import com.ti.eps.nav.host.actions.HistoryItemPropertiesAction;
import com.ti.eps.nav.host.model.queue.ClassQueueHistoryModel;
import com.ti.eps.nav.host.model.roster.ClassPeriod;
import com.ti.eps.nav.host.model.roster.Student;
import com.ti.eps.nav.host.session.ClassSession;
import com.ti.eps.nav.host.session.UserSession;
import com.ti.eps.nav.integration.NavCompLocator;
import com.ti.et.classws.actions.controller.classroom.RemoveClassAction;
import com.ti.et.framework.DockingPerspective;
import com.ti.et.myfilesws.view.WorkspaceMenuBar;

public class ClassPerspective extends DockingPerspective {

	public static final String KEY = "classroom";

	private final DefaultListModel<ClassPeriod> classes = new DefaultListModel<ClassPeriod>();
	private final JList<ClassPeriod> classList = new JList<ClassPeriod>(classes);
	private final DefaultListModel<String> students = new DefaultListModel<String>();

	public ClassPerspective(String title, final RemoveClassAction removeAction, final HistoryItemPropertiesAction propertiesAction) {
		super(KEY, title);
		classList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		classList.addListSelectionListener(e -> {
			if (!e.getValueIsAdjusting()) {
				removeAction.setClassToRemove(classList.getSelectedValue());
				showStudents();
			}
		});
		JPanel left = new JPanel(new BorderLayout());
		left.add(new JScrollPane(classList), BorderLayout.CENTER);
		left.add(new JButton(removeAction), BorderLayout.SOUTH);
		JList<String> studentList = new JList<String>(students);
		final ClassQueueHistoryModel history = NavCompLocator.getInstance().getHostModelManager().getClassQueueHistoryModel();
		final JTable historyTable = new JTable(history);
		historyTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		historyTable.getSelectionModel().addListSelectionListener(e -> {
			int row = historyTable.getSelectedRow();
			propertiesAction.setClassQueueHistoryElement(row < 0 ? null : history.getQueueHistory().get(row));
		});
		propertiesAction.setClassQueueHistoryElement(null);
		JPanel bottom = new JPanel(new BorderLayout());
		bottom.add(new JScrollPane(historyTable), BorderLayout.CENTER);
		bottom.add(new JButton(propertiesAction), BorderLayout.SOUTH);
		addPanel("ClassList", classList);
		addPanel("StudentList", studentList);
		addPanel("ClassHistory", historyTable);
		getComponent().add(new JSplitPane(JSplitPane.VERTICAL_SPLIT,
				new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, left, new JScrollPane(studentList)), bottom), BorderLayout.CENTER);
		JMenu menu = new JMenu(title);
		menu.add(removeAction);
		menu.add(propertiesAction);
		setMenuBar(new WorkspaceMenuBar(menu));
		Timer refresher = new Timer(2000, e -> refresh());
		refresher.setInitialDelay(0);
		refresher.start();
	}

	/** Reads the classes of the class database again. */
	public void refresh() {
		List<ClassPeriod> now = NavCompLocator.getInstance().getHostModelManager().getRoster().getAllClassPeriods();
		List<ClassPeriod> shown = new ArrayList<ClassPeriod>();
		for (int i = 0; i < classes.size(); i++) {
			shown.add(classes.get(i));
		}
		if (!shown.equals(now)) {
			ClassPeriod selected = classList.getSelectedValue();
			classes.clear();
			for (ClassPeriod c : now) {
				classes.addElement(c);
			}
			classList.setSelectedValue(selected, true);
		}
		showStudents();
	}

	private void showStudents() {
		ClassPeriod selected = classList.getSelectedValue();
		List<String> rows = new ArrayList<String>();
		if (selected != null) {
			ClassSession session = ClassSession.getCurrent();
			List<String> loggedIn = new ArrayList<String>();
			if (session != null && session.getPeriod() == selected) {
				for (UserSession u : session.getUserSessions()) {
					loggedIn.add(u.getStudent().getUserInfo().getUserName());
				}
			}
			for (Student s : selected.getStudents()) {
				String name = s.getUserInfo().getUserName();
				rows.add(loggedIn.contains(name) ? name + " (logged in)" : name);
			}
		}
		if (rows.size() != students.size() || !rows.equals(java.util.Collections.list(students.elements()))) {
			students.clear();
			for (String r : rows) {
				students.addElement(r);
			}
		}
	}
}
