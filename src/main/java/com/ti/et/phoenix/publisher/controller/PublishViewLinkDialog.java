/*
 * A modal Swing dialog that lets the user add a hyperlink to text in a publish-view text pane, or
 * edit an existing one. It switches between three layouts (an initial panel, an absolute-path
 * panel and a relative-path panel) by tearing down its content and calling initComponents again;
 * initComponents reads currentDialog to pick the layout. The file chooser's selected file is
 * shared state that outlives each rebuild and is read by the absolute, relative and start-over
 * paths. OK, Cancel and Enter in either text field all reach actionPerformed, which hands the
 * event to a new PublishViewLinkAddressControl. The last absolute or relative choice is stored as
 * a user property, so a later in-folder file pick reopens the same kind of panel.
 */
package com.ti.et.phoenix.publisher.controller;

import com.jidesoft.swing.JideButton;
import com.ti.et.phoenix.utils.EscapeDialog;
import com.ti.et.phoenix.utils.PlatformManagement;
import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.publisher.utils.PublishViewUtilities;
import com.ti.et.phoenix.publisher.view.PublishViewTextPane;
import com.ti.et.phoenix.utils.GuiUtils;
import com.ti.et.phoenix.utils.MessageUtils;
import com.ti.et.phoenix.utils.TIFileChooser;
import com.ti.et.userPropertyManagement.implementation.IUserPropertyManagement;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.font.TextAttribute;
import java.io.File;
import java.net.URL;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.html.HTML;

/**
 * The PublishViewLinkDialog class is a Dialog that opens up to let the user do various actions relating to links on 
 * the Publish View Document
 */
public class PublishViewLinkDialog extends EscapeDialog implements ActionListener {
	private static final long serialVersionUID = 6581274565427517773L;

	private static final Logger LOGGER = Logger.getLogger(PublishViewLinkDialog.class.getName());

	/**
	 * Supplies the main frame used as owner, the user property manager and the resource manager
	 * for the hint icon.
	 */
	private ADocumentApplication mApp;
	
	private PublishViewTextPane pvTextPane;

	/**
	 * Replaced by a new instance on every action event, so it holds no state between events.
	 */
	private PublishViewLinkAddressControl pvHyperlinkAddressCtrl;

	/**
	 * nameField holds the visible link text and addressField the link target; both are recreated
	 * on every panel rebuild.
	 */
	private JTextField nameField, addressField;

	private JLabel nameLabel, addressLabel;

	private JButton launchFileBrowser, launchWebBrowser, okButton, cancelButton;

	private JLabel webBrowserLabel, fileBrowserLabel;
	
	/**
	 * Created once in the constructor and never rebuilt, so its selected file survives panel
	 * switches; the absolute, relative and start-over paths read getSelectedFile and rely on a
	 * file having been approved earlier.
	 */
	private TIFileChooser chooser;
	
	private JButton hintButton;
	
	/* These are for relative links. */
	private File parentDir;
	private JLabel relativeLabel;
	private JLabel changeToAbsoluteLabel;
	
	/* These are for absolute links. */
	private JLabel absoluteLabel;
	private JLabel changeToRelativeLabel;
	private JButton startOverButton;
	/**
	 * Values of currentDialog; ABSOLUTE_DIALOG and RELATIVE_DIALOG are also the values stored
	 * under the "publishView.linkDialog.lastFolder" user property.
	 */
	private static final int INITIAL_DIALOG = 0;
	private static final int ABSOLUTE_DIALOG = 1;
	private static final int RELATIVE_DIALOG = 2;
	
	/* This is to save whether the last dialog panel was the creation of the Absolute or Relative Dialog. */
	private int currentDialog = INITIAL_DIALOG;
	/**
	 * Values of returnedPanel; the start-over button sets RETURN_INITIAL_DIALOG so that the next
	 * rebuild refills the address field, and that rebuild resets it.
	 */
	private static final int ABSOLUTE_RELATIVE_DIALOG = 0;
	private static final int RETURN_INITIAL_DIALOG = 1;
	private int returnedPanel = ABSOLUTE_RELATIVE_DIALOG;
	private IUserPropertyManagement mUserPropertyManager;
	
	private JPanel componentsPanel;
	private JPanel buttonPanel;
	
	/**
	 * Separate dialog that explains relative and absolute links; while it is open, the modal flag
	 * is moved from this dialog to it and back again.
	 */
	private EscapeDialog hintDialog;
	private JPanel hintPanel;
	private JButton hintOkButton;
	private JLabel hintLabel;
	/**
	 * Offset from this dialog's location at build time and used to place the hint dialog.
	 */
	private Point dialogPosition;
	
	/* This file path will signify a parent file / directory for hyperlinks. */
	public static final String PARENT_DIRECTORY = "..";
	
