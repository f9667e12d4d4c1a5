/*
 * Drives the publish view's response to focus moving in and out of one text pane. On focus gain it
 * registers the pane with the focus manager and makes the pane's page current. It raises an owning
 * canvas component to the front and records one undoable navigation step per distinct target. It
 * also gives an empty header or footer the last used font and enables the publish-view font
 * toolbar. On focus loss, unless a links dialog, a pane popup or a toolbar colour or font popup is
 * open, it hides the caret and disables the font toolbar; for a header or footer it also ends
 * editing through the page's PublishViewPageListener. focusGained stores drawPanel, and focusLost
 * reads it.
 */
package com.ti.et.phoenix.publisher.controller;

import com.ti.et.nspirews.controller.NspireActionManager;
import com.ti.et.nspirews.view.NspireFontToolBar;
import com.ti.et.nspirews.view.NspirePerspective;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.controller.ADocumentActionManager;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.document.view.NspireFormatToolBar;
import com.ti.et.phoenix.jni.PublishViewWrapper;
import com.ti.et.phoenix.publisher.utils.PublishViewUtilities;
import com.ti.et.phoenix.publisher.view.DocumentData;
import com.ti.et.phoenix.publisher.view.DrawPanel;
import com.ti.et.phoenix.publisher.view.FooterPanel;
import com.ti.et.phoenix.publisher.view.HeaderPanel;
import com.ti.et.phoenix.publisher.view.PagePanel;
import com.ti.et.phoenix.publisher.view.PublishViewComponent;
import com.ti.et.phoenix.publisher.view.PublishViewTextPane;
import com.ti.et.phoenix.publisher.view.UndoableNavigation;
import com.ti.et.phoenix.utils.MessageUtils;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JLayeredPane;
import javax.swing.JRootPane;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * This class is the focus listener for a text pane component.  
 *
 */
public class PublishViewTextPaneFocusListener implements FocusListener  {

	private PublishViewTextPane publishViewTextPane;
	/**
	 * Set on each focus gain, from the parent component or the current report page, and read in
	 * focusLost.
	 */
	private DrawPanel drawPanel;
	
    /**
     * A pane whose text still equals this localized placeholder has all of it selected on focus,
     * so typing replaces it.
     */
    private static final String DEFAULT_TEXT = MessageUtils.lookupMessage("publishView.textPane.defaultText");    
    
    
    public PublishViewTextPaneFocusListener(PublishViewTextPane textPane){
            this.publishViewTextPane = textPane;
    }

