/*
 * Builds the modal start-up dialogs that report on the connected handhelds' OS and let the user
 * act on that report. The three-argument constructor shows either a warning with an update button
 * or an up-to-date notice, chosen by the boolean it receives. The two-argument constructor shows a
 * confirmation asking whether to cancel the update process. Both paths set the dialog attributes,
 * fill the title and text panes through setPanelTexts, size the dialog from the start-up screen's
 * width and the panels' heights, and then add the icon. Choosing update collects the newest
 * compatible OS file for each supported extension through DeviceOSUtils and hands them to the
 * Transfer Tool.
 */
package com.ti.et.phoenix.app.controller.version;

import com.ti.et.app.nav.NavigatorApplication;
import com.ti.et.nm.integration.WizardAdapter;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.utils.GenericUpdatesDialog;
import com.ti.et.phoenix.utils.MessageUtils;
import com.ti.et.resourceManagement.exports.IResourceManagement;
import com.ti.et.transferTool.implementation.TransferToolLauncher;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle;

public class StartUpDialogs extends GenericUpdatesDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Chooses between the warning layout and the up-to-date layout. Only the three-argument
	 * constructor sets it, so it stays false for the closing dialog.
	 */
	private boolean mAreInstalledDevicesOSTooLow;

	private JFrame parentFrame;

	/**
	 * Major.minor software version, which is inserted into the warning text.
	 */
	private String version;

	private IResourceManagement resourceManagement;

	private StartUpScreen startUpScreen;

	/**
	 * Creation of a dialog with usual start up messages and buttons
	 * 
	 * @param startUpScreen
	 *            - Start up screen to make the dialog modal
	 * @param resourceManagement
	 *            - Provides resources to the dialog
	 * @param mAreInstalledDevicesOSTooLow
	 *            - Value to determine the messages to be shown
	 */
	public StartUpDialogs(StartUpScreen startUpScreen, IResourceManagement resourceManagement, 
			boolean mAreInstalledDevicesOSTooLow) {
		super(startUpScreen.getParentFrame());
		this.parentFrame = startUpScreen.getParentFrame();
		this.resourceManagement = resourceManagement;
		this.startUpScreen = startUpScreen;
		// version must be set before the dialog is built, because createDialog formats it into the
		// warning message.
		version = VersionUtils.getSoftwareMajorMinorVersion();
		this.mAreInstalledDevicesOSTooLow = mAreInstalledDevicesOSTooLow;
		// Runs last because it reads mAreInstalledDevicesOSTooLow, version and startUpScreen.
		// Calling it before these assignments would read the default false flag and a null
		// startUpScreen.
		createDialog();
	}

	/**
	 * Creation of a dialog with special start up messages and buttons
	 * 
	 * @param startUpScreen
	 *            - Start up screen to make the dialog modal
	 * @param resourceManagement
	 *            - Provides resources to the dialog
	 */
	public StartUpDialogs(StartUpScreen startUpScreen, IResourceManagement resourceManagement) {
		super(startUpScreen.getParentFrame());
		this.parentFrame = startUpScreen.getParentFrame();
		this.resourceManagement = resourceManagement;
		this.startUpScreen = startUpScreen;
		version = VersionUtils.getSoftwareMajorMinorVersion();
		// Builds the cancel-confirmation layout, which never reads the OS flag.
		createClosingDialog();
	}

	/**
	 * Sets dialog attributes
	 */
	private void initDialogAttributes() {
		this.setResizable(false);
		this.setIconImage(null);
		// DOCUMENT_MODAL blocks input only to the windows that share this dialog's top-level owner
		// while it is open, not to every window of the application.
		this.setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);
	}

	/**
	 * Creates the dialog telling whether the OS of the connected devices needs
	 * an update or is already up to date
	 */
	private void createDialog() {
		initDialogAttributes();
		JTextPane panelTitle = new JTextPane();
		panelTitle.setEditable(false);
		panelTitle.setFocusable(false);
		panelTitle.setBackground(Color.white);
		panelTitle.setFont(new Font("Lucida Grande", Font.BOLD, 16));
		JTextPane panelText = new JTextPane();
		panelText.setEditable(false);
		panelText.setFocusable(false);
		panelText.setBackground(Color.white);
		panelText.setFont(new Font("Lucida Grande", Font.PLAIN, 12));
		// Images
		JLabel appIcon;
		// Shows a yellow exclamation icon for an outdated OS and a green check icon otherwise.
		if (mAreInstalledDevicesOSTooLow) {
			appIcon = new JLabel(resourceManagement.createImageIcon("alertexclamationyellow.png"));
		} else {
			appIcon = new JLabel(resourceManagement.createImageIcon("alertcheckmarkgreen.png"));
		}
		appIcon.setBackground(Color.white);
		appIcon.setOpaque(true);
		// The empty border of 10 top, 10 left, 50 bottom and 2 right keeps the icon away from the
		// dialog edges. The preferred width then adds 25 pixels to the bordered size.
		appIcon.setBorder(BorderFactory.createEmptyBorder(10, 10, 50, 2));
		appIcon.setPreferredSize(new Dimension(
				(int) appIcon.getPreferredSize().getWidth() + 25,
				(int) appIcon.getPreferredSize().getHeight()));
		getFirstButton().setText(resourceManagement.lookupMessage("app.startUpWarningDialog.updateButton"));
		getFirstButton().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				// The dialog is disposed first, so it is closed before the Transfer Tool is
				// launched from the same click.
				StartUpDialogs.this.dispose();
				sendFilesToTT();
			}
		});
		getSecondButton().setText(resourceManagement.lookupMessage("common.button.text.Close"));
		getSecondButton().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				StartUpDialogs.this.dispose();
			}
		});
		//Text on labels
		if (mAreInstalledDevicesOSTooLow) {
			this.setTitle(resourceManagement.lookupMessage("app.startUpWarningDialog.windowTitle"));
			panelTitle.setText("\n" + resourceManagement.lookupMessage("app.startUpWarningDialog.panelTitle"));
			panelText.setText(MessageUtils.formatMessage(
					"app.startUpWarningDialog.panelText", version) + "\n");
			// The panel texts are laid out first, so the main panel's preferred height includes
			// them when it is measured on the next line.
			setPanelTexts(panelTitle, panelText);
			int mainPanelHeight = (int) getMainPanel().getPreferredSize()
					.getHeight();
			int buttonsPanelHeight = (int) getButtonsPanel()
					.getPreferredSize().getHeight();
			// The width follows the start-up screen. The height is the main panel plus the buttons
			// panel plus 50 pixels, for example 120 + 40 + 50 = 210.
			this.setPreferredSize(new Dimension(
					(int) startUpScreen.getPreferredSize().getWidth(),
					mainPanelHeight + buttonsPanelHeight + 50));
			doubleButtonDialog();
		} else {
			this.setTitle(resourceManagement.lookupMessage("app.startUpUpdatedDialog.windowTitle"));
			panelTitle.setText("\n" + resourceManagement.lookupMessage("app.startUpUpdatedDialog.panelTitle"));
			panelText.setText(resourceManagement.lookupMessage("app.startUpUpdatedDialog.panelText") + "\n");
			setPanelTexts(panelTitle, panelText);
			int mainPanelHeight = (int) getMainPanel().getPreferredSize().getHeight();
			int buttonsPanelHeight = (int) getButtonsPanel().getPreferredSize().getHeight();
			this.setPreferredSize(new Dimension(
					(int) startUpScreen.getPreferredSize().getWidth(),
					mainPanelHeight + buttonsPanelHeight + 50));
			// The warning layout calls doubleButtonDialog, while this up-to-date layout calls
			// singleButtonDialog.
			singleButtonDialog();
		}
		this.add(appIcon, BorderLayout.BEFORE_LINE_BEGINS);
	}

	/**
	 * Creates the dialog to confirm the cancellation of the update process
	 */
	private void createClosingDialog() {
		initDialogAttributes();
		JTextPane panelTitle = new JTextPane();
		panelTitle.setEditable(false);
		panelTitle.setFocusable(false);
		panelTitle.setBackground(Color.white);
		panelTitle.setFont(new Font("Lucida Grande", Font.BOLD, 16));
		JTextPane panelText = new JTextPane();
		panelText.setEditable(false);
		panelText.setFocusable(false);
		panelText.setBackground(Color.white);
		panelText.setFont(new Font("Lucida Grande", Font.PLAIN, 12));
		// Images
		JLabel appIcon;
		appIcon = new JLabel(resourceManagement.createImageIcon("alertexclamationred.png"));
		appIcon.setBackground(Color.white);
		appIcon.setOpaque(true);
		appIcon.setBorder(BorderFactory.createEmptyBorder(10, 10, 50, 2));
		appIcon.setPreferredSize(new Dimension(
				(int) appIcon.getPreferredSize().getWidth() + 25, 
				(int) appIcon.getPreferredSize().getHeight()));
		getFirstButton().setText(resourceManagement.lookupMessage("app.startUpCancelDialog.continueUpdateButton"));
		getFirstButton().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				// Continuing only closes this confirmation, and the start-up screen stays visible.
				StartUpDialogs.this.dispose();
			}
		});
		getSecondButton().setText(resourceManagement.lookupMessage("app.startUpCancelDialog.cancelUpdateButton"));
		getSecondButton().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				StartUpDialogs.this.dispose();
				// Cancelling hides the start-up screen and turns access point detection back on
				// through the "nav" delegate. The cast assumes that delegate is a
				// NavigatorApplication.
				startUpScreen.setVisible(false);
				NavigatorApplication nav = (NavigatorApplication) Application.getINSTANCE()
																	.getAppDelegateManager()
																	.getDelegate("nav");
				nav.activateAccessPointDetection(true);
			}
		});
		// Text on labels
		this.setTitle(resourceManagement.lookupMessage("app.startUpCancelDialog.windowTitle"));
		panelTitle.setText("\n" + resourceManagement.lookupMessage("app.startUpCancelDialog.panelTitle"));
		panelText.setText(resourceManagement.lookupMessage("app.startUpCancelDialog.panelText") + "\n");
		setPanelTexts(panelTitle, panelText);
		int mainPanelHeight = (int) getMainPanel().getPreferredSize().getHeight();
		int buttonsPanelHeight = (int) getButtonsPanel().getPreferredSize().getHeight();
		this.setPreferredSize(new Dimension((int) startUpScreen.getPreferredSize().getWidth(), 
										mainPanelHeight + buttonsPanelHeight + 80));
		doubleButtonDialog();
		this.add(appIcon, BorderLayout.BEFORE_LINE_BEGINS);
	}
	
	/**
	 * Set the text panels of the dialog
	 * @param panelTitle a JTextPane containing the dialog title
	 * @param panelText a JTextPane containing the dialog information
	 */
	private void setPanelTexts(JTextPane panelTitle, JTextPane panelText) {
		GroupLayout layoutPanel = new GroupLayout(this.getMainPanel());
		this.getMainPanel().setLayout(layoutPanel);
		layoutPanel.setAutoCreateContainerGaps(true);
		// Wraps the existing border with 20 pixels of right padding, so the text does not run to
		// the edge.
		panelText.setBorder(BorderFactory.createCompoundBorder(
							panelText.getBorder(), BorderFactory.createEmptyBorder(0, 0, 0, 20)));
		// Both panes share one column and may stretch up to Short.MAX_VALUE wide, so they fill the
		// dialog width.
		layoutPanel.setHorizontalGroup(layoutPanel.createParallelGroup()
												.addComponent(panelTitle, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.addComponent(panelText, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		// Places the title above the text, with a 20 to 40 pixel gap between them and a 30 to 40
		// pixel gap below the text.
		layoutPanel.setVerticalGroup(layoutPanel.createSequentialGroup()
												.addComponent(panelTitle)
												.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 20, 40)
												.addComponent(panelText)
												.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 30, 40)
												);
	}
	
	/**
	 * Sends the downloaded OS files to Transfer Tool
	 */
	private void sendFilesToTT() {
		// Raw list holding a single DeviceOSUpdateCriteria, which is passed as the launch
		// criteria.
		ArrayList criterias = new ArrayList();
		criterias.add(new DeviceOSUpdateCriteria());
		// The cast holds because getMostRecentAll builds an ArrayList. The list holds at most one
		// file per supported extension: the newest compatible one in the updates downloads folder.
		ArrayList<File> os = (ArrayList<File>) DeviceOSUtils.getInstance().getMostRecentAll();
		// When no compatible files are found, nothing is launched and the wizard flag is left
		// unset, so clicking update only closes the dialog.
		if (os != null && !os.isEmpty()) {
			TransferToolLauncher.launchTransferToolInstallOsMode(parentFrame, os, criterias);
			// Set only after a launch, to tell the setup wizard to skip the slide that identifies
			// the handheld OS version.
			NavigatorApplication.addSetupWizardValue(WizardAdapter.SKIP_IDENTIFY_HH_OS_VERSION_SLIDE, true);
		}
	}
	
	public StartUpDialogs getStartUpDialog() {
		return this;
	}

	/**
	 * Gives the focus to the first button when the dialog is shown
	 */
	@Override
	public void setVisible(boolean b) {
		if(b){
			// Focus is requested on the first button before the superclass makes the dialog
			// visible. Hiding the dialog skips the request.
			getFirstButton().requestFocus();
		}
		super.setVisible(b);
	}

}
