// Stand-in for the Review workspace (com.ti.et.reviewws.view): its tab in the main window. On the
// left the polls of the class session; on the right the answers of the poll selected (live while
// the poll runs). Its menu holds the poll controls (start/stop, send to the students missing it).
package com.ti.et.reviewws.view;

import java.awt.BorderLayout;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.Timer;
import javax.swing.table.DefaultTableModel;

import com.ti.eps.nav.host.model.queue.ClassRecordEvent;
import com.ti.et.framework.DockingPerspective;
import com.ti.et.myfilesws.view.WorkspaceMenuBar;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.controller.IActionManager;
import com.ti.et.reviewws.ReviewApplication;

public class ReviewPerspective extends DockingPerspective {

	public static final String KEY = "review";

	private final ReviewApplication application;
	private final DefaultListModel<ClassRecordEvent> polls = new DefaultListModel<ClassRecordEvent>();
	private final JList<ClassRecordEvent> pollList = new JList<ClassRecordEvent>(polls);
	private final DefaultTableModel answers = new DefaultTableModel(new Object[] { "Student", "Answer" }, 0) {
		private static final long serialVersionUID = 1L;

		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	};
	private boolean updating;

	public ReviewPerspective(ReviewApplication application, String title) {
		super(KEY, title);
		this.application = application;
		pollList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		pollList.addListSelectionListener(e -> {
			if (!e.getValueIsAdjusting() && !updating && pollList.getSelectedValue() != null) {
				application.selectPoll(pollList.getSelectedValue());
			}
		});
		JTable table = new JTable(answers);
		addPanel("PollList", pollList);
		addPanel("Answers", table);
		getComponent().add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(pollList), new JScrollPane(table)),
				BorderLayout.CENTER);
		JMenu menu = new JMenu(title);
		// the poll controls of the classroom workspace
		IActionManager classroom = Application.getINSTANCE().getAppDelegateManager().getDelegate("nav").getActionManager();
		menu.add(classroom.getAction("action.navigatorws.file.startStopPoll"));
		menu.add(classroom.getAction("action.navigatorws.file.sendQPToMissing"));
		menu.addSeparator();
		if (application.getActionManager().getAction("action.navigatorws.file.launchTT") != null) {
			menu.add(application.getActionManager().getAction("action.navigatorws.file.launchTT"));
		}
		setMenuBar(new WorkspaceMenuBar(menu));
		new Timer(1000, e -> refresh()).start();
	}

	/** Shows the polls and the answers of the selected one as the workspace holds them now. */
	public void refresh() {
		updating = true;
		try {
			ClassRecordEvent selected = application.getSelectedPoll();
			if (polls.size() != application.getPolls().size()) {
				polls.clear();
				for (ClassRecordEvent event : application.getPolls()) {
					polls.addElement(event);
				}
			}
			pollList.setSelectedValue(selected, true);
			Map<String, String> now = application.getAnswers(selected);
			if (!now.equals(shownAnswers())) {
				answers.setRowCount(0);
				for (Map.Entry<String, String> e : now.entrySet()) {
					answers.addRow(new Object[] { e.getKey(), e.getValue() });
				}
			}
		} finally {
			updating = false;
		}
	}

	private Map<String, String> shownAnswers() {
		Map<String, String> shown = new LinkedHashMap<String, String>();
		for (int row = 0; row < answers.getRowCount(); row++) {
			shown.put((String) answers.getValueAt(row, 0), (String) answers.getValueAt(row, 1));
		}
		return shown;
	}
}
