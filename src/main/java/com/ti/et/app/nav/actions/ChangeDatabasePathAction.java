/*
 * Shows a modal dialog for picking where the database lives, and saves the choice as the
 * "database.path" application property. The dialog is built on the first actionPerformed and
 * reused after that. previousPath holds the last committed path and is read by cancel, the
 * checkbox listener and OK. The path shown starts as the decoded stored path, or as the default
 * directory when none is stored. OK stores the encoded path, or an empty string for the default.
 * It then shows a warning and a second dialog that lets the user quit the application now or
 * later.
 */
package com.ti.et.app.nav.actions;

import com.ti.eps.nav.integration.NavCompLocator;
import com.ti.eps.nav.integration.NavOneHomeFactory;
import com.ti.et.app.actions.controller.MasterBaseAbstractAction;
import com.ti.et.app.nav.NavigatorBaseAbstractAction;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.IApplication;
import com.ti.et.phoenix.utils.EscapeDialog;
import com.ti.et.phoenix.utils.MessageUtils;
import com.ti.et.phoenix.utils.PlatformManagement;
import com.ti.et.platformManagement.implementation.PlatformManagementFactory;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.util.logging.Level;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;
import javax.swing.filechooser.FileFilter;

public class ChangeDatabasePathAction extends NavigatorBaseAbstractAction
{
	private static final long serialVersionUID = 1L;

	/**
	 * Read-only; it changes only through Browse, the checkbox, or cancel, and OK commits whatever
	 * it shows.
	 */
	JTextField dbPathTextField = new JTextField();
	JPanel panel = new JPanel();
	JPanel southPanel = new JPanel();
	JPanel southPanelRight = new JPanel();
	JPanel southPanelLeft =  new JPanel();
	JPanel rightPanel = new JPanel();
	JButton cancelButton;
	JButton okButton;
	JButton browseButton;
	JLabel dbInfo = new JLabel(MessageUtils.lookupMessage("action.changeDatabaseLocation.label"));
	static final Dimension PAD_DIMENSION = new Dimension(40, 10);
	IApplication mApp;
	/**
	 * Null until the first actionPerformed, so it doubles as the flag for lazy construction in
	 * initGUI.
	 */
	JDialog changeDbPathDialog = null;
	private String defaultPath;
	private JCheckBox checkDefaultPath = new JCheckBox(
			MessageUtils.lookupMessage("action.changeDatabaseLocation.defaultDbPath.text"));
	/**
	 * The last committed path; cancel and unchecking the default box both restore the field to it,
	 * and OK replaces it.
	 */
	private String previousPath = null;
	private IResourceManagement resourceMgr;
	/**
	 * The quit-now-or-later dialog, created anew on each OK; the button listeners in
	 * createButtonPanel read this field when they fire.
	 */
	private EscapeDialog mDialog;

	public ChangeDatabasePathAction(IResourceManagement mgr, String key, IApplication app)
	{
		super(mgr, key);
		mApp = app;
		resourceMgr = mgr;
	}

