/*
 * Inserts an image by one of two paths. In a publish view, insertOnSheet aims the page panel's
 * drop listener at a sheet location and opens its image dialog. Otherwise a file chooser limited
 * to image extensions opens, and a picked file that passes the manager's format and size checks
 * goes to NspireImagesManager.loadImage.
 */
package com.ti.et.document.actions.controller.insert;

import com.ti.et.nspirews.actions.controller.NspireAbstractAction;
import com.ti.et.nspirews.view.NspireModalManager;
import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.app.view.NspireImagesManager;
import com.ti.et.phoenix.publisher.dnd.DrawPanelDropTargetListener;
import com.ti.et.phoenix.publisher.utils.PublishViewUtilities;
import com.ti.et.phoenix.publisher.view.DrawPanelPopupMenu;
import com.ti.et.phoenix.publisher.view.PagePanel;
import com.ti.et.phoenix.utils.MessageUtils;
import com.ti.et.phoenix.utils.PlatformManagement;
import com.ti.et.phoenix.utils.TIFileChooser;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * Asks for an image file (jpg, bmp or png, at most 10 MB) and inserts it into the application
 * that has focus on the current page; on a sheet of a publish view it is inserted as the palette's
 * image item does, at the point of the sheet's menu or in the middle of the visible sheet.
 */
public class InsertImageAction extends NspireAbstractAction {

	private static final long serialVersionUID = 1L;

	/**
	 * One manager per action; it supplies the extensions for the filters, checks the picked file
	 * and loads it.
	 */
	private final NspireImagesManager imagesManager = new NspireImagesManager();

	public InsertImageAction(ADocumentApplication app, String actionName) {
		super(app, actionName);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (NspireModalManager.consumeAction()) {
			return;
		}
		updateCurrentDocument();
		if (mWnd == null) {
			return;
		}
		// The publish view never reaches the chooser below; the drop listener's own image dialog
		// does the picking.
		if (mWnd.isPublishView()) {
			insertOnSheet(mWnd.getPublishViewPanel().getPagePanel());
			return;
		}
		TIFileChooser chooser = new TIFileChooser(mApp.getParentApp().getOpenSaveDirLocation(), 0,
				PlatformManagement.isMac());
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		chooser.setDialogTitle(MessageUtils.lookupMessage("action.insertImage.dialog.title"));
		chooser.setApproveButtonText(MessageUtils.lookupMessage("action.insertImage.dialog.approveText"));
		chooser.setApproveButtonToolTip(MessageUtils.lookupMessage("action.insertImage.dialog.approveTooltip"));
		chooser.setMultiSelectionEnabled(false);
		// Without the accept-all filter, only the image filters added below are offered.
		chooser.setAcceptAllFileFilterUsed(false);
		String[] images = imagesManager.getSupportedImages();
		// Each filter uses the pattern "*.ext" as its description and matches that one extension.
		for (int i = 0; i < images.length - 1; i++) {
			chooser.addFilter("*." + images[i], images[i]);
		}

		// Cancel or a chooser error ends the action with nothing loaded.
		if (chooser.showDialog(mApp.getMainFrame()) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		File file = chooser.getSelectedFile();
		// A missing selection, a bad format or an oversized file is dropped silently, with no
		// message.
		if (file != null && imagesManager.isValidFormat(file) && imagesManager.isValidSize(file)) {
			imagesManager.loadImage(file.getAbsolutePath());
		}
	}

	private void insertOnSheet(PagePanel pagePanel) {
		DrawPanelDropTargetListener drop = pagePanel.getDrawPanelDropTargetListener();
		DrawPanelPopupMenu menu = pagePanel.getReportPage().getDrawPanel().getDrawPanelPopUpMenu();
		// If the sheet's popup menu started the insert, its flag is cleared and the image goes to
		// the menu's last location on that report page.
		if (menu != null && menu.isInsertOriginator()) {
			menu.setInsertOriginator(false);
			drop.setDropPage(pagePanel.getReportPage().getPageNumber());
			drop.setDropPoint(new Point(menu.getLastLocation()));
		} else {
			PublishViewUtilities.DrawPanelPosition middle = PublishViewUtilities.translateToDrawPanelDisplacement(pagePanel
					.getPointAtMiddleOfPage());
			// The middle of the visible page is clamped to real pages and y to 0 or more: with 3
			// pages, page 0 becomes 1, page 5 becomes 3, and y -12 becomes 0.
			drop.setDropPage(Math.max(1, Math.min(middle.pageNumber, pagePanel.getReportPages().size())));
			drop.setDropPoint(new Point(middle.x, Math.max(0, middle.y)));
		}
		// The drop is marked accepted only while the image dialog is shown, then the listener goes
		// back to not accepted with no drop point.
		drop.setDropAccepted(true);
		drop.showImageDialog(drop.getDropPoint());
		drop.setDropAccepted(false);
		drop.setDropPoint(null);
	}
}
