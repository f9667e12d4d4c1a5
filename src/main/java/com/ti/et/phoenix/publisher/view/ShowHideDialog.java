package com.ti.et.phoenix.publisher.view;

import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.view.IDocFocusManager;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.utils.EscapeDialog;
import com.ti.et.phoenix.utils.MessageUtils;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLayeredPane;
import javax.swing.WindowConstants;

/**
 * This class represents a dialog where one can select what are the elements to show or hide in the publisher view
 * 
 */
public class ShowHideDialog implements ActionListener {

    private static final long serialVersionUID = 1L;

    protected static final Component ContainerEvent = null;

    private static boolean contextInsertion = false;

    /**
     * The controller is taken from whichever document has focus when the dialog is constructed.
     * Changing focus later does not change it.
     */
    private DocController mWnd = ((IDocFocusManager) Application.getINSTANCE().getDocumentApp().getFocusManager()).getCurrentDocController();
    
    private javax.swing.JLayeredPane layeredPane;
    
    private EscapeDialog dialog;
    
    private PublishViewPage parentPage;
    
    boolean stateProblemBreaks;
    
    boolean stateBorders;
    
    // option check boxes
    JCheckBox borders;
    JCheckBox problemBreaks;
    
    // button
    JButton okButton;
    
    private Box box;

    public ShowHideDialog() {
    	
    	PublishViewPanel pvPanel = mWnd.getPublishViewPanel();
    	// The check boxes start from the panel's current flags, so reopening the dialog shows the
    	// live state.
    	stateProblemBreaks = pvPanel.getPagePanel().isShowProblemBreaks();
    	stateBorders = pvPanel.getPagePanel().isShowBorders();
    	
        initDialog();
        initComponents();
        addListeners();
    }

    public void show() {
        dialog.setVisible(true);
    }
    
    /**
     * initializes the dialog.
     */
    private void initDialog() {
        // the dialog parent frame is the window app frame
    	
    	dialog = new EscapeDialog(Application.getINSTANCE().getMainFrame(), true);
    	
        // sets the modal property
        dialog.setModal(true);
        // sets the title of the dialog
        dialog.setTitle(MessageUtils.lookupMessage("action.publishView.ShowHideOptions.title"));
        // sets the default size of this panel
        dialog.setMinimumSize(new Dimension(250, 130));
        // The size is fixed at 250x130, and resizing is turned off below, because the 3x2 grid is
        // sized for these three rows.
        dialog.setPreferredSize(new Dimension(250, 130));
        // sets the default behaviour of this window when an user clicks
        // the window the x button
        dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        // show them into the center position
        dialog.pack();
        // The dialog is packed and centred before the layout and children are added, so it is
        // positioned on its fixed preferred size, not on its content.
        dialog.setLocationRelativeTo(dialog.getParent());
        // the user can not resize the component
        dialog.setResizable(false);
        GridLayout gridLay = new GridLayout(3,2);
        gridLay.setHgap(10);
        gridLay.setVgap(10);
        dialog.setLayout(gridLay);
    }
    
    private void initComponents() {
        // okButton
        okButton = new JButton(MessageUtils.lookupMessage("dialog.okButton.desc"));
        // problem breaks
        problemBreaks = new JCheckBox(MessageUtils.lookupMessage("action.publishView.ShowHideProblemBreak.text"), this.stateProblemBreaks);
        borders = new JCheckBox(MessageUtils.lookupMessage("action.publishView.ShowHideBorders.text"), this.stateBorders);
        // adds problemBreaks
        dialog.add(problemBreaks);
        dialog.add(borders);
        // adds okButton
        box = new Box(BoxLayout.X_AXIS);
        box.add(Box.createHorizontalGlue());
        box.add(okButton);
        box.add(Box.createHorizontalGlue());
        dialog.add(box);
    }
    
    private void addListeners() {
    	// add problemBreaks listener
        problemBreaks.addActionListener(this);
        borders.addActionListener(this);
        // add okButton listener
        okButton.addActionListener(this);
    }

    /**
     * @return the layeredPane
     */
    public JLayeredPane getLayeredPane() {
        return layeredPane;
    }

    /**
     * @return the parentPage
     */
    public PublishViewPage getParentPage() {
        return parentPage;
    }
    
    /**
     * @param parentPage the parentPage to set
     */
    public void setParentPage(PublishViewPage parentPage) {
        this.parentPage = parentPage;
    }
    
    /**
     * @param wnd the current window
     */
    public void setmWnd(DocController wnd) {
        this.mWnd = wnd;
    }

    /**
     * @return the current window
     */
    public DocController getmWnd() {
        return mWnd;
    }

    /**
     * @return the contextInsertion
     */
    public static boolean isContextInsertion() {
        return contextInsertion;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        
    	// OK only closes the dialog. Each check box click has already been applied immediately.
    	if (e.getSource().equals(okButton)) {
            dialog.setVisible(false);
            dialog.dispose();
        } else {
        	boolean newStateProblemBreaks = problemBreaks.isSelected();
        	boolean newStateBorders = borders.isSelected();
        	PublishViewPanel pvPanel = mWnd.getPublishViewPanel();
        	// Both flags are applied on every toggle, not just the one clicked.
        	pvPanel.getPagePanel().showHideProblemBreak(newStateProblemBreaks);
        	pvPanel.getPagePanel().showHideBorders(newStateBorders);
            // Any toggle marks the document dirty, even if it restores the original state.
            mWnd.getDocument().setDirty(true);
        	
        }
    }
    
}
