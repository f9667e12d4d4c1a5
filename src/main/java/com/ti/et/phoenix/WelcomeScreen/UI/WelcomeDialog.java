package com.ti.et.phoenix.WelcomeScreen.UI;

import com.ti.et.phoenix.utils.PlatformManagement;
import com.ti.et.phoenix.WelcomeScreen.Controller.WelcomeScreenDescriptions;
import com.ti.et.phoenix.WelcomeScreen.WelcomeScreenUtils;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.IApplication;
import com.ti.et.phoenix.app.ProductConfig;
import com.ti.et.phoenix.utils.UserPropertyManagement;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.DefaultFocusTraversalPolicy;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

/**
 * Modal welcome dialog whose content depends on productVersionFlag bits: 2 for CAS, 3 for teacher,
 * 5 for classroom and 7 for the CENC variant.
 */
public class WelcomeDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	/** 
	 * Flag is composed of the product id and cas support. */
	protected int productVersionFlag;

	protected float alignmentX;
	protected float alignmentY;

	protected int windowLocationx;
	protected int windowLocationy;
	protected String locationY;
	protected String locationX;

	protected JPanel contentPane;
	protected JPanel statuspanel;
	protected WelcomeScreenDescriptions descriptionPanel;
	protected JPanel previewPanel;

	private WindowClosingEvent windowClosing;

	protected IResourceManagement resourceManagement;
	
	public int getProductVersionFlag() {
		return productVersionFlag;
	}

	public IResourceManagement getResourceManager(){
		return resourceManagement;
	}

	/**
	 * Constructor.
	 * @param app The application object.
	 * @param x Unused
	 * @param y Unused
	 * @param width The width of the dialog
	 * @param height The height of the dialog
	 * @param productVersionFlag The flag composed of the product id and cas support
	 */
	public WelcomeDialog(final IApplication app,
			int x, int y, int width, int height,
			int productVersionFlag) {
		// Requires the main frame as owner; the constructor later sets that owner's icon image.
		super(app.getMainFrame());

		this.setModal(true);
		
		resourceManagement = app.getResourceManager();
		setName("WelcomeDialog");
		this.productVersionFlag = productVersionFlag;
		
		windowClosing = new WindowClosingEvent();
		this.addWindowListener(windowClosing);

		setFocusTraversalPolicy(new DefaultFocusTraversalPolicy());
		requestFocusInWindow();
		setResizable(false);

		// These values are read here but not used for placement; the dialog is always centred.
		locationY = UserPropertyManagement.getUserProperty("welcomeWindowY");
		locationX = UserPropertyManagement.getUserProperty("welcomeWindowX");
		
		
		// On XP the dialog is made 10 pixels taller than requested.
		if(PlatformManagement.isXP()){
			this.setSize(new Dimension(width, (height+10))); 
		}
		else{
			this.setSize(new Dimension(width, height)); 	
		}

		initializeComponent();

		// Called after the size is set, because centring relies on the final size.
		setLocationRelativeTo(null);
		
		//TI-Nspire logo
		this.getOwner().setIconImage(getImageIconForWelcomeScreen());
	}

	@SuppressWarnings("serial")
	private void initializeComponent() {	
		JLabel		backgroundLabel;
		contentPane = (JPanel) this.getContentPane();

		this.setTitle(resourceManagement.lookupMessage("app.welcomeScreen.recentWindowTitle"));
		contentPane.setBackground(Color.white);

		JLayeredPane backgroundPanel = new JLayeredPane();
		backgroundPanel.setSize(784, 366);
		backgroundLabel = new JLabel(resourceManagement.getImageIcon("app.welcomeScreen.backgroundWithFooter"));
		backgroundLabel.setOpaque(true);
		// The background image sits on the default layer, and the panels go on PALETTE_LAYER above
		// it.
		addLayeredComponent
				(backgroundPanel, backgroundLabel, 0, 0, 
				(int)backgroundLabel.getPreferredSize().getWidth(), 
				(int)backgroundLabel.getPreferredSize().getHeight(), 
				JLayeredPane.DEFAULT_LAYER,-1);
		
		statuspanel = new StatusBarPanel(resourceManagement,new BorderLayout(6, 6));

		previewPanel = new JPanel(new BorderLayout(0, 0));
		previewPanel.setOpaque(false);

		FlowLayout flowLayout = new FlowLayout ( FlowLayout.CENTER, 0,0);
		previewPanel.setLayout( flowLayout);

		/* This is where the TextPane for description is created.*/
		descriptionPanel = new WelcomeScreenDescriptions(resourceManagement);

		DocumentsPanel documentsPanel;
		documentsPanel = new DocumentsPanel(previewPanel, descriptionPanel, this);
		documentsPanel.setOpaque(false);

		RecentDocumentsPanel recentDocumentsPanel;
		recentDocumentsPanel = 
				new RecentDocumentsPanel(previewPanel, descriptionPanel, this, 
						resourceManagement.lookupMessage("menu.recentDocuments"), 0, 0);
		recentDocumentsPanel.setOpaque(false);

		/* 	Panels are added in canonical order.
		 * 	Each panel to be added will be added below the previous. 
		 * 	Any missing panel will be skipped and panel below that will be added.
		 */
		int componentPositionY = 23;

		// The classroom flag alone also shows teacher tools.
		if(WelcomeScreenUtils.isFlagEnabled(productVersionFlag, 3)			// teacher edition
				|| WelcomeScreenUtils.isFlagEnabled(productVersionFlag, 5)) {	// classroom edition
			TeacherToolsPanel teacherToolsPanel = 
					new TeacherToolsPanel(previewPanel, descriptionPanel, this);
			addLayeredComponent
					(backgroundPanel, teacherToolsPanel, 560, componentPositionY, 
					204, 72,JLayeredPane.PALETTE_LAYER, 1);

			/*	The height of the teacherToolsPanel:
			 * 	if the product is LaptopEdition add the Height for one Component.
			 * 	otherwise add the Height for three Components. */
			if(ProductConfig.isLaptopEnabled()){
				componentPositionY = componentPositionY + 24; 
			}
			else{
				componentPositionY = componentPositionY + 72; 
			}
		}

		if(WelcomeScreenUtils.isFlagEnabled(productVersionFlag, 5)) {		// classroom edition
			ClassroomPanel classroomPanel = new ClassroomPanel(previewPanel, descriptionPanel, this);
			addLayeredComponent
					(backgroundPanel, classroomPanel, 560, componentPositionY, 
					204, 24,JLayeredPane.PALETTE_LAYER, 2);

			componentPositionY = componentPositionY + 24;
		}

		// The documents and recent documents panels are always shown, directly below whatever was
		// added above them.
		addLayeredComponent
				(backgroundPanel, documentsPanel, 560, componentPositionY, 
				204, 24,JLayeredPane.PALETTE_LAYER, 3);

		addLayeredComponent
				(backgroundPanel,recentDocumentsPanel,560, componentPositionY + 24, 
				204, 144,JLayeredPane.PALETTE_LAYER, 4);

		addLayeredComponent
				(backgroundPanel, descriptionPanel, 20, 8, 
				480, 99,JLayeredPane.PALETTE_LAYER, 1);

		addLayeredComponent
				(backgroundPanel, previewPanel, 20, 82, 
				480, 240,JLayeredPane.PALETTE_LAYER, 1);

		addLayeredComponent
				(backgroundPanel, statuspanel, -2, backgroundPanel.getHeight()-25,
				784, 25,JLayeredPane.PALETTE_LAYER, -1);

		setTitle();

		/*				All Panels are added to contentPane
		/				contentPane will be the container for all the panels 
		 */

		addComponent(contentPane, new QuickStartPanel(previewPanel, descriptionPanel, this), 0, 56, 784, 103); 

		addComponent(contentPane, backgroundPanel,0,158,784,366);

		// The null layout keeps the explicit bounds set on every child of the content pane.
		contentPane.setLayout(null);
		previewPanel.add(new JLabel(resourceManagement.getImageIcon("app.welcomeScreen.preview.welcomeDefault")));
	} 	//	initializeComponent ends


	/**
	 * Rebuilds the header and welcome description; also used to restore the default text after
	 * hover ends.
	 */
	public void setTitle(){

		// Clears the description so that repeated calls do not stack descriptions.
		descriptionPanel.removeAll();

		StringBuilder headerKey = new StringBuilder("app.welcomeScreen.headers");
		StringBuilder descriptionKey = new StringBuilder("Welcome");

		// The flag checks run from most to least specific edition, so a flag with bits 7 and 5
		// both set yields the cenc keys.
		if (WelcomeScreenUtils.isFlagEnabled(productVersionFlag, 7)) {
			headerKey.append(".cenc");
			descriptionKey.append("CENC");
		}
		else if (WelcomeScreenUtils.isFlagEnabled(productVersionFlag, 5)) {
			headerKey.append(".ce");
			descriptionKey.append("CE");
		}
		else if(WelcomeScreenUtils.isFlagEnabled(productVersionFlag, 3)) {
			headerKey.append(".te");
			descriptionKey.append("TE");
		}
		else {
			headerKey.append(".se");
		}
		
		// CAS support
		if(WelcomeScreenUtils.isFlagEnabled(productVersionFlag, 2)){
			headerKey.append(".cas");
			descriptionKey.append("CAS");
		} else {
			headerKey.append(".noncas");
		}

		/* A single title panel will be added depending on the version flag. */
		//add the title to the main window
		addComponent(contentPane, 
				new TitlePanel(resourceManagement, headerKey.toString()), 0, 0, 784, 56);

		//add the title to the information window
		descriptionPanel.add(new WelcomeScreenDescriptions(resourceManagement,descriptionKey.toString()));
		
		this.validate();
		this.repaint();
		
		descriptionPanel.validate();
		descriptionPanel.repaint();
	}

	@Override
	protected JRootPane createRootPane() {
		ActionListener actionListener = new ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
				saveSettings();
				Application.getINSTANCE().getWelcomeManager().closeDialog();
			}
		};
		//anonymous class ends

		JRootPane rootPanel = new JRootPane();

		KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		rootPanel.registerKeyboardAction(
				actionListener,
				stroke, JComponent.
				WHEN_IN_FOCUSED_WINDOW);
		return rootPanel;
	}

	protected void addComponent(
		Container pnl,	
		Component component,
		int x,
		int y,
		int width,
		int height){
		component.setBounds(x, y, width, height);
		pnl.add(component);

	}

	protected void addLayeredComponent(
		JLayeredPane pnl,	
		Component component,
		int x,
		int y,
		int width,
		int height,
		int layer,
		int position){
		component.setBounds(x, y, width, height);
		// Position -1 appends the component within its layer; other values set its order inside
		// that layer.
		pnl.add(component,new Integer(layer),position);

	}

	public void saveSettings(){
		// Find out the location of the window and remember if for next time.
		Point windowLocation = getLocation();
		String x,y;

		x=Integer.toString(windowLocation.x);
		y=Integer.toString(windowLocation.y);

		UserPropertyManagement.setUserProperty("welcomeWindowX", x);
		UserPropertyManagement.setUserProperty("welcomeWindowY", y);
		// The "welcomeFisrstTime" key is kept with its existing spelling, because other code may
		// read it under that name.
		UserPropertyManagement.setUserProperty("welcomeFisrstTime", "no");
	}

	/** 
	 * On close reset the static title panel flag to 0 and dispose.
	 *  */
	@Override
	public void dispose() {
		// Resets the shared focus flag so the next dialog's title can take focus once again.
		TitlePanel.setInstanceFlag(0);
		super.dispose();
	}

	class WindowClosingEvent extends WindowAdapter {
		/**
		 * Actions to be performed when user closes the
		 * welcome screen window by clicking on the 
		 * upper cross mark.
		 */
		public void windowClosing(WindowEvent e) {
			saveSettings();
			Application.getINSTANCE().getWelcomeManager().closeDialog();
		}
	}

	/** 
	 * Method returns the TI-Nspire icon used in WelcomeScreen.
	 * 
	 * @return image for the icon. 
	 */
	public Image getImageIconForWelcomeScreen(){
		StringBuilder imageKey = new StringBuilder("app");
		
		if(WelcomeScreenUtils.isFlagEnabled(productVersionFlag, 7)){
			imageKey.append(".ce.nc");
		}
		else if(WelcomeScreenUtils.isFlagEnabled(productVersionFlag, 5)){
			imageKey.append(".ce");
		}
		else if(WelcomeScreenUtils.isFlagEnabled(productVersionFlag, 3)){
			imageKey.append(".te");
		}
		else{
			imageKey.append(".se");
		}
		
		// CAS support
		if(WelcomeScreenUtils.isFlagEnabled(productVersionFlag, 2)){
			// CAS builds add no suffix; for example, bit 3 with CAS gives "app.te.icon".
			imageKey.append("");
		} else {
			imageKey.append(".nonCAS");
		}
		
		imageKey.append(".icon");
		
		String icon = resourceManagement.lookupMessage(imageKey.toString());
		// The key resolves to an icon path, which is then loaded as an image.
		return resourceManagement.createImageIcon(icon).getImage();
	}

}
