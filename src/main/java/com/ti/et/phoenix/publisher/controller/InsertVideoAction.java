/*
 * Lets the user pick an .flv or .mp4 file and places it as a video on a PublishView page.
 * isInsertVideoEnabled allows this only for a PublishView document whose focus is not in a
 * CardViewer. On each action, the file chooser is built once and then reused, and it is pointed at
 * the remembered video folder or else the platform videos folder. An approved file becomes a
 * PublishViewVideo, which is placed through PublishViewUtilities, given its problem number and
 * passed to PublishViewWrapper. The folder of each accepted video is saved as a user property so
 * that the next insertion starts there.
 */
package com.ti.et.phoenix.publisher.controller;

import com.sun.jna.Platform;
import com.ti.et.nspirews.actions.controller.NspireAbstractAction;
import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.document.view.CardViewer;
import com.ti.et.phoenix.jni.PublishViewWrapper;
import com.ti.et.phoenix.publisher.model.InsertPublishViewVideoObject;
import com.ti.et.phoenix.publisher.utils.PublishViewUtilities;
import com.ti.et.phoenix.publisher.view.DrawPanel;
import com.ti.et.phoenix.publisher.view.PagePanel;
import com.ti.et.phoenix.publisher.view.PublishViewComponent;
import com.ti.et.phoenix.publisher.view.PublishViewPage;
import com.ti.et.phoenix.publisher.view.PublishViewVideo;
import com.ti.et.phoenix.utils.CustomFileFilter;
import com.ti.et.phoenix.utils.MessageUtils;
import com.ti.et.phoenix.utils.PlatformManagement;
import com.ti.et.phoenix.utils.TIFileChooser;
import com.ti.et.userPropertyManagement.implementation.IUserPropertyManagement;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Class that implements the behavior of the "Insert Video" menu action. The
 * Insert menu item is enabled only when the current document is a PublishView
 * document and the focus is not in a CardViewer.
 */
public class InsertVideoAction extends NspireAbstractAction {

	private static final long serialVersionUID = 1L;

	private static final Logger LOG = Logger.getLogger(InsertVideoAction.class.getName());

	/**
	 * Built on the first actionPerformed and kept afterwards, so titles and filters are set up
	 * only once.
	 */
	private TIFileChooser chooser;

	/**
	 * Constructor.
	 * 
	 * @param app  Application scope.
	 * @param actionName  action Name.
	 */
	public InsertVideoAction(ADocumentApplication app, String actionName) {
		super(app, actionName);
	}

	/**
	 * Returns true only when both conditions hold: for example, a PublishView document with focus
	 * inside a CardViewer gives false.
	 */
	public boolean isInsertVideoEnabled() {
		if ( ! (PublishViewUtilities.isCurrentDocPublishView()
				&& !(mApp.getFocusManager().getCurrentFocusedComponent() instanceof CardViewer))) {
			return false;
		}
		else {
			return true;
		}
	}
	
	/**
	 * Starts in the application's open/save directory, but actionPerformed sets the directory
	 * again before each showing.
	 */
	private void createChooser() {
		// Video chooser
		chooser = new TIFileChooser(mApp.getParentApp().getOpenSaveDirLocation(),
				0, PlatformManagement.isMac());

		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		chooser.setDialogTitle(MessageUtils.lookupMessage("action.insertVideo.dialog.title"));
		chooser.setApproveButtonText(MessageUtils.lookupMessage("action.insertVideo.dialog.approveText"));
		chooser.setApproveButtonToolTip(MessageUtils.lookupMessage("action.insertVideo.dialog.approveTooltip"));
		chooser.setMultiSelectionEnabled(false);
		// With the accept-all filter off, only the video filters added by initFilters are offered.
		chooser.setAcceptAllFileFilterUsed(false);
		initFilters();
	}