	/**
	 * Values for choise; both show methods reset choise to CANCELLED before the modal dialog
	 * opens, so a caller reading getChoise afterwards sees CANCELLED unless setChoise was called
	 * while it was open.
	 */
	public static final int ACCEPTED  = 0;
	public static final int CANCELLED = 1;
	
	private int choise;
	/**
	 * Path of the chosen file relative to the host document's folder, filled only when the
	 * relative panel is built.
	 */
	private String relativeFile;
	/**
	 * True after showEditLinkDialog and false after showAddLinkDialog; read through isEditDialog.
	 */
	private boolean isEdit;
	/**
	 * Constructor for this class Initializes everything
	 * @param mApp a Reference to the documentApplication (Phoenix)
	 */
	public PublishViewLinkDialog(final ADocumentApplication mApp) {
		// The main frame is the owner, so the dialog stays tied to it.
		super(mApp.getMainFrame());
		this.mApp = mApp;
		
		// Because the dialog is modal, setVisible(true) in the show methods blocks until it is
		// hidden.
		setModal(true);
		mUserPropertyManager = mApp.getUserPropertyManager();

		// The chooser must exist before any panel build, because the listeners and the later
		// panels read it.
		initFileBrowser();

		// Closing the window rebuilds the initial panel with an empty name, so the next showing
		// starts fresh rather than on the absolute or relative panel.
		super.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(final WindowEvent e) {
				cleanAndCallNextDialog(INITIAL_DIALOG, "");
			}
		});
		
		// Builds the initial panel; currentDialog is still INITIAL_DIALOG here.
		initComponents("");
		
	}

	/**
	 * Initializes the components of the dialog
	 * @param nameText Tex to display on the dialog
	 */
	private void initComponents(String nameText) {
		setResizable(false);
		Object usedToMakePlatformSpecificIcons = null;
		// Every rebuild creates fresh components and overwrites these fields, so listeners and
		// text are attached to the new instances only.
		componentsPanel = new javax.swing.JPanel();
		nameLabel = new javax.swing.JLabel();
		nameField = new javax.swing.JTextField();
		addressLabel = new javax.swing.JLabel();
		addressField = new javax.swing.JTextField();
		buttonPanel = new javax.swing.JPanel();
		startOverButton = new javax.swing.JButton();
		okButton = new javax.swing.JButton();
		cancelButton = new javax.swing.JButton();
		absoluteLabel = new javax.swing.JLabel(MessageUtils.lookupMessage("publishView.absoluteLinkDialog.absoluteLabel.desc"));
		relativeLabel = new javax.swing.JLabel(MessageUtils.lookupMessage("publishView.relativeLinkDialog.relativeLabel.desc"));		
		launchFileBrowser = new javax.swing.JButton();
		launchFileBrowser.setIcon(GuiUtils.createImageIcon("linkComputer.png"));			
		fileBrowserLabel = new JLabel(MessageUtils.lookupMessage("publishView.linkDialog.fileBrowserButton.text"));
		launchWebBrowser = new javax.swing.JButton();
		launchWebBrowser.setIcon(GuiUtils.createImageIcon("linkWeb.png"));
		webBrowserLabel = new JLabel(MessageUtils.lookupMessage("publishView.linkDialog.webBrowserButton.text"));
		hintButton = new JideButton();
		hintDialog = new EscapeDialog(mApp.getMainFrame());
		hintOkButton = new javax.swing.JButton();
		dialogPosition = new Point();
		hintPanel = new JPanel();		
		
		hintLabel = new javax.swing.JLabel();
		
		/* This is for the hyperlink label and button label. */
		Map <TextAttribute, Object> attributes = new Hashtable <TextAttribute, Object> ();
		/* Put underlined attribute on link button. */
		attributes.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
		// Underlined font for the clickable change-to-relative and change-to-absolute labels.
		Font underlined = new Font(attributes);

		// A single GridLayout cell makes componentsPanel fill the whole content pane.
		getContentPane().setLayout(new GridLayout());

		/* This is for the text areas. */
		componentsPanel.setLayout(new GridBagLayout());

		nameLabel.setText(MessageUtils.lookupMessage("publishView.linkDialog.nameLabel.text"));
		GridBagConstraints linkDialogNameLabelGridBagConstraints = new GridBagConstraints();
		linkDialogNameLabelGridBagConstraints.anchor = GridBagConstraints.EAST;
		linkDialogNameLabelGridBagConstraints.insets = new Insets(14, 10, 7, 0);
		componentsPanel.add(nameLabel, linkDialogNameLabelGridBagConstraints);
	 
		
		// Fields are as wide as the file-browser button plus its label plus 7 px, which lines them
		// up with that row; for example, a 40 px button and a 150 px label give 197 x 22.
		int textFieldWidth = (int) (launchFileBrowser.getPreferredSize().getWidth()
				+ fileBrowserLabel.getPreferredSize().getWidth() + 7);
		addressField.setPreferredSize(new Dimension(textFieldWidth, 22));
		nameField.setPreferredSize(addressField.getPreferredSize());
		// Lets a rebuild keep the link name the user has already typed.
		nameField.setText(nameText);

		GridBagConstraints linkDialogNameFieldGridBagConstraints = new GridBagConstraints();
		linkDialogNameFieldGridBagConstraints.gridwidth = 3;
		linkDialogNameFieldGridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		linkDialogNameFieldGridBagConstraints.insets = new Insets(14, 10, 7, 14);
		componentsPanel.add(nameField, linkDialogNameFieldGridBagConstraints);
		nameField.addActionListener(this);

		addressLabel.setText(MessageUtils.lookupMessage("publishView.linkDialog.addressLabel.text"));
		GridBagConstraints linkDialogAddressLabelGridBagConstraints = new GridBagConstraints();
		linkDialogAddressLabelGridBagConstraints.gridy = 1;
		linkDialogAddressLabelGridBagConstraints.anchor = GridBagConstraints.EAST;
		linkDialogAddressLabelGridBagConstraints.insets = new Insets(0, 10, 11, 0);
		componentsPanel.add(addressLabel, linkDialogAddressLabelGridBagConstraints);

		// The address starts empty; the chosen-panel branches and the start-over block below set
		// it again where needed.
		addressField.setText(null);

		GridBagConstraints linkDialogAddressFieldGridBagConstraints = new GridBagConstraints();
		linkDialogAddressFieldGridBagConstraints.gridy = 1;
		linkDialogAddressFieldGridBagConstraints.gridwidth = 3;
		linkDialogAddressFieldGridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		linkDialogAddressFieldGridBagConstraints.insets = new Insets(0, 10, 11, 14);
		componentsPanel.add(addressField, linkDialogAddressFieldGridBagConstraints);
		addressField.addActionListener(this);
		
		hintButton.setPreferredSize(new Dimension(18, 18));
		hintButton.setIcon(mApp.getResourceManager().createImageIcon("info16.png"));
		hintButton.setToolTipText(MessageUtils.lookupMessage("publishView.linkDialog.hintButton.desc"));
		hintButton.setName(MessageUtils.lookupMessage("publishView.linkDialog.hintButton.name"));

		hintLabel.setText(MessageUtils.lookupMessage("publishView.linkDialog.relativeAbsoluteMessage.text"));
		hintDialog.setIconImage(null);

		// The hint dialog is sized from its label plus padding; a 300 x 60 label gives 345 x 145,
		// or 345 x 175 on Mac, where the extra height is 115.
		int hintDialogWidth = (int) (hintLabel.getPreferredSize().getWidth() + 45);
		int hintDialogHeight = (int) (hintLabel.getPreferredSize().getHeight() + 85);
		
		if (PlatformManagement.isMac()) {
			hintDialogWidth = (int) (hintLabel.getPreferredSize().getWidth() + 45);
			hintDialogHeight = (int) (hintLabel.getPreferredSize().getHeight() + 115);
		}
	
		hintDialog.setPreferredSize(new Dimension(hintDialogWidth, hintDialogHeight));
		hintDialog.setTitle("Relative and Absolute Hyperlinks");
		hintDialog.setResizable(false);
		
		// Uses this dialog's location at the time of the rebuild, 20 px right and 30 px up.
		dialogPosition.setLocation(getLocation().getX() + 20, getLocation().getY() - 30);
		hintDialog.setLocation(dialogPosition);
	
		hintOkButton.setText(MessageUtils.lookupMessage("publishView.linkDialog.okButton.text"));
		hintOkButton.setName(MessageUtils.lookupMessage("publishView.linkDialog.okButton.name"));
		// Reverses what the hint button does: it re-enables this dialog, closes the hint, hands
		// the modal flag back and returns focus to OK.
		hintOkButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				PublishViewLinkDialog.this.setEnabled(true);
				hintDialog.dispose();
				hintDialog.setModal(false);
				PublishViewLinkDialog.this.setModal(true);
				PublishViewLinkDialog.this.okButton.requestFocus();
			}
		});
		
		hintPanel.add(hintLabel);
		hintPanel.add(hintOkButton);
		
		hintDialog.pack();
		hintDialog.getContentPane().add(hintPanel);

		/* This is for the buttons. */
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		buttonPanel.setBorder(new EmptyBorder(0, 10, 0, 10));

		Dimension smallGap = new Dimension(7, 7);
		Dimension largeGap = new Dimension(21, 21);

		// Fixed preferred width of 400 px; the glue added next pushes the buttons to the right
		// edge.
		buttonPanel.setPreferredSize(new Dimension(400, 25));

		buttonPanel.add(Box.createHorizontalGlue());

		startOverButton.setText(MessageUtils.lookupMessage("publishView.linkDialog.returnButton.text"));
		startOverButton.setName(MessageUtils.lookupMessage("publishView.linkDialog.returnButton.name"));
		// Returns to the initial panel but keeps the typed name; returnedPanel makes the rebuild
		// restore the chosen file into the address field.
		startOverButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				returnedPanel = RETURN_INITIAL_DIALOG;
				cleanAndCallNextDialog(INITIAL_DIALOG, nameField.getText());
			
			}
		});
		
		/* The OK Button*/
		okButton.setText(MessageUtils.lookupMessage("publishView.linkDialog.okButton.text"));
		okButton.setName(MessageUtils.lookupMessage("publishView.linkDialog.okButton.name"));
		// OK and Cancel share actionPerformed with Enter in the text fields.
		okButton.addActionListener(this);

		/* The Cancel Button*/
		cancelButton.setText(MessageUtils.lookupMessage("publishView.linkDialog.cancelButton.text"));
		cancelButton.setName(MessageUtils.lookupMessage("publishView.linkDialog.cancelButton.name"));
		cancelButton.addActionListener(this);

		// The file-browser and web-browser rows appear only on the initial panel.
		if (currentDialog == INITIAL_DIALOG) {
			/*
			 * This is for the file browser. launchFileBrowser is the button
			 * launchFileLabel is the label which tells the user what the button
			 * is for.
			 */
			launchFileBrowser.setToolTipText(MessageUtils.lookupMessage("publishView.linkDialog.fileBrowserButton.desc"));
			launchFileBrowser.setName(MessageUtils.lookupMessage("publishView.linkDialog.fileBrowserButton.name"));
			launchFileBrowser.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent evt) {
					// A link needs a name first; with an empty name the chooser is not opened.
					if (nameField.getText().equals("")) {
						createMessageDialogs(MessageUtils.lookupMessage("publishView.linkDialog.invalidText"),
								MessageUtils.lookupMessage("publishView.linkDialog.errorMessageTitle.text"), JOptionPane.ERROR_MESSAGE);
					} else {
						
						// Hidden so that only the chooser is on screen while it is open.
						PublishViewLinkDialog.this.setVisible(false);
						int returnVal = chooser.showDialog(mApp.getMainFrame());
						
						/* This is to see if they selected a file or cancelled the dialog. */
						if (returnVal == JFileChooser.APPROVE_OPTION) {
							/* If our document has been saved. */		
							if (PublishViewUtilities.getDocumentForLinks().isSavedFile()) {
								// The chosen file's parent path is tested as a substring against
								// the host document's folder; for a document at C:\docs\a.tns, a
								// file at C:\docs\img\b.png opens the absolute or relative panel
								// (absolute when no choice is stored), while D:\x\b.png only fills
								// the address field.
								if (chooser.getSelectedFile().getParent().contains(
										getHostDocumentFolder(PublishViewUtilities.getDocumentForLinks().getFilePath()).toString())) {
									if (mUserPropertyManager.getInteger("publishView.linkDialog.lastFolder", ABSOLUTE_DIALOG) == ABSOLUTE_DIALOG) {
										cleanAndCallNextDialog(ABSOLUTE_DIALOG, nameField.getText());
									} else {
										cleanAndCallNextDialog(RELATIVE_DIALOG, nameField.getText());
									}
								} else {
									addressField.setText(chooser.getSelectedFile().toString());
								}
							} else {
								/* just to be redundant, if there's a selected file and the document hasn't been saved. */
								cleanAndCallNextDialog(ABSOLUTE_DIALOG, nameField.getText());	
							}
						}
					}
					
					// Reached on every path, including an empty name, a cancelled chooser or a
					// panel rebuild, so the dialog always reappears.
					PublishViewLinkDialog.this.setVisible(true);
				}
			});

			// The constraint variables are reused for the browser rows at grid rows 3 and 4.
			linkDialogNameLabelGridBagConstraints = new GridBagConstraints();
			linkDialogNameLabelGridBagConstraints.gridx = 1;
			linkDialogNameLabelGridBagConstraints.gridy = 3;
			linkDialogNameLabelGridBagConstraints.insets = new Insets(0, 10, 7, 5);
			componentsPanel.add(launchFileBrowser, linkDialogNameLabelGridBagConstraints);

			linkDialogNameFieldGridBagConstraints = new GridBagConstraints();
			linkDialogNameFieldGridBagConstraints.gridx = 2;
			linkDialogNameFieldGridBagConstraints.gridy = 3;
			linkDialogNameFieldGridBagConstraints.anchor = GridBagConstraints.WEST;
			linkDialogNameFieldGridBagConstraints.insets = new Insets(0, 5, 7, 5);
			linkDialogNameFieldGridBagConstraints.gridwidth = 2;
			linkDialogNameFieldGridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			componentsPanel.add(fileBrowserLabel, linkDialogNameFieldGridBagConstraints);

			/* This is for the web browser. */
			launchWebBrowser.setToolTipText(MessageUtils.lookupMessage("publishView.linkDialog.webBrowserButton.desc"));
			launchWebBrowser.setName(MessageUtils.lookupMessage("publishView.linkDialog.webBrowserButton.name"));
			launchWebBrowser.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent evt) {
					// Opens the URL looked up under "about.link.url" in the default browser; the
					// dialog's fields are not changed.
					GuiUtils.launchDefaultBrowser(MessageUtils.lookupMessage("about.link.url"));
				}
			});

			GridBagConstraints linkDialogOKButtonGridBagConstraints = new GridBagConstraints();
			linkDialogOKButtonGridBagConstraints.gridx = 1;
			linkDialogOKButtonGridBagConstraints.gridy = 4;
			linkDialogOKButtonGridBagConstraints.insets = new Insets(0, 10, 11, 5);
			componentsPanel.add(launchWebBrowser, linkDialogOKButtonGridBagConstraints);

			linkDialogNameFieldGridBagConstraints = new GridBagConstraints();
			linkDialogNameFieldGridBagConstraints.gridx = 2;
			linkDialogNameFieldGridBagConstraints.gridy = 4;
			linkDialogNameFieldGridBagConstraints.insets = new Insets(0, 5, 11, 5);
			linkDialogNameFieldGridBagConstraints.anchor = GridBagConstraints.WEST;
			linkDialogNameFieldGridBagConstraints.gridwidth = 2;
			linkDialogNameFieldGridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			componentsPanel.add(webBrowserLabel, linkDialogNameFieldGridBagConstraints);

		} else if (currentDialog == ABSOLUTE_DIALOG) {
			// The address shows the chosen file's full path; both fields are disabled, so on this
			// panel the user can only switch panel, start over, OK or cancel.
			addressField.setText(chooser.getSelectedFile().toString());
			addressField.setEnabled(false);
			nameField.setEnabled(false);

			/* These are for displaying the Absolute Path. */			
			GridBagConstraints absoluteLabelConstraints = new GridBagConstraints();
			absoluteLabelConstraints.gridx = 1;
			absoluteLabelConstraints.gridy = 3;
			absoluteLabelConstraints.insets = new Insets(6, 10, 5, 5);
			componentsPanel.add(absoluteLabel, absoluteLabelConstraints);
		
			GridBagConstraints hintLabelGridBag = new GridBagConstraints();
			hintLabelGridBag.gridx = 2;
			hintLabelGridBag.gridy = 3;
			hintLabelGridBag.anchor = GridBagConstraints.WEST;
			
			/* Lines the hint button up with the one on the relative panel. */
			if (absoluteLabel.getPreferredSize().getWidth() < relativeLabel.getPreferredSize().getWidth()) {
				hintLabelGridBag.insets = new Insets(6, (int) (relativeLabel.getPreferredSize().getWidth()
						- absoluteLabel.getPreferredSize().getWidth()), 5, 5);
			} else {
				hintLabelGridBag.insets = new Insets(6, 0, 5, 5);
			}
			
			componentsPanel.add(hintButton, hintLabelGridBag);

			/* When this is clicked, it will take you back to the Relative Dialog IF it's possible. */
			changeToRelativeLabel = new JLabel(MessageUtils.lookupMessage("publishView.absoluteLinkDialog.changeToRelativeLabel.text"));
			changeToRelativeLabel.setForeground(Color.BLUE);
			changeToRelativeLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
			changeToRelativeLabel.setFont(underlined);

			changeToRelativeLabel.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					// A relative path needs the host document's folder, so switching to relative
					// is allowed only once the document is saved.
					if (PublishViewUtilities.getDocumentForLinks().isSavedFile()) {
						cleanAndCallNextDialog(RELATIVE_DIALOG, nameField.getText());
					} else {
						createMessageDialogs(MessageUtils
								.lookupMessage("publishView.linkDialog.relativeAbsoluteDocNotSavedMessage.text"),
								MessageUtils.lookupMessage("publishView.linkDialog.notSavedMessageTitle.text"),
								JOptionPane.WARNING_MESSAGE);
					}
					}
			});

			GridBagConstraints changeToRelativeLabelConstraints = new GridBagConstraints();
			changeToRelativeLabelConstraints.gridx = 1;
			changeToRelativeLabelConstraints.gridy = 4;
			changeToRelativeLabelConstraints.anchor = GridBagConstraints.WEST;
			changeToRelativeLabelConstraints.insets = new Insets(10, 10, 25, 5);
			componentsPanel.add(changeToRelativeLabel, changeToRelativeLabelConstraints);
			/* These are for the buttons. */
			buttonPanel.add(startOverButton);
			// Remembers absolute as the last choice for the next in-folder file pick.
			mUserPropertyManager.setInteger("publishView.linkDialog.lastFolder", ABSOLUTE_DIALOG);
			// Deferred so the focus request runs after the rebuilt dialog is laid out and shown.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					okButton.requestFocusInWindow();
				}
			});
		}
		else if (currentDialog == RELATIVE_DIALOG) {
			// Requires a saved document path; both routes into this panel check isSavedFile first.
			parentDir = getHostDocumentFolder(PublishViewUtilities.getDocumentForLinks().getFilePath());
			File selectedFile = chooser.getSelectedFile();
			
			// URI relativize returns a forward-slash path below the folder; folder C:\docs and
			// file C:\docs\img\b.png give "img/b.png". If the file is not below the folder, the
			// file's own URI comes back and the path stays absolute.
			relativeFile = parentDir.toURI().relativize(selectedFile.toURI()).getPath();
		
			/* We'll replace all slashes with back slashes depending on Platform. */
			if (!PlatformManagement.isMac()) {
				// Off Mac, "img/b.png" becomes "img\b.png".
				relativeFile = relativeFile.replace("/", "\\");
			} 
			
			addressField.setText(relativeFile);
			addressField.setEnabled(false);
			nameField.setEnabled(false);

			GridBagConstraints relativePathGridBagConstraints = new GridBagConstraints();
			
			relativePathGridBagConstraints.gridx = 1;
			relativePathGridBagConstraints.gridy = 3;
			relativePathGridBagConstraints.insets = new Insets(6, 10, 5, 5);
			componentsPanel.add(relativeLabel, relativePathGridBagConstraints);
			
			/* This is so the hint button is on the right depending on the size. */
			GridBagConstraints hintButtonGridBag = new GridBagConstraints();
			hintButtonGridBag.gridx = 2;
			hintButtonGridBag.gridy = 3;
			hintButtonGridBag.anchor = GridBagConstraints.WEST;
			// Mirror of the absolute panel's inset, so the hint button sits in the same column on
			// both panels.
			if (absoluteLabel.getPreferredSize().getWidth() > relativeLabel.getPreferredSize().getWidth()) {
				hintButtonGridBag.insets = new Insets(6, (int) (absoluteLabel.getPreferredSize().getWidth()
						- relativeLabel.getPreferredSize().getWidth()), 5, 5);
			} else {
				hintButtonGridBag.insets = new Insets(6, 0, 5, 5);
			}
			

			componentsPanel.add(hintButton, hintButtonGridBag);

			/* This is for the Changing to Absolute path.*/
			changeToAbsoluteLabel = new JLabel(MessageUtils.lookupMessage("publishView.relativeLinkDialog.changeToAbsoluteLabel.text"));
			changeToAbsoluteLabel.setForeground(Color.BLUE);
			changeToAbsoluteLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
			changeToAbsoluteLabel.setFont(underlined);

			changeToAbsoluteLabel.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					// Switching back to absolute needs no saved-document check.
					cleanAndCallNextDialog(ABSOLUTE_DIALOG, nameField.getText());
				}
			});

			GridBagConstraints changeToAbsoluteLabelConstraints = new GridBagConstraints();
			changeToAbsoluteLabelConstraints.gridx = 1;
			changeToAbsoluteLabelConstraints.gridy = 4;
			changeToAbsoluteLabelConstraints.anchor = GridBagConstraints.WEST;
			changeToAbsoluteLabelConstraints.insets = new Insets(10, 10, 25, 5);
			componentsPanel.add(changeToAbsoluteLabel, changeToAbsoluteLabelConstraints);

			buttonPanel.add(startOverButton);
			// Remembers relative as the last choice for the next in-folder file pick.
			mUserPropertyManager.setInteger("publishView.linkDialog.lastFolder", RELATIVE_DIALOG);
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					okButton.requestFocusInWindow();
				}
			});
		}

		// Button row at grid row 5, spanning the three field columns.
		GridBagConstraints linkDialogButtonsGridBagConstraints = new GridBagConstraints();
		linkDialogButtonsGridBagConstraints.gridx = 1;
		linkDialogButtonsGridBagConstraints.gridy = 5;
		linkDialogButtonsGridBagConstraints.insets = new Insets(0, 10, 14, 3);
		linkDialogButtonsGridBagConstraints.anchor = GridBagConstraints.EAST;
		linkDialogButtonsGridBagConstraints.gridwidth = 3;
		linkDialogButtonsGridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		componentsPanel.add(buttonPanel, linkDialogButtonsGridBagConstraints);

		getContentPane().add(componentsPanel);

		if (returnedPanel == RETURN_INITIAL_DIALOG) {
			// Only after start-over: refills the chosen file's full path and selects all of it so
			// typing replaces it; resetting the flag limits this to one rebuild.
			addressField.setText(chooser.getSelectedFile().toString());
			addressField.setSelectionStart(0);
			addressField.setSelectionEnd(addressField.getText().length());
			returnedPanel = ABSOLUTE_RELATIVE_DIALOG;
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					addressField.requestFocusInWindow();
				}
			});
		}

		// Disables this dialog and moves the modal flag to the hint, so only the hint accepts
		// input until it closes.
		hintButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
	
				hintDialog.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
				PublishViewLinkDialog.this.setEnabled(false);
				hintDialog.setModal(true);
				PublishViewLinkDialog.this.setModal(false);
				hintDialog.setVisible(true);
			}
		});
		
		// Covers a hint closed other than by its OK button, such as Escape or the window close
		// box, by restoring the same state the OK button does.
		hintDialog.addWindowListener(new WindowAdapter() {
			@Override
			public void windowDeactivated(final WindowEvent e) {
		
				if (!hintDialog.isVisible()) {
					PublishViewLinkDialog.this.setEnabled(true);
					hintDialog.dispose();
					hintDialog.setModal(false);
					PublishViewLinkDialog.this.setModal(true);
					PublishViewLinkDialog.this.okButton.requestFocus();
				}
			}
		});
		
		// Button order follows the platform: Cancel then OK on Mac, OK then Cancel elsewhere.
		buttonPanel.add(Box.createRigidArea(largeGap));
		/* Creates the Button order depending on the Platform. */
		if (PlatformManagement.isMac()) {
			buttonPanel.add(cancelButton);
			buttonPanel.add(Box.createRigidArea(smallGap));
		}

		buttonPanel.add(okButton);

		if (!PlatformManagement.isMac()) {
			buttonPanel.add(Box.createRigidArea(smallGap));
			buttonPanel.add(cancelButton);
		}

		// Re-packs so the dialog fits whichever panel was just built.
		pack();
	}
	/**
	 * Cleans up the components and redraws the panel/dialog
	 * @param dialogKind type of dialog
	 * @param nameText text to display on the dialog
	 */
	public void cleanAndCallNextDialog(int dialogKind, String nameText) {
		// currentDialog must be set before initComponents, which branches on it; removing the old
		// panel also drops its components and their listeners.
		currentDialog = dialogKind;
		componentsPanel.removeAll();
		remove(componentsPanel);
		initComponents(nameText);
	}

	/**
	 * Creates the message dialog featuring the desired message, title, and
	 * type of message.
	 * 
	 * @param message
	 *            the message displayed in the dialog box.
	 * @param title
	 *            title placed on the dialog box
	 * @param messageType
	 *           type of message to be displayed
	 */
	public void createMessageDialogs(String message, String title, int messageType) {
		// Parented to this dialog so the message is centred over it and blocks it.
		JOptionPane.showMessageDialog(this, message, title, messageType);
	}
	
	/**
	 * The showAddLinkDialog function sets up the LinkDialog so that it can be
	 * used to add a link to text.
	 * 
	 * @param pvTextPane
	 *            the PublishViewTextPane that fired the last command.
	 */
	public void showAddLinkDialog(final PublishViewTextPane pvTextPane) {
		// Resets the result to CANCELLED so that only an explicit acceptance while open changes
		// it.
		setChoise (CANCELLED);
		isEdit = false;
		this.pvTextPane = pvTextPane;
		setTitle(MessageUtils.lookupMessage("publishView.linkDialog.title"));
		setLocationRelativeTo(this.pvTextPane);

		nameField.setEditable(true);
		// Prefills the name with the pane's selection; with no pane or no selection, the name
		// keeps whatever text it already holds.
		if (pvTextPane != null) {
			if (pvTextPane.getSelectedText() != null) {
				nameField.setText(pvTextPane.getSelectedText());
			}
		}		
		addressField.setText(null);
	
		// Queued before the blocking setVisible; the modal event loop runs it once the dialog is
		// showing.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				nameField.requestFocusInWindow();
			}
		});
		
		setVisible(true);
	}
	
	/**
	 * The showEditLinkDialog function sets up the LinkDialog so that a link on
	 * existing text can have its text, link, and/or hint edited.
	 * 
	 * @param elements
	 *            is the Vector of Elements where the cursor was located.
	 * @param pvTextPane
	 *            the PublishViewTextPane that fired the last command.
	 */
	public void showEditLinkDialog(final Vector<Element> elements, final PublishViewTextPane pvTextPane) {
		setChoise(CANCELLED);
		isEdit = true;
		this.pvTextPane = pvTextPane;
		// Link attributes are read from the first element only; an empty vector makes firstElement
		// throw here, outside the try.
		AttributeSet attr = elements.firstElement().getAttributes();
		/* The Absolute Path is also the tooltip. */
		String absoluteTooltip = (String) attr.getAttribute("absoluteToolTip");
		/* The Relative Path is important for setting the value of addressField correctly. */
		String relativePath = (String) attr.getAttribute("relativeOrAbsolutePath");
		
		try {
			// The link text spans from the first element's start to the last element's end, and
			// the pane selects that same range so the edited link can replace it.
			int fromIndex = elements.firstElement().getStartOffset();
			int toIndex = elements.lastElement().getEndOffset();
			String linkText = elements.firstElement().getDocument().getText(fromIndex, toIndex - fromIndex);
			this.pvTextPane.setSelectionStart(fromIndex);
			this.pvTextPane.setSelectionEnd(toIndex);
			nameField.setText(linkText);
                        
            String data = null;
			// Without a stored path marker, the href is read, keyed either by HTML.Attribute.HREF
			// or by its string form, and cast to URL.
			if (relativePath == null) {
				Object attrKey = attr.getAttribute(HTML.Attribute.HREF) != null ? HTML.Attribute.HREF
						: "javax.swing.text.html.HTML$Attribute.href";
                                
				data = ((URL) attr.getAttribute(attrKey)).toString();
				absoluteTooltip = data;
			} else {
				// "absolute" means the full path is kept in absoluteToolTip; any other value is a
				// relative path whose separators are turned to match the platform, for example
				// "img/b.png" to "img\b.png" off Mac.
				if ("absolute".equals(relativePath)){
					data = absoluteTooltip;
					absoluteTooltip = data;
				} else{
	
					if (PlatformManagement.isMac()) {
						data = relativePath.replace("\\", "/");
					} else {
						data = relativePath.replace("/", "\\");
					}
					absoluteTooltip = data;
				}
			}
			addressField.setText(data);

			setTitle(MessageUtils.lookupMessage("publishView.linkDialog.title"));
			setLocationRelativeTo(this.pvTextPane);
			setVisible(true);
				
		} catch (Exception e) {
			LOGGER.log(Level.FINE,e.getMessage(), e);
		}
	}

	/**
	 * initFileBrowser initializes and sets up the file browser portion of the
	 * link dialog.
	 * 
	 */
	private void initFileBrowser() {
		// Starts in the application's open and save folder and allows one file at a time, no
		// folders.
		chooser = new TIFileChooser(Application.getINSTANCE().getParentApp().getOpenSaveDirLocation(),
				JFileChooser.FILES_ONLY, PlatformManagement.isMac(),
				Application.getINSTANCE().getMainFrame());
		/* Set up the file chooser. */
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		chooser.setMultiSelectionEnabled(false);
		/* Set the title and approve button text. */
		chooser.setDialogTitle(MessageUtils.lookupMessage("publishView.linkAction.fileBrowser.title"));
		chooser.setApproveButtonText(MessageUtils.lookupMessage("publishView.linkAction.fileBrowser.approveText"));
		chooser.setApproveButtonToolTip(MessageUtils.lookupMessage("publishView.linkAction.fileBrowser.approveTooltip"));
	}

	public JTextField getaddressField() {
		return addressField;
	}

	public void setaddressField(JTextField addressField) {
		this.addressField = addressField;
	}

	public JTextField getNameField() {
		return nameField;
	}

	public void setNameField(JTextField nameField) {
		this.nameField = nameField;
	}

	/**
	 * ACCEPTED or CANCELLED, meaningful after the modal dialog returns.
	 */
	public int getChoise() {
		return choise;
	}

	public void setChoise(int choise) {
		this.choise = choise;
	}
	
	/**
	 * The getHostDocumentFolder function gets a reference to the directory
	 * containing the currently open file.
	 * 
	 * @return parentDirectory has the path of the current document stripped
	 *         away.
	 */
	private File getHostDocumentFolder(final String documentPath) {
		// Returns null for a null path and the containing folder otherwise, for example C:\docs
		// for C:\docs\a.tns; a path with no parent makes getParent return null, which File's
		// constructor rejects with NullPointerException.
		File parentDirectory = null;
		if (documentPath != null) {
			File hostDocument = new File(documentPath);
			parentDirectory = new File(hostDocument.getParent());
		}
		return parentDirectory;
	}

	public boolean isEditDialog() {
		return isEdit;
	}

	public JButton getCancelButton() {
		return cancelButton;
	}

	public JButton getOkButton() {
		return okButton;
	}
	
	/**
	 * Returns one of INITIAL_DIALOG, ABSOLUTE_DIALOG or RELATIVE_DIALOG for the panel currently
	 * built.
	 */
	public int getCurrentDialog() {
		return currentDialog;
	}
	
	public ADocumentApplication getDocApplication() {
		return mApp;
	}
	
	@Override
	public void actionPerformed(ActionEvent event) {
		// Built fresh for each event with the current pane and this dialog, then given the event
		// to validate.
		pvHyperlinkAddressCtrl = new PublishViewLinkAddressControl(pvTextPane, this);
		pvHyperlinkAddressCtrl.validateLink(event);
		
	}
}
