// Stand-in for the classroom hub's class data: the event history of the classes (a table model:
// name, type, status).
package com.ti.eps.nav.host.model.queue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public class ClassQueueHistoryModel extends AbstractTableModel {
	private static final long serialVersionUID = 1L;
	private static final String[] COLUMNS = { "Name", "Type", "Status" };

	private final List<ClassQueueHistoryElement> rows = new ArrayList<ClassQueueHistoryElement>();

	public synchronized ClassQueueHistoryElement findByClassEventId(long classEventID) {
		for (ClassQueueHistoryElement e : rows) {
			if (e.getClassEventID() == classEventID) {
				return e;
			}
		}
		return null;
	}

	public void addRow(ClassQueueHistoryElement element) {
		int row;
		synchronized (this) {
			rows.add(element);
			row = rows.size() - 1;
		}
		fireTableRowsInserted(row, row);
	}

	public synchronized List<ClassQueueHistoryElement> getQueueHistory() {
		return new ArrayList<ClassQueueHistoryElement>(rows);
	}

	public void refreshStatus(ClassQueueHistoryElement element) {
		int row;
		synchronized (this) {
			row = rows.indexOf(element);
		}
		if (row >= 0) {
			element.updateStatus();
			fireTableRowsUpdated(row, row);
		}
	}

	public synchronized void clear() {
		rows.clear();
		fireTableDataChanged();
	}

	@Override
	public synchronized int getRowCount() {
		return rows.size();
	}

	@Override
	public int getColumnCount() {
		return COLUMNS.length;
	}

	@Override
	public String getColumnName(int column) {
		return COLUMNS[column];
	}

	@Override
	public synchronized Object getValueAt(int row, int column) {
		ClassQueueHistoryElement e = rows.get(row);
		switch (column) {
		case 0:
			return e.getName();
		case 1:
			return e.getClassRecordEventType();
		default:
			return e.getStatus();
		}
	}
}