	public void actionPerformed(ActionEvent e) {
		
		// Must run before setParentDir and showDialog, which both use the chooser.
		if (chooser == null) {
			createChooser();
		}

		if (PublishViewUtilities.isCurrentDocPublishView()) {
			
			PagePanel pagePanel = mWnd.getPublishViewPanel().getPagePanel();
			IUserPropertyManagement userPropertyManagement = Application.getINSTANCE().getApp().getUserPropertyManager();
			String lastFolderLocation = userPropertyManagement.getUserProperty("publishView.video.lastFolder");
			
			// With no remembered folder, as on first use, the platform videos folder is used.
			if (lastFolderLocation == null) {
				lastFolderLocation = PlatformManagement.getVideosFolder();
			}
			
			chooser.setParentDir(lastFolderLocation);
			
			boolean showDialogResult = (showDialog() == JFileChooser.APPROVE_OPTION);

			if (showDialogResult) {
				File file = chooser.getSelectedFile();
				// The name is checked again after the dialog; an unsupported name shows a message
				// and inserts nothing.
				if (PublishViewVideo.isVideo( file.getName() )) {
					// Only accepted videos update the remembered folder, so a rejected file leaves
					// the starting folder unchanged.
					userPropertyManagement.setUserProperty("publishView.video.lastFolder", chooser.getSelectedDirectory());
					
					PublishViewVideo video = null;
					try {
						// Uses the panel's temp directory; an IOException is logged, and the null
						// check below then returns without inserting.
						video = new PublishViewVideo(file, mWnd.getPublishViewPanel().getPublisherViewTempDir());
					} catch (IOException ioe) {
						LOG.severe("error creating video.\n" + ioe);
					}
					PublishViewComponent pvc = null;

					if (video == null) {
						return;
					}
					
					// The returned info gives the target sheet, point, problem number and whether
					// a sheet was added.
					PublishViewUtilities.ReturnInfo retInfo = PublishViewUtilities.insertionFromNoContext(video);
					video.setBackground(Color.BLACK);
					video.setLayout(new BorderLayout());
					// The visual component fills the video panel, with the black background around
					// it.
					video.add(video.getVisualComponent(), BorderLayout.CENTER);
					// Sheet numbers start at 1 and the page list starts at 0, so sheet 1 maps to
					// index 0.
					PublishViewPage page = pagePanel.getReportPages().get(retInfo.getReturnSheet()-1);
					DrawPanel drawPanel = page.getDrawPanel();
					// Lays out the newly added component before its z-order and size are read
					// below.
					drawPanel.getLayeredPane().revalidate();
					
					// Set problem number.
					if (video != null) {

						// The z-order of the video's parent in the layered pane, which is passed
						// on with the insertion details.
						int zJustAdded = drawPanel.getLayeredPane().getComponentZOrder(video.getParent());
						if (video.getParent() instanceof PublishViewComponent) {
							pvc = (PublishViewComponent) video.getParent();
							pvc.setProblemNumber(retInfo.getReturnProblemToInsert());	
						}
						
						URL url = video.getUrlPlayer();
						
						// Passes problem, sheet, point, size, z-order, index in page, player URL
						// and the sheet-added flag to the JNI wrapper.
						PublishViewWrapper.AddPVSimpleGenericAction(new InsertPublishViewVideoObject(
								retInfo.getReturnProblemToInsert(),
								retInfo.getReturnSheet(),
								retInfo.getReturnPoint(),
								video.getSize(), 
								zJustAdded,
								pvc.getIndexInPage(),
								url,
								retInfo.isSheetAdded()));
					}
					
					PublishViewUtilities.activateProblemForPublishView();
					
				} else {
					JOptionPane.showMessageDialog(
							mApp.getMainFrame(), 
							MessageUtils.lookupMessage("insertVideodialog.notSupportedVideo"));
				}
			}
		}
	}

	private int showDialog() {
			return chooser.showDialog(Application.getINSTANCE().getMainFrame());

	}


	private void initFilters() {
		// On non-Mac systems the combined filter becomes the selected one; on Mac it is only added
		// next to the single-extension filters.
		chooser.addFilter("*.flv", "flv");
		chooser.addFilter("*.mp4", "mp4");

		if (!Platform.isMac()) {
			chooser.getJFileChooser().setFileFilter(new CustomFileFilter(PublishViewVideo.VIDEOS_DSC, ".flv", ".mp4"));
		}
		else {
			chooser.addFilter(PublishViewVideo.VIDEOS_DSC, ".flv", ".mp4");
		}
	}

}
