package com.ti.et.phoenix.gui;

import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.ProductConfig;
import com.ti.et.phoenix.jni.ApplWrapper;
import com.ti.et.phoenix.utils.EscapeDialog;
import com.ti.et.phoenix.utils.GuiUtils;
import com.ti.et.phoenix.utils.MessageUtils;
import com.ti.et.utils.upgrade.util.LinksConstants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

/**
 * <p>
 * The AboutDialog class provides the content for the "About" dialog.
 * <p>
 */
public class AboutDialog extends EscapeDialog {
	private static final long serialVersionUID = -7407821410914727980L;
	private static final Logger LOG = Logger.getLogger(AboutDialog.class
			.getName());

	private Application mApp;

	private JScrollPane copyrightScrollPane;
	private JPanel linkPanel;
	private JPanel foregroundPanel;
	private JLabel backgroundLabel;
	private JLabel versionLabel;
	private JLabel appNameLabel;
	private JPanel privacyPolicyLinkPanel;

	private JButton okBtn;

	private JPanel expirationPanel;
	private JPanel licensePanel;

	/**
	 * Regex for the literal marker "@[en]@". The brackets are escaped because replaceAll treats
	 * its first argument as a pattern.
	 */
	private static final String DEBUG_STRING_PREFIX_REGEX = "@\\[en\\]@";

	public AboutDialog(Application app) {
		super(app.getMainFrame(), true);
		mApp = app;

		init();
	}

	/**
	 * Components must exist before pack so pack can size the window to them. Positioning comes
	 * last because setLocationRelativeTo uses the packed size.
	 */
	protected void init() {
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setName(MessageUtils.lookupMessage("about.name"));

		initComponents();

		setResizable(false);
		pack();
		setLocationOnScreen();
	}

	/**
	 * Centers the dialog over the main frame. Once shown, it re-centers on the screen if its
	 * bottom or right edge passes the screen size. Example: top at 700 plus height 500 gives 1200,
	 * which exceeds a 1080-pixel-high screen, so setLocationRelativeTo(null) moves it.
	 */
	private void setLocationOnScreen() {
		this.setLocationRelativeTo(mApp.getMainFrame());
		this.addComponentListener(new java.awt.event.ComponentAdapter() {
			public final void componentShown(java.awt.event.ComponentEvent e) {
				double currentYScreenPosition = getLocationOnScreen().getY()
						+ getHeight();
				double currentXScreenPosition = getLocationOnScreen().getX()
						+ getWidth();

				Dimension scrnSize = Toolkit.getDefaultToolkit()
						.getScreenSize();
				if (currentYScreenPosition > scrnSize.getHeight()
						|| currentXScreenPosition > scrnSize.getWidth()) {
					setLocationRelativeTo(null);
				}
			}
		});
	}

	/**
	 * Builds HTML with the app title in bold. When license checking is on and the license is not
	 * paid, the trial text follows on a second line; when checking is off, "DEV BUILD" follows
	 * instead.
	 */
	private String getAppNameText() {
		String appTitle = ProductConfig.getAppTitle();
		String label = "<html><b><center>" + appTitle;
		if (ApplWrapper.isLicenseCheckEnabled()) {
			if (Application.getINSTANCE().license().isPaidVersion() == false) {
				label += "<br>"
						+ MessageUtils.lookupMessage("app.versionType.trial");
			}
		} else {
			label += "<br>DEV BUILD";
		}
		label += "</b><center></html>";

		return label;
	}

	private String getCopyright() {
		String copyRightText = null;

		copyRightText = MessageUtils.lookupMessage("about.copyright");
		if (mApp.license().isSafenet()) {

			// Calculate copyright position to add safenet label string into
			// existing copyright array string.
			String strline = null;
			int htmlKeyPosition = copyRightText.lastIndexOf("</div>");
			String strTemp = copyRightText.substring(0, htmlKeyPosition);
			strTemp = strTemp
					+ MessageUtils.lookupMessage("about.copyright.safenet");
			strline = copyRightText.substring(htmlKeyPosition, copyRightText
					.length());
			copyRightText = strTemp + strline;
		}

		if (Application.isDebug()) {
			copyRightText = copyRightText.replaceAll(
					DEBUG_STRING_PREFIX_REGEX, "");

		}

		return copyRightText;
	}

