/*
 * Starts a classroom edition, adds class Biology, selects it and opens the Transfer Tool from the
 * Nspire menu. It then checks that pressing the class actions button while the tool shows starts
 * no class session and brings up a dialog answered with OK. After the tool is hidden, the same
 * button must start a session and write Biology.session into the hub folder.
 */
package com.ti.et.app.nav.view;

import static com.ti.et.phoenix.app.StartedProgram.clickInDialog;
import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static com.ti.et.phoenix.app.StartedProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.ti.eps.nav.host.session.ClassSession;
import com.ti.eps.nav.integration.NavCompLocator;
import com.ti.et.app.nav.NavigatorApplication;
import com.ti.et.nspirews.view.NspireMenuBar;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.StartedProgram;
import com.ti.et.transferTool.implementation.TransferTool;

/**
 * The class toolbar of a started classroom edition: Tools > Launch Transfer Tool opens the
 * Transfer Tool, and the class button refuses to start a class while it is open.
 */
class ClassActionsButtonTest {

	@Test
	void startClassIsRefusedWhileTheTransferToolIsOpen() throws Exception {
		Application app = StartedProgram.start("classroom");
		// Retries until the startup dialog's Close button has been pressed.
		waitFor(() -> clickInDialog("Close"));
		NavCompLocator.getInstance().getHostModelManager().getRoster().addClassPeriod("Biology");
		GlobalToolBar toolBar = ((NavigatorApplication) app.getAppDelegateManager().getDelegate("nav")).getGlobalToolBar();
		onEdt(() -> {
			// The class is picked with the popup open, then the perspective is switched so the
			// Transfer Tool item is in the menu map.
			toolBar.getClassPicker().setPopupVisible(true);
			toolBar.getClassPicker().setSelectedIndex(0);
			toolBar.getClassPicker().setPopupVisible(false);
			app.getMainFrame().getPerspectiveManager().switchPerspective(Application.NSPIRE_PERSPECTIVE);
			NspireMenuBar.nspireMenuItemMap.get("action.navigatorws.file.launchTT").doClick();
			return null;
		});
		assertTrue(onEdt(() -> TransferTool.isTransferToolOpen() && TransferTool.getInstance().isShowing()));

		// invokeLater, because the refusal shows a dialog; the test thread answers it with OK.
		SwingUtilities.invokeLater(() -> toolBar.getClassActionsButton().getButton().doClick());
		waitFor(() -> clickInDialog("OK"));
		assertNull(ClassSession.getCurrent());

		// the teacher closes the Transfer Tool and starts the class
		onEdt(() -> {
			// Hiding the tool and pressing the button in one EDT block lets nothing run between
			// them; doClick is synchronous, so the session file exists once onEdt returns.
			TransferTool.getInstance().setVisible(false);
			toolBar.getClassActionsButton().getButton().doClick();
			return null;
		});
		assertTrue(Files.exists(ClassSession.getHubFolder().toPath().resolve("Biology.session")));
		assertFalse(ClassSession.getCurrent() == null);
	}
}
