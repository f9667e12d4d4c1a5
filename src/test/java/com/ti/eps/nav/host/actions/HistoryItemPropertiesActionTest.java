/*
 * Builds a history-item properties action from the navigator string resources and gives it two
 * history rows. It checks that the action is disabled for a quick poll and enabled for a file
 * send. It then fires the action and closes the properties dialog, which is found by its title
 * carrying the row's file name.
 */
package com.ti.eps.nav.host.actions;

import static com.ti.et.app.AppUi.dialog;
import static com.ti.et.app.AppUi.press;
import static com.ti.et.phoenix.app.StartedProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.ti.eps.nav.host.model.queue.ClassQueueHistoryElement;
import com.ti.eps.nav.host.model.queue.ClassRecordEventType;
import com.ti.et.resourceManagement.factory.ResourceManagementFactory;

/**
 * Class history > item properties: offered for every history row but a quick poll, and
 * showing the row's properties.
 */
class HistoryItemPropertiesActionTest {

	@Test
	void propertiesOfAHistoryRowExceptAQuickPoll() throws Exception {
		HistoryItemPropertiesAction action = new HistoryItemPropertiesAction(
				ResourceManagementFactory.getResourceManagement("navigatorstrings", "/appicons/"), "action.itemProperties");
		action.setClassQueueHistoryElement(new ClassQueueHistoryElement(1, ClassRecordEventType.QUICK_POLL, null));
		assertFalse(action.isEnabled());

		// The same action instance is reused, so setting a new element must update its enabled
		// state; the second assertion also shows the state did not stay false from the quick-poll
		// row.
		action.setClassQueueHistoryElement(
				new ClassQueueHistoryElement(2, ClassRecordEventType.SEND_FILES, new File("homework.tns")));
		assertTrue(action.isEnabled());
		// Run later on the event thread, because the modal dialog the action shows would otherwise
		// block this thread before dialog() could look for it.
		SwingUtilities.invokeLater(() -> action.actionPerformed(null));
		JDialog properties = dialog("Properties - homework.tns");
		press(properties, "Close");
		// Waits until the dialog is really gone, so it cannot match a lookup made later.
		waitFor(() -> !properties.isShowing());
	}
}