    public void focusGained(FocusEvent e) {    	
    	
		Application app = Application.getINSTANCE();
		app.getDocumentApp().getFocusManager().setCurrentFocusedComponent(publishViewTextPane);
		PublishViewUtilities.publishViewFocusChanged();
		
		ADocumentActionManager actionManager = app.getDocumentApp().actionManager();
		
		if(app.getApp().getName().equals("nspire")){			
			((NspireActionManager)actionManager).updateEditableActions();
		}
		
		DocController controller = Application.getINSTANCE().getDocumentApp().focusManager().getCurrentDocController();
		PagePanel pagePanel = controller.getPublishViewPanel().getPagePanel();		
    	// When the context pane check returns true, the whole rest of the focus handling is
    	// skipped, including the toolbar and undo steps.
    	if(publishViewTextPane.processContextPaneMouseEvent(null)){
    		return;
    	}	
    	//If the user is interacting with a text component, 
    	//then the tool palette should be removed if it's on the canvas
         PublishViewUtilities.safeRemoveToolPalette();
         
 		NspirePerspective p = (NspirePerspective) app.getPerspective();
 		NspireFormatToolBar formatToolBar = p.getFormatToolBar();
        Container parent = publishViewTextPane.getParent();
        // A PublishViewComponent parent means the pane sits inside an object on the canvas rather
        // than in a header or footer.
        if (parent instanceof PublishViewComponent){
        	PublishViewComponent component = (PublishViewComponent) parent;	
        	//we also consider having the focus on multimedia objects (i.e. video & PDFs)
        	pagePanel.setCurrentReportPageIndex(component.getDrawPanel().getPageNumber()-1);
        	JLayeredPane pane = component.getDrawPanel().getLayeredPane();

			component.setUserInteractionState(PublishViewComponent.PublishViewComponentState.STATE_INTERACTIVE);
			pagePanel.updateItemFocused(component);
			
			//if this is the first time we are interacting with this object save it's Z-Order
			if (component.getSavedZOrder() == -1){
				// -1 marks a z-order that has not been saved yet; the original order is captured
				// before moveToFront changes it, and only on the first interaction.
				component.setSavedZOrder(pane.getComponentZOrder(component));
			}
			
			
			// make sure the object moved to the front of the canvas
			pane.moveToFront(component);
			
			int page = component.getDrawPanel().getPageNumber();
			int item = component.getIndexInPage();
			
			//We only want to send one change per item until another valid focus change takes place
			if (pagePanel.getPrevTypeForNavigation() != PublishViewUtilities.UndoableNavigationAvailableTypes.MULTIMEDIA ||
					pagePanel.getPrevParameter1() != page || pagePanel.getPrevParameter2() != item){
			
				// The undo step is added only while the wrapper's register flag is set, and the
				// flag is then cleared. The previous type and parameters are updated either way.
				// Focusing item 2 on page 1 twice in a row records MULTIMEDIA, 1, 2 the first
				// time, and the second time matches all three values and does nothing.
				if (PublishViewWrapper.isRegisterUndoableFocus()) {
					PublishViewWrapper.AddPVSimpleGenericAction(new UndoableNavigation(page, item, PublishViewUtilities.UndoableNavigationAvailableTypes.MULTIMEDIA));
					PublishViewWrapper.setRegisterUndoableFocus(false);
				}
				
				//set the last type we sent
				pagePanel.setPrevTypeForNavigation(PublishViewUtilities.UndoableNavigationAvailableTypes.MULTIMEDIA);
				pagePanel.setPrevParameter1(page);
				pagePanel.setPrevParameter2(item);

			}
			
        	if(publishViewTextPane.getText().equals(DEFAULT_TEXT)){
        		publishViewTextPane.selectAll();
        	}
        	
        }

        // The document listener is attached here for headers and footers only, and focusLost
        // removes it.
        if (publishViewTextPane.getParent() instanceof HeaderPanel ||
        		publishViewTextPane.getParent() instanceof FooterPanel) {  
        	// add the text pane's document listener
        	publishViewTextPane.addDocumentListener();
        	
            // An empty pane takes the page panel's last used font family and size, so new text
            // continues in that style; the line heights are then fixed to match the new
            // attributes.
            if(publishViewTextPane.getText().equals("")){
                SimpleAttributeSet attribs = new SimpleAttributeSet(this.publishViewTextPane.getCharacterAttributes());
                attribs.addAttribute(StyleConstants.FontFamily, pagePanel.getLastUsedFontName());
                attribs.addAttribute(StyleConstants.FontSize, pagePanel.getLastUsedFontSize());
                this.publishViewTextPane.setCharacterAttributes(attribs,true);
                this.publishViewTextPane.fixLineHeights();
            }
         }

        if (publishViewTextPane.getParent() instanceof HeaderPanel) {
        	int page = ((HeaderPanel)publishViewTextPane.getParent()).getPublishPageNumber();
        	pagePanel.setCurrentReportPageIndex(page - 1);
        	
			// Headers have no item index, so only the type and the page are compared and -1 is
			// stored as the second parameter.
			if (pagePanel.getPrevTypeForNavigation() != PublishViewUtilities.UndoableNavigationAvailableTypes.HEADER ||
					pagePanel.getPrevParameter1() != page){
				
				if (PublishViewWrapper.isRegisterUndoableFocus()) {
					PublishViewWrapper.AddPVSimpleGenericAction(new UndoableNavigation(page, -1, PublishViewUtilities.UndoableNavigationAvailableTypes.HEADER));
					PublishViewWrapper.setRegisterUndoableFocus(false);
				}
								
				//set the last type we sent
				pagePanel.setPrevTypeForNavigation(PublishViewUtilities.UndoableNavigationAvailableTypes.HEADER);
				pagePanel.setPrevParameter1(page);
				pagePanel.setPrevParameter2(-1);
				
			}

        	pagePanel.updateItemFocused(publishViewTextPane);
        
        	
        } else if (publishViewTextPane.getParent() instanceof FooterPanel) {
        	int page = ((FooterPanel)publishViewTextPane.getParent()).getPublishPageNumber();
    		pagePanel.setCurrentReportPageIndex(page - 1);
    		
			// Uses the same once-per-target rule as the header branch, with the type FOOTER.
			if (pagePanel.getPrevTypeForNavigation() != PublishViewUtilities.UndoableNavigationAvailableTypes.FOOTER ||
					pagePanel.getPrevParameter1() != page){
				
				if (PublishViewWrapper.isRegisterUndoableFocus()) {
					PublishViewWrapper.AddPVSimpleGenericAction(new UndoableNavigation(page, -1, PublishViewUtilities.UndoableNavigationAvailableTypes.FOOTER));
					PublishViewWrapper.setRegisterUndoableFocus(false);
				}
								
				//set the last type we sent
				pagePanel.setPrevTypeForNavigation(PublishViewUtilities.UndoableNavigationAvailableTypes.FOOTER);
				pagePanel.setPrevParameter1(page);
				pagePanel.setPrevParameter2(-1);
				
			}
        
        	pagePanel.updateItemFocused(publishViewTextPane);
			
		}
        
        // The draw panel is resolved on every gain, whatever the toolbar state; focusLost uses it.
		if (parent instanceof PublishViewComponent){
			drawPanel = ((PublishViewComponent)parent).getDrawPanel();
		}else{
			drawPanel = pagePanel.getReportPage().getDrawPanel();
		}

        // The caret colour and the toolbar status change only while the text colour picker popup
        // is closed.
        if(!formatToolBar.getToolBarTextColorPicker().isPopupMenuVisible()){
                publishViewTextPane.setCaretColor(Color.BLACK);

                // The toolbar switches to publish-view status only for an editable pane and only
                // if it is not in that status already; the buttons are then refreshed to match.
                if (formatToolBar.getFontToolBar().getEnableStatus() != NspireFontToolBar.EnableStatus.PUBLISH_VIEW) {
					if (publishViewTextPane.isEditable()) {
						formatToolBar.getFontToolBar().setEnableStatus(NspireFontToolBar.EnableStatus.PUBLISH_VIEW);                              
                                          formatToolBar.getFontToolBar().updateToolbarButtons();
                    }
                }
        }
        
		PublishViewUtilities.updateColorMenus(true);
        controller.getDocument().resetOldCardnumber();
          
    }
    
