// Stand-in for the Portfolio workspace (com.ti.et.portfoliows.view): its tab in the main window, a
// table of the class session's polls (columns) and each student's answer to them (rows), taken
// from the review workspace.
package com.ti.et.portfoliows.view;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.Timer;
import javax.swing.table.DefaultTableModel;

import com.ti.eps.nav.host.model.queue.ClassRecordEvent;
import com.ti.et.framework.DockingPerspective;
import com.ti.et.myfilesws.view.WorkspaceMenuBar;
import com.ti.et.phoenix.app.Application;
import com.ti.et.reviewws.ReviewApplication;

public class PortfolioPerspective extends DockingPerspective {

	public static final String KEY = "portfolio";

	private final Application parentApp;
	private final DefaultTableModel table = new DefaultTableModel() {
		private static final long serialVersionUID = 1L;

		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	};
	private List<List<String>> shown = new ArrayList<List<String>>();

	public PortfolioPerspective(Application parentApp, String title) {
		super(KEY, title);
		this.parentApp = parentApp;
		JTable view = new JTable(table);
		addPanel("Portfolio", view);
		getComponent().add(new JScrollPane(view), BorderLayout.CENTER);
		setMenuBar(new WorkspaceMenuBar());
		new Timer(2000, e -> refresh()).start();
	}

	/** Builds the table again from the polls the review workspace holds. */
	public void refresh() {
		ReviewApplication review = (ReviewApplication) parentApp.getAppDelegateManager().getDelegate("review");
		if (review == null) {
			return;
		}
		List<ClassRecordEvent> polls = review.getPolls();
		TreeSet<String> studentNames = new TreeSet<String>();
		for (ClassRecordEvent poll : polls) {
			studentNames.addAll(review.getAnswers(poll).keySet());
		}
		List<List<String>> rows = new ArrayList<List<String>>();
		List<String> header = new ArrayList<String>();
		header.add("Student");
		for (ClassRecordEvent poll : polls) {
			header.add(poll.getName());
		}
		rows.add(header);
		for (String student : studentNames) {
			List<String> row = new ArrayList<String>();
			row.add(student);
			for (ClassRecordEvent poll : polls) {
				Map<String, String> answers = review.getAnswers(poll);
				row.add(answers.containsKey(student) ? answers.get(student) : "");
			}
			rows.add(row);
		}
		if (!rows.equals(shown)) {
			shown = rows;
			table.setColumnIdentifiers(header.toArray());
			table.setRowCount(0);
			for (List<String> row : rows.subList(1, rows.size())) {
				table.addRow(row.toArray());
			}
		}
	}
}