	/**
	 * Runs once, because actionPerformed calls it only while changeDbPathDialog is still null.
	 */
	private void initGUI()
	{
		String tmp;
		String encodedPath = null;
		String decodedPath = null;
		
		encodedPath = NavCompLocator.getInstance().
			getPropertyManager().getApplicationProps().getProperty("database.path");
		
		okButton = new JButton(new OkButtonAction(resourceMgr));
		cancelButton = new JButton(new CancelButtonAction(resourceMgr));
		browseButton = new JButton(new BrowseButtonAction(resourceMgr));
		nameButton(okButton);
		nameButton(cancelButton);
		nameButton(browseButton);
		
		defaultPath = NavOneHomeFactory.getInstance().
				getDBDirFromDefault().getAbsolutePath();
		
		// If the property is missing or fails to decode, decodedPath stays null and the branch
		// below falls back to the default directory.
		if(null != encodedPath)
		{
			try
			{
			decodedPath = NavOneHomeFactory.getInstance().
				getAppUtils().getDecodedUTF8(encodedPath);
			}
			catch(Exception e)
			{
				LOG.log(Level.SEVERE, "Error: " + e.getMessage(), e);
			}
		}

		checkDefaultPath.setSelected(false);

		if(null == previousPath)
		{
			// For example, a missing or empty stored path gives previousPath = defaultPath, with
			// the box checked and Browse disabled.
			if (null != decodedPath && !decodedPath.equals(""))
			{
				previousPath = decodedPath;
			}
			else
			{
				previousPath = defaultPath;
				checkDefaultPath.setSelected(true);
				browseButton.setEnabled(false);
			}
		}
		
		checkDefaultPath.setName(MessageUtils.
			lookupMessage("action.changeDatabaseLocation.defaultDbPath.name"));
		changeDbPathDialog = new JDialog(mApp.getMainFrame());
		changeDbPathDialog.getContentPane().add(panel);
		changeDbPathDialog.setModal(true);
		changeDbPathDialog.setName(MessageUtils.
				lookupMessage("action.changeDatabaseLocation.dialog.name"));
		
	
		final JLayeredPane layeredPane = 
		changeDbPathDialog.getLayeredPane();
		// Binding Escape on the layered pane with WHEN_IN_FOCUSED_WINDOW lets it fire whichever
		// child has focus; it reverts the same way Cancel does.
		layeredPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).
									put(KeyStroke.getKeyStroke
									(KeyEvent.VK_ESCAPE, 0), "close-it");
		layeredPane.getActionMap().put("close-it", new AbstractAction()
		{
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				cancel();
			}
		});
		panel.setLayout(new BorderLayout());
		dbPathTextField.setPreferredSize(new Dimension(400, 25));
		dbPathTextField.setText(previousPath);

		dbPathTextField.setEditable(false);
		dbPathTextField.setName(MessageUtils.
				lookupMessage("action.changeDatabaseLocation.pathTextField.name"));

		panel.add(southPanel, BorderLayout.SOUTH);
		panel.add(rightPanel, BorderLayout.EAST);
		panel.add(dbInfo);
		rightPanel.add(dbPathTextField);
		rightPanel.add(browseButton);	
		
		southPanel.setLayout(new BorderLayout());
		southPanel.add(southPanelRight,BorderLayout.EAST);
		southPanel.add(southPanelLeft, BorderLayout.WEST);
		// Only the order of OK and Cancel differs: Cancel comes first on Mac, OK first elsewhere;
		// the checkbox sits on the left in both.
		if (PlatformManagementFactory.isMac())
		{
			southPanelLeft.add(checkDefaultPath);
			southPanelRight.add(cancelButton);
			southPanelRight.add(okButton);
		}
		else
		{
			southPanelLeft.add(checkDefaultPath);
			southPanelRight.add(okButton);
			southPanelRight.add(cancelButton);
		}

		changeDbPathDialog.setTitle(MessageUtils.
				lookupMessage("action.changeDatabaseLocation.title.text"));
		changeDbPathDialog.setSize(670,110);
		changeDbPathDialog.setResizable(false);
		changeDbPathDialog.pack();
		changeDbPathDialog.setLocationRelativeTo(mApp.getMainFrame());
		tmp = NavOneHomeFactory.getInstance().
				getDataStoreDirectory();
		// When the current data store directory is the default one, the dialog shows the default
		// and checks the box, whatever the stored property says.
		if(tmp.equals(defaultPath))
		{
			browseButton.setEnabled(false);
			checkDefaultPath.setSelected(true);
			dbPathTextField.setText(defaultPath);
		}
		
		// Closing from the title bar also goes through cancel, so the field and checkbox revert
		// instead of keeping uncommitted edits.
		changeDbPathDialog.addWindowListener(new WindowListener()
		{
			@Override
			public void windowOpened(WindowEvent arg0)
			{
			}

			@Override
			public void windowClosing(WindowEvent arg0)
			{
				cancel();
			}

			@Override
			public void windowClosed(WindowEvent arg0)
			{
			}

			@Override
			public void windowIconified(WindowEvent arg0)
			{
			}

			@Override
			public void windowDeiconified(WindowEvent arg0)
			{
			}

			@Override
			public void windowActivated(WindowEvent arg0)
			{
			}

			@Override
			public void windowDeactivated(WindowEvent arg0)
			{
			}
		});
		
		checkDefaultPath.addItemListener(new ItemListener()
		{
			// Unchecking restores previousPath rather than any earlier browsed value, so an
			// uncommitted Browse choice is lost when the box is toggled.
			public void itemStateChanged(ItemEvent itemEvent)
			{
				int state = itemEvent.getStateChange();
				if (state == ItemEvent.SELECTED) 
				{
					browseButton.setEnabled(false);
					dbPathTextField.setText(defaultPath);
				}
				else 
				{
					browseButton.setEnabled(true);
					dbPathTextField.setText(previousPath);
				}
			}
		  });	
	}
			
	/**
	 * Names the button from the "ObjectName" value of its action, so each button needs an action
	 * that carries that value.
	 */
	private void nameButton(JButton tmp)
	{
		String name;
		name = (String)(tmp.getAction().
					getValue("ObjectName"));
		tmp.setName(name);
	}
		
	/**
	 * Calling setSelected fires the item listener only when the state actually changes, and that
	 * listener also sets the text and Browse's enablement. The result matches previousPath either
	 * way.
	 */
	public void cancel() 
	{
		dbPathTextField.setText(previousPath);
		// previousPath is non-null here because initGUI sets it before the dialog can first be
		// shown.
		if(previousPath.equals(defaultPath))
		{
			checkDefaultPath.setSelected(true);
		}
		else
		{
			checkDefaultPath.setSelected(false);
		}		
		changeDbPathDialog.dispose();
	}
	
	@Override
	public void actionPerformed(ActionEvent arg0)
	{
		if(null == changeDbPathDialog)
		{
			initGUI();
		}
		changeDbPathDialog.setVisible(true);
	}

	private class OkButtonAction extends MasterBaseAbstractAction
	{
		
			
		private static final long serialVersionUID = -4828895812008596760L;

		public OkButtonAction(IResourceManagement resMgr)
		{
			super(resMgr, "action.changeDatabaseLocation.button.OK");
		}

		/**
		 * For example, with the box unchecked and "/data/db" typed, the encoded form of "/data/db"
		 * is stored. With the box checked, or with text equal to defaultPath, "" is stored, and
		 * initGUI treats "" as the default.
		 */
		@Override
		public void actionPerformed(ActionEvent e)
		{
			String sb = dbPathTextField.getText();
			String encodePath = "";
				
			if(!checkDefaultPath.isSelected() && !sb.equals(defaultPath))
			{
				encodePath = NavOneHomeFactory.getInstance().
						getAppUtils().getEncodedUTF8(sb);
			}
				
			NavCompLocator.getInstance().
					getPropertyManager().getApplicationProps().put("database.path", encodePath);
				
			JOptionPane.showMessageDialog(mApp.getMainFrame(), MessageUtils.
					lookupMessage("action.changeDatabaseLocation.warning.text"), 
					MessageUtils.lookupMessage("action.changeDatabaseLocation.title.text"), JOptionPane.WARNING_MESSAGE);
			
			// Hidden rather than disposed, so the next actionPerformed reuses it without
			// rebuilding.
			changeDbPathDialog.setVisible(false);
						
			// mDialog must be assigned before addComponentsToLocalePane, because createButtonPanel
			// dereferences it to set the default button.
			mDialog = new EscapeDialog(Application.getINSTANCE().getMainFrame(), true);
			mDialog.setTitle(MessageUtils.lookupMessage("changeDatabasePathAction.title"));
			mDialog.setName("LocaleDialog");
			addComponentsToLocalePane(mDialog.getContentPane());
			mDialog.setSize(mDialog.getPreferredSize());
			mDialog.setResizable(false);
			mDialog.pack();
			mDialog.setLocationRelativeTo(mDialog.getParent());
			mDialog.setVisible(true);
			// Recorded only after the follow-up dialog is shown, as the path that later cancels
			// and uncheckings revert to.
			previousPath = sb;
		}
	}
	
	private class BrowseButtonAction extends MasterBaseAbstractAction
	{

		private static final long serialVersionUID = 5624706302091034282L;

		public BrowseButtonAction(IResourceManagement resMgr)
		{
			super(resMgr, "action.changeDatabaseLocation.button.Browse");
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			JFileChooser fc = null;
			
			// The chooser opens at the current field path when there is one, and at its own
			// default directory otherwise.
			if(dbPathTextField.getText().isEmpty())
			{
				fc = new JFileChooser();
			}
			else
			{
				fc = new JFileChooser(dbPathTextField.getText());
			}
			
			// Clearing the chooser's file list selection keeps any entry from being preselected.
			// The list may not be found, so null is checked.
			JList list = (JList) findJList( fc );
			
			fc.setMultiSelectionEnabled(false);
			fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			if (null != list)
			{
				list.clearSelection();				
			}
			fc.setAcceptAllFileFilterUsed(false);
			fc.addChoosableFileFilter(new FolderFilter());
			// The main dialog is hidden while the chooser is open and shown again after any
			// outcome; anything but approval leaves the field unchanged.
			changeDbPathDialog.setVisible(false);
			
			int returnVal = fc.showOpenDialog(null);
			switch (returnVal)
			{
			case JFileChooser.APPROVE_OPTION:
				File file = fc.getSelectedFile();
				dbPathTextField.setText(file.getAbsolutePath());
				break;

			default:
				break;
			}
			changeDbPathDialog.setVisible(true);
		}
	}
	
	class FolderFilter extends FileFilter 
	{
		/**
		 * Accepts only directories, and rejects null, which matches the DIRECTORIES_ONLY mode set
		 * on the chooser.
		 */
		public boolean accept(File f)
		{
			boolean result = false;
			if ( null != f ) 
			{
				if ( f.isDirectory() )
				{
					result = true;
				}
			}
			return result;
		}
		public String getDescription() 
		{
			return "FOLDER";
		}

	}

	private class CancelButtonAction extends MasterBaseAbstractAction
	{

		private static final long serialVersionUID = -900530273263260429L;

		public CancelButtonAction(IResourceManagement resMgr)
		{
			super(resMgr, "action.changeDatabaseLocation.button.Cancel");
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			cancel();
		}
	}
	
	/**
	 * A depth-first search that returns the first component whose class is exactly JList, so
	 * subclasses of JList are skipped. It returns null if there is none.
	 */
	private Component findJList( Component parent )
	{
		if ( parent.getClass() == JList.class )
		{
			return parent;
		}

		if ( parent instanceof Container ) 
		{
			Component[] children = ( (Container) parent )
					.getComponents();

			for ( int i = 0; i < children.length; i++ )
			{
				Component result = findJList( children[ i ] );

				if ( result != null )
				{
					return result;
				}
			}
		}
		return null;
	}
	
	
	@Override
	public void updateEnableState()
	{
	   	// The action is enabled only while isEmptyProps reports true, and disabled otherwise.
	   	if (NavOneHomeFactory.getInstance().isEmptyProps())
		{
	        setEnabled(true);			
		}
		else
		{
	        setEnabled(false);						
		}
	}
	
	/**
	 * Quit now disposes mDialog and closes the application; quit later only hides mDialog. Quit
	 * later is the default button, and on platforms other than Mac it also asks for focus.
	 */
	public JPanel createButtonPanel()
	{
        JPanel buttonPane = new JPanel();
        buttonPane.setLayout(new BoxLayout(buttonPane, BoxLayout.X_AXIS));
        buttonPane.setBorder(new EmptyBorder(10, 10, 10, 10));

        Dimension buttonSize = new Dimension(100, 26);
        Dimension vgap       = new Dimension(4,   4);
        Dimension heightPad  = new Dimension(10,  2 * vgap.height);
        Dimension totalSize  = new Dimension(heightPad.width,
        									 buttonSize.height + heightPad.width * vgap.height);
        buttonPane.setPreferredSize(totalSize);
        buttonPane.setMinimumSize(totalSize);

        buttonPane.add(Box.createHorizontalGlue());

        //
        // Create the buttons.
        //

        JButton quitNowButton = new JButton(MessageUtils.lookupMessage("changeLocaleDialog.quitAppNow"));
        quitNowButton.setName("QuitNowPB");

        quitNowButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
        		mDialog.dispose();
        		Application.getINSTANCE().closeApp();
        	}
        });

        JButton quitLaterButton = new JButton(MessageUtils.lookupMessage("changeLocaleDialog.quitAppLater"));
        quitLaterButton.setName("QuitLaterPB");

        quitLaterButton.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent e) {
        		mDialog.setVisible(false);
            }
        });

        // Fixed 4-pixel fillers sit before, between and after the two buttons, with horizontal
        // glue pushing the group to the right.
        Dimension btwnDim = new Dimension(vgap.width, 0);
        buttonPane.add(new Box.Filler(btwnDim, btwnDim, btwnDim));
        buttonPane.add(quitNowButton);
        buttonPane.add(new Box.Filler(btwnDim, btwnDim, btwnDim));
        buttonPane.add(quitLaterButton);
        buttonPane.add(new Box.Filler(btwnDim, btwnDim, btwnDim));

        if (!PlatformManagement.isMac()) {
        	quitLaterButton.requestFocusInWindow();
        }

        mDialog.getRootPane().setDefaultButton(quitLaterButton);

        return buttonPane;
	}

	/**
	 * Places the message at the top and the buttons at the bottom. The rigid area goes in the
	 * center when the container uses a BorderLayout, as a JDialog content pane does by default.
	 */
	public void addComponentsToLocalePane(Container container)
	{
		JPanel mainPane = createMainPanel();
		JPanel buttonPane = createButtonPanel();

		container.add(mainPane, BorderLayout.NORTH);
		container.add(buttonPane, BorderLayout.SOUTH);
		container.add(Box.createRigidArea(PAD_DIMENSION));
	}

	/**
	 * A single row: the description label spanning two grid columns, anchored left.
	 */
	private JPanel createMainPanel() {
		JPanel rtnPanel = new JPanel();

		JLabel infoLabel = new JLabel(MessageUtils.lookupMessage("changeDatabasePathAction.desc"));

		rtnPanel.setBorder(new EmptyBorder(10, 55, 0, 20));
		rtnPanel.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		Insets firstRowInsets = new Insets(4,10,4,4);
		Insets nextRowInsets = new Insets(15,10,0,4);

		c.anchor = GridBagConstraints.WEST;
		c.insets = firstRowInsets;
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 2;

		rtnPanel.add(infoLabel, c);

		c.gridy++;
		c.gridwidth = 1;
		c.insets = nextRowInsets;

		return rtnPanel;
	}
}