    public void focusLost(FocusEvent e) {
           Application app = Application.getINSTANCE();
           ADocumentActionManager actionManager = app.getDocumentApp().actionManager();
           // The links dialog is checked only in the nspire app; in any other app it counts as
           // hidden.
           boolean dialogVisible = false;
           if(app.getApp().getName().equals("nspire")){  
           ((NspireActionManager)actionManager).updateEditableActions();
           PublishViewLinkAction linkAction = 
        	   (PublishViewLinkAction) actionManager.getAction("action.publishView.link");
           dialogVisible = linkAction.getLinksDialog().isVisible();
           }
           // Uses the same context pane check as focusGained and ends the handling early the same
           // way.
           if(publishViewTextPane.processContextPaneMouseEvent(null)){
        	   return;
           }
           
           // Focus moving to a root pane leaves the editing state, caret and toolbar unchanged.
           if(e.getOppositeComponent() instanceof JRootPane){
        	   return;
           }
           
           NspirePerspective p = (NspirePerspective) app.getPerspective();
		   NspireFormatToolBar formatToolBar = p.getFormatToolBar();
           
           
        // If any of these five popups is open, the pane keeps its editing state, since using such
        // a popup takes focus away from the pane.
        if(!dialogVisible && !publishViewTextPane.getHyperlinksPopupMenu().isVisible()
                && !publishViewTextPane.getPopupMenu().isVisible()
                && !formatToolBar.getToolBarTextColorPicker().isPopupMenuVisible()
                && !formatToolBar.getFontToolBar().getTextFontCombos().getFontSizeCombo().isPopupVisible()
                && !formatToolBar.getFontToolBar().getTextFontCombos().getFontTypeCombo().isPopupVisible()){
    
                if (publishViewTextPane.getParent() instanceof HeaderPanel  ||
                		publishViewTextPane.getParent() instanceof FooterPanel) {
                   publishViewTextPane.removeDocumentListener();
                   
                   // Set to true when focus moves to a text pane whose parent is DocumentData.
                   boolean focusInSameDocData = false;
                   if (e.getOppositeComponent() instanceof PublishViewTextPane) {
                	   Container parent = e.getOppositeComponent().getParent();
                	   if (parent instanceof DocumentData) {
                		   focusInSameDocData = true;
                	   }
                   }
                   // Editing ends for every header and footer unless focus moves to DocumentData
                   // or into a text pane inside it; when no component receives focus, the draw
                   // panel takes it.
                   if (focusInSameDocData == false && e.getOppositeComponent() instanceof DocumentData == false) {
                	   drawPanel.getmParent().getPublishViewPageListener().updateComponents(false, false);
                	   if (e.getOppositeComponent() == null) {
                		   drawPanel.requestFocus();
                	   } 
                   }
                }
	               // Runs for every kind of pane once no popup is open, and it reverses the caret
	               // colour and the toolbar status set in focusGained.
	               publishViewTextPane.getCaret().setVisible(false);
	               publishViewTextPane.setCaretColor(Color.WHITE);
	               PublishViewUtilities.updateColorMenus(false);
	               formatToolBar.getFontToolBar().setEnableStatus(NspireFontToolBar.EnableStatus.DISABLED);
        }

    }

}
