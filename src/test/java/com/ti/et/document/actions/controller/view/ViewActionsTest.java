/*
 * Drives View menu items and settings dialogs on one shared teacher edition. Scale and zoom
 * results are read on the EDT from the NspireApplication and the current CardViewer; settings
 * dialogs go through choose, which opens the dialog with invokeLater, clicks the option, then OK,
 * and waits until no modal dialog remains. Each settings choice is then checked in the stored user
 * property for its key.
 */
package com.ti.et.document.actions.controller.view;

import static com.ti.et.phoenix.app.StartedProgram.clickInDialog;
import static com.ti.et.phoenix.app.StartedProgram.find;
import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static com.ti.et.phoenix.app.StartedProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.jidesoft.swing.JideToggleButton;
import com.ti.et.nspirews.NspireApplication;
import com.ti.et.nspirews.view.NspireMenuBar;
import com.ti.et.nspirews.view.NspireModalManager;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.StartedProgram;
import com.ti.et.phoenix.document.view.CardViewer;
import com.ti.et.phoenix.statusBar.ZoomStatusBarItem;
import com.ti.et.phoenix.utils.UserPropertyManagement;

/**
 * View menu and File > Settings jobs of a started teacher edition: handheld scale, zoom to fit (also
 * the status bar's toggle) and the default page size and document preview dialogs, whose choice is
 * stored in the preferences.
 */
class ViewActionsTest {

	/**
	 * The program started once for the class and shared by all tests.
	 */
	private static Application app;

	@BeforeAll
	static void start() throws Exception {
		app = StartedProgram.startPastWelcome("teacher", true);
	}

	/** Chooses the option in the modal settings dialog the item opens, then OK. */
	static void choose(String action, String option) throws Exception {
		// invokeLater because the item opens a modal dialog; a direct click on the EDT would block
		// until the dialog closed.
		SwingUtilities.invokeLater(() -> NspireMenuBar.nspireMenuItemMap.get(action).doClick());
		// clickInDialog returns false until a dialog shows the option, so this wait also covers
		// the dialog appearing.
		waitFor(() -> clickInDialog(option));
		assertTrue(clickInDialog("OK"));
		// Waits until the dialog is gone, so the property read afterwards holds the new value.
		waitFor(() -> onEdt(() -> !NspireModalManager.modalDialogPresent()));
	}

	@Test
	void scaleSetsTheHandheldScale() throws Exception {
		onEdt(() -> {
			// Clicked directly on the EDT, since this item opens no dialog.
			NspireMenuBar.nspireMenuItemMap.get("action.scaleHandheld250").doClick();
			return null;
		});
		assertEquals(2.5, app.getDocumentApp().getHandheldScalingValue());
	}

	@Test
	void zoomToFitTurnsOnOrOffOnceAndThePageFitsTheViewer() throws Exception {
		NspireApplication docs = (NspireApplication) app.getDocumentApp();
		// The toggle is the first JideToggleButton inside the status bar's zoom item.
		JideToggleButton toggle = onEdt(() -> find(find(app.getMainFrame(), ZoomStatusBarItem.class), JideToggleButton.class));
		boolean before = onEdt(docs::isZoomToFit);
		onEdt(() -> {
			toggle.doClick();
			return null;
		});
		// One click flips zoom to fit exactly once.
		assertEquals(!before, onEdt(docs::isZoomToFit));

		// Handheld scale is set to 100 before zoom to fit, and the fit scale is then expected to
		// exceed 1.
		StartedProgram.clickItem("action.scaleHandheld100");
		StartedProgram.clickItem("action.zoomToFitAction");
		assertTrue(onEdt(docs::isZoomToFit));
		CardViewer viewer = onEdt(() -> (CardViewer) docs.focusManager().getCurrentDocController().getCardViewer());
		double fit = onEdt(viewer::calculateZoomToFitScale);
		assertTrue(fit > 1, "fit " + fit);
		// The viewer's rendering scale must equal the fit it computes.
		assertEquals(fit, onEdt(viewer.getRenderingInfo()::getMScale));

		// a smaller window: the page follows the viewer's new size
		onEdt(() -> {
			app.getMainFrame().setExtendedState(Frame.NORMAL);
			app.getMainFrame().setSize(700, 600);
			return null;
		});
		// Leaving the maximized state and shrinking the frame must lower the fit scale, and the
		// rendering scale must follow it; both are polled since the layout changes later.
		waitFor(() -> onEdt(() -> viewer.calculateZoomToFitScale() < fit
				&& viewer.getRenderingInfo().getMScale() == viewer.calculateZoomToFitScale()));
	}

	@Test
	void defaultPageSizeIsStored() throws Exception {
		choose("action.documentPageSizeSettingsAction", "Computer");
		// The dialog's "Computer" option is stored as lower-case "computer".
		assertEquals("computer", UserPropertyManagement.getUserProperty("defaultPageSize"));
		choose("action.documentPageSizeSettingsAction", "Handheld");
		assertEquals("handheld", UserPropertyManagement.getUserProperty("defaultPageSize"));
	}

	@Test
	void documentPreviewIsStored() throws Exception {
		choose("action.documentPreviewSettingsAction", "Handheld");
		assertEquals("handheld", UserPropertyManagement.getUserProperty("defaultDocPreview"));
		choose("action.documentPreviewSettingsAction", "The view the document was saved in");
		// This option is stored as "none".
		assertEquals("none", UserPropertyManagement.getUserProperty("defaultDocPreview"));
	}
}
