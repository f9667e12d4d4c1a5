/*
 * Starts the teacher edition and makes a handheld appear by creating a folder under
 * StartedProgram.handhelds(), then opens the connections window through the manager's action. It
 * reads the window's table: one row, with one connection in column 1 and no disconnections in
 * column 2. After the folder is deleted it presses Refresh Table until column 2 reads 1.
 */
package com.ti.et.phoenix.network.connectivityInfo;

import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static com.ti.et.phoenix.app.StartedProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JFrame;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import com.ti.et.phoenix.app.StartedProgram;
import com.ti.et.phoenix.network.Network;

/** The connections window: one row per handheld with its connections and disconnections; Refresh Table reads them again. */
class StatisticalConnectionsManagerTest {

	/**
	 * Found by its exact title among showing frames; the cast expects a JFrame.
	 */
	private static JFrame window() {
		for (Frame f : Frame.getFrames()) {
			if (f.isShowing() && "Connections Information Window".equals(f.getTitle())) {
				return (JFrame) f;
			}
		}
		return null;
	}

	private static JTable table(Container c) {
		for (Component child : c.getComponents()) {
			JTable t = child instanceof JTable ? (JTable) child : child instanceof Container ? table((Container) child) : null;
			if (t != null) {
				return t;
			}
		}
		return null;
	}

	@Test
	void tableCountsConnectionsPerHandheld() throws Exception {
		StartedProgram.start("teacher");
		Path hh = Files.createDirectories(StartedProgram.handhelds().resolve("hh1"));
		// Waits until the network sees the new folder as exactly one connected node, so the table
		// is built with the handheld in it.
		waitFor(() -> Network.getInstance().getCommproxy().getConnectedNodes().length == 1);
		StatisticalConnectionsManager manager = new StatisticalConnectionsManager();
		onEdt(() -> {
			manager.actionPerformed(null);
			return null;
		});
		assertEquals(1, (int) onEdt(() -> table(window()).getRowCount()));
		assertEquals(1, (int) onEdt(() -> (Integer) table(window()).getValueAt(0, 1)));
		assertEquals(0, (int) onEdt(() -> (Integer) table(window()).getValueAt(0, 2)));

		Files.delete(hh);
		// Each try clicks Refresh and waits 200 ms before reading, since the disconnection may
		// reach the network only after a few refreshes.
		waitFor(() -> {
			onEdt(() -> {
				StartedProgram.find(window(), "Refresh Table").doClick();
				return null;
			});
			Thread.sleep(200);
			return onEdt(() -> table(window()).getRowCount() == 1 && Integer.valueOf(1).equals(table(window()).getValueAt(0, 2)));
		});
	}
}