	/**
	 * Appends the application version to the "about.build" prefix and wraps the result in
	 * centered, bold, black HTML.
	 */
	protected String getBuildInfo() {
		String text = MessageUtils.lookupMessage("about.build");
		text += Application.getApplicationVersion();

		text = "<html><center><font size=4><b><font color=black>" + text
				+ "</b></font></center></html>";

		if (Application.isDebug()) {
			text = text.replaceAll(DEBUG_STRING_PREFIX_REGEX, "");

		}

		return text;
	}

	private String getExpiryInfo() {
		return mApp.license().getLicenseInfo();
	}

	private String getLicenseNumber() {
		return mApp.license().getLicenseNumber();
	}

	/**
	 * The OK button is created first and becomes the root pane's default button. foregroundPanel
	 * uses no layout manager, so every setBounds below sets an absolute pixel position inside it.
	 */
	private void initComponents() {
		JPanel buttonSetPanel = createButtonSetPanel();
		foregroundPanel = new JPanel();
		appNameLabel = createAppNameLabel();
		copyrightScrollPane = createCopyrightEditorPane();
		backgroundLabel = createBackgroundComponent();
		versionLabel = createVersionBuildLabel();
		linkPanel = createLinkLabelPanel();
		privacyPolicyLinkPanel = createLinkLabelPanelPrivatePolicy();
		expirationPanel = new JPanel();
		licensePanel = new JPanel();

		getContentPane().setLayout(new GridBagLayout());
		mySetOpaque(foregroundPanel, false);

		foregroundPanel.setRequestFocusEnabled(false);
		foregroundPanel.setLayout(null);

		versionLabel.setHorizontalAlignment(SwingConstants.CENTER);

		foregroundPanel.add(versionLabel);
		versionLabel.setBounds(10, 140, 480, 16);

		foregroundPanel.add(appNameLabel);
		appNameLabel.setBounds(10, 67, 477, 70);

		foregroundPanel.add(copyrightScrollPane);

		int copyrightTop = 230;
		if (Application.isDebug()) {
			copyrightTop += 10;
		}
		copyrightScrollPane.setBounds(20, copyrightTop, 470, 209);
		licensePanel.setBounds(10, 160, 480, 20);
		expirationPanel.setBounds(10, 180, 480, 20);

		licensePanel.setOpaque(false);
		licensePanel.setLayout(new BorderLayout());
		licensePanel.add(createLicenseEditorPane());
		foregroundPanel.add(licensePanel);

		expirationPanel.setOpaque(false);
		expirationPanel.setLayout(new BorderLayout());
		expirationPanel.add(createExpirationEditorPane());
		foregroundPanel.add(expirationPanel);
		foregroundPanel.add(linkPanel);
		linkPanel.setBounds(13, 10, 480, 25);

		GridBagConstraints gridBagConstraints;
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		// The foreground panel and the background label share grid cell (0,0). The foreground is
		// added first, so it has the lower child index and is painted above the image.
		add(foregroundPanel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		getContentPane().add(backgroundLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		// No gridx or gridy is set, so GridBagLayout places the separator relative to the
		// components added before it.
		add(new JSeparator(JSeparator.HORIZONTAL), gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		// The privacy link and the button panel both use row 2. The link is anchored to the
		// south-west corner, while the button panel spans the row and fills it.
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
		((GridBagLayout) getContentPane().getLayout()).setConstraints(
				privacyPolicyLinkPanel, gridBagConstraints);
		add(privacyPolicyLinkPanel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		add(buttonSetPanel, gridBagConstraints);
	}

	/**
	 * Creates the label showing the app name
	 */
	private JLabel createAppNameLabel() {
		String labelName = getAppNameText();

		JLabel appNameLabel = new JLabel("");
		appNameLabel.setText(labelName);
		appNameLabel.setName("AppNameLabel"); // NOI18N
		// Keeps the label's current font style and sets the size to 18 points.
		appNameLabel.setFont(appNameLabel.getFont().deriveFont(
				appNameLabel.getFont().getStyle(), (float) 18));
		appNameLabel.setForeground(SystemColor.black);
		appNameLabel.setHorizontalAlignment(SwingConstants.CENTER);
		appNameLabel.setHorizontalTextPosition(SwingConstants.CENTER);
		mySetOpaque(appNameLabel, false);

		return appNameLabel;
	}

	/**
	 * Creates the label showing the version number.
	 */
	private JLabel createVersionBuildLabel() {
		JLabel buildLabel = new JLabel();
		mySetOpaque(buildLabel, false);
		buildLabel.setForeground(SystemColor.black);

		String labelText = getBuildInfo();
		buildLabel.setText(labelText);
		// The built HTML is logged only at FINEST.
		LOG.log(Level.FINEST, "Build Editor" + labelText);

		return buildLabel;
	}

	/**
	 * Creates the editor pane showing the license number.
	 */
	private JEditorPane createLicenseEditorPane() {
		JEditorPane licenseEditor = new JEditorPane();

		licenseEditor.setContentType("text/html"); // NOI18N

		String strLicenseNumber = getLicenseNumber();

		// A null license number leaves the pane empty but still added to the layout.
		if (strLicenseNumber != null) {
			LOG.log(Level.FINEST, "License editor:" + strLicenseNumber);
			licenseEditor.setText(strLicenseNumber);
		}
		licenseEditor.setEditable(false);

		mySetOpaque(licenseEditor, false);

		return licenseEditor;
	}

	/**
	 * Creates the editor pane showing the license information.
	 */
	private JEditorPane createExpirationEditorPane() {
		JEditorPane expirationEditor = new JEditorPane();

		expirationEditor.setContentType("text/html"); // NOI18N
		String strExpiryInfo = getExpiryInfo();

		if (strExpiryInfo != null) {
			LOG.log(Level.FINEST, "Expiration Editor: " + strExpiryInfo);
			expirationEditor.setText(strExpiryInfo);
		}
		expirationEditor.setEditable(false);

		mySetOpaque(expirationEditor, false);
		return expirationEditor;
	}

	/**
	 * Creates the TI for Education label.
	 */
	private JPanel createLinkLabelPanel() {
		JPanel linkPanel;

		// The prefix and suffix labels are white and sit on either side of the clickable label. A
		// click asks doURLBrowserLaunch for the localized link.
		String linkPrefixText = MessageUtils
				.lookupMessage("about.link.prefix.text");
		String linkSuffixText = MessageUtils
				.lookupMessage("about.link.sufix.text");
		String linkText = MessageUtils.lookupMessage("about.link.text");
		final String linkURL = MessageUtils.lookupMessage("about.link.url");

		if (Application.isDebug()) {
			linkPrefixText = linkPrefixText.replaceAll(
					DEBUG_STRING_PREFIX_REGEX, "");
			linkSuffixText = linkSuffixText.replaceAll(
					DEBUG_STRING_PREFIX_REGEX, "");
			linkText = linkText.replaceAll(DEBUG_STRING_PREFIX_REGEX, "");
		}

		JLabel mylinkLabel = new JLabel("Link");

		mylinkLabel.setHorizontalAlignment(SwingConstants.CENTER);
		mylinkLabel.setVerticalAlignment(SwingConstants.CENTER);
		mylinkLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		mylinkLabel.setText(linkText);
		mylinkLabel.addMouseListener(new MouseAdapter() {

			@Override
			public final void mouseReleased(MouseEvent e) {
				LOG.log(Level.INFO, "About Link Clicked");
				if (!doURLBrowserLaunch(linkURL, true)) {
					// The launcher request for browser launch has returned unsuccessfully.
					LOG.log(Level.FINEST, "doURLBrowserLaunch failed!");
				}

			}

		});

		// A new JPanel uses FlowLayout, which lays the three labels out left to right in add
		// order; FlowLayout does not use the constraints object.
		linkPanel = new JPanel();
		mySetOpaque(linkPanel, false);
		GridBagConstraints constrains = new GridBagConstraints();
		constrains.gridx = 0;
		constrains.gridy = 0;
		constrains.anchor = GridBagConstraints.NORTH;

		constrains.gridy = 5;

		constrains.fill = GridBagConstraints.NONE;

		JLabel linkPrefixLabel = new JLabel(linkPrefixText);
		linkPrefixLabel.setForeground(Color.WHITE);

		JLabel linkSuffixLabel = new JLabel(linkSuffixText);
		linkSuffixLabel.setForeground(Color.WHITE);

		linkPanel.add(linkPrefixLabel);

		linkPanel.add(mylinkLabel, constrains);
		linkPanel.add(linkSuffixLabel);

		return linkPanel;
	}

	/**
	 * Creates the Private Policy Link label.
	 */
	private JPanel createLinkLabelPanelPrivatePolicy() {
		JPanel linkPanel;

		String linkText = MessageUtils.lookupMessage("privacy.link.text");
		final String linkURL = MessageUtils.lookupMessage("privacy.link.url");

		// The anchor has an empty href, so it only styles the text; the mouse listener below opens
		// linkURL as it is, without localization.
		StringBuffer linkTextMod = new StringBuffer();
		linkTextMod.append("<html><center><font size=3>");
		linkTextMod.append("<A href=" + "\"\"" + ">");
		linkTextMod.append(linkText);
		linkTextMod.append("</A>");
		linkTextMod.append("</font>");
		linkTextMod.append("</center></html>");
		if (Application.isDebug()) {
			linkText = linkText.replaceAll(DEBUG_STRING_PREFIX_REGEX, "");
		}

		JLabel mylinkLabel = new JLabel("PivacyPolicyLink");

		mylinkLabel.setHorizontalAlignment(SwingConstants.LEFT);
		mylinkLabel.setVerticalAlignment(SwingConstants.CENTER);
		mylinkLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		mylinkLabel.setText(linkTextMod.toString());
		mylinkLabel.addMouseListener(new MouseAdapter() {

			@Override
			public final void mouseReleased(MouseEvent e) {
				LOG.log(Level.INFO, "Privacy policy link Clicked");
				if (!doURLBrowserLaunch(linkURL, false)) {
					// The launcher request for browser launch has returned unsuccessfully.
					LOG.log(Level.FINEST, "doURLBrowserLaunch failed!");
				}

			}

		});

		linkPanel = new JPanel();
		mySetOpaque(linkPanel, false);
		GridBagConstraints constrains = new GridBagConstraints();
		constrains.gridx = 0;
		constrains.gridy = 0;
		constrains.anchor = GridBagConstraints.LAST_LINE_START;

		constrains.fill = GridBagConstraints.NONE;

		linkPanel.add(mylinkLabel, constrains);

		return linkPanel;
	}

	/**
	 * Creates the button set.
	 */
	private JPanel createButtonSetPanel() {
		okBtn = createOkButton();

		JPanel buttonSetPanel = new JPanel();
		mySetOpaque(buttonSetPanel, false);
		GridBagConstraints constrains = new GridBagConstraints();
		constrains.gridx = 0;
		constrains.gridy = 0;
		constrains.anchor = GridBagConstraints.CENTER;
		constrains.fill = GridBagConstraints.NONE;
		// Fixes the OK button's preferred size at 97 by 22 pixels.
		okBtn.setPreferredSize(new Dimension(97, 22));
		buttonSetPanel.add(okBtn, constrains);

		return buttonSetPanel;
	}

	/**
	 * Returns true once the browser launch call returns. Any exception shows the error dialog for
	 * "guiUtils.launchDefaultBrowser", is logged at FINEST, and gives false. When
	 * isLocalizeRequest is true, the URL first goes through getLocalizedLinkConstant.
	 */
	private boolean doURLBrowserLaunch(final String strConstant,
			final boolean isLocalizeRequest) {
		try {
			if (isLocalizeRequest) {
				// Get the request for Link Localization.

				GuiUtils.launchDefaultBrowser(getLocalizedLinkConstant(strConstant));
			} else {
				// Only pass the string constant as is.
				GuiUtils.launchDefaultBrowser(strConstant);
			}

			LOG.log(Level.FINEST, "Launched Browser!");
		} catch (Exception exception) {
			doErrorMsg("guiUtils.launchDefaultBrowser");
			
			LOG.log(Level.FINEST, "actionPerformed Exception:", exception);
			// Something unexpected happened. The launcher request for browser
			// launch has returned unsuccessfully.
			return false;
		}

		
		return true;
	}

	/**
	 * Shows the message of the key, word-wrapped.
	 */
	private void doErrorMsg(String msgKey) {

		// A null key is replaced before the lookup. The message is word-wrapped and the title
		// comes from "app.error".
		if (msgKey == null) {
			msgKey = "";
		}

		JOptionPane.showMessageDialog(this, MessageUtils.wordWrap(MessageUtils.lookupMessage(msgKey)),
				MessageUtils.lookupMessage("app.error"),
				JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Returns LinksConstants.TI_EDUCATION_HOME when it is non-null and not blank. Otherwise, or if
	 * reading it throws, returns the given URL, with null turned into an empty string. Example: a
	 * blank constant and a given URL of X return X.
	 */
	private String getLocalizedLinkConstant(final String constantURL) {
		String returnStr = constantURL;

		if (returnStr == null) {
			returnStr = "";
		}

		String tempStr = null;

		try {
			tempStr = LinksConstants.TI_EDUCATION_HOME;
			// Check the return string
			if (tempStr == null || tempStr.equalsIgnoreCase("")) {
				LOG
						.log(Level.FINEST,
								"getLocalizedLinkConstant LinksConstants.TI_REGISTER_ALL_APPS returned null or blank!");
				// If we have null or empty string, fall back to the given
				// value
				tempStr = returnStr;
				LOG.log(Level.FINEST,
						"getLocalizedLinkConstant assigning default value:"
								+ returnStr);
			}
		} catch (Exception exception) {
			LOG
					.log(Level.FINEST, "getLocalizedLinkConstant Exception:",
							exception);
			// Catching the exception and falling back to the given value
			tempStr = returnStr;
			LOG.log(Level.FINEST,
					"getLocalizedLinkConstant assigning default value:"
							+ returnStr);
		}

		return tempStr;
	}

	/**
	 * Creates the scroll pane that allows the copyright text to be
	 * displayed.
	 */
	private JScrollPane createCopyrightEditorPane() {
		JEditorPane copyrightEditor = new JEditorPane();
		JScrollPane retScrollPane;

		copyrightEditor.setContentType("text/html");
		copyrightEditor.setEditable(false);
		LOG.log(Level.FINEST, "copyright editor pane:" + copyrightEditor);

		copyrightEditor.setText(getCopyright());
		copyrightEditor.setCaretPosition(0);
		mySetOpaque(copyrightEditor, false);
		retScrollPane = new JScrollPane(copyrightEditor);

		retScrollPane
				.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		mySetOpaque(retScrollPane, false);

		return retScrollPane;
	}

	/**
	 * Creates the OK button.
	 */
	private JButton createOkButton() {
		JButton okButton = new JButton();

		okButton.addActionListener(new OKActionListener());
		okButton.setText(MessageUtils.lookupMessage("about.ok"));
		// As the default button, the OK button also fires on Enter, which disposes the dialog.
		getRootPane().setDefaultButton(okButton);

		return okButton;
	}

	/**
	 * Creates the component for the background image.
	 */
	private JLabel createBackgroundComponent() {
		JLabel backgroundLabel = new JLabel();

		backgroundLabel.setIcon(GuiUtils.createImageIcon(MessageUtils
				.lookupMessage("about.background.image")));
		backgroundLabel.setBorder(null);

		return backgroundLabel;
	}

	/**
	 * Sets the Swing opaque flag and stores the same value under the "Synthetica.opaque" client
	 * property.
	 */
	private void mySetOpaque(JComponent comp, boolean isOpaque) {
		comp.setOpaque(isOpaque);
		comp.putClientProperty("Synthetica.opaque", isOpaque); // NOI18N
	}

	/**
	 * Handles the display and hiding of the dialog.
	 * 
	 * @param aFlag
	 *            <code>true</code> to display the dialog, <code>false</code> to
	 *            hide the dialog.
	 */
	@Override
	public void setVisible(boolean aFlag) {
		super.setVisible(aFlag);

		// Hiding always disposes the dialog, which releases its native window resources.
		if (!aFlag) {
			dispose();
		}
	}

	// ///////////////////////////////////////////////////
	// //
	// Action Listener
	// //
	// ///////////////////////////////////////////////////
	private class OKActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent event) {
			// Disposes the dialog instead of only hiding it.
			dispose();
		}
	}
}
