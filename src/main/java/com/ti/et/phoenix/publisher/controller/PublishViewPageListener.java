/*
 * Keeps the header and footer text fields of every report page in one shared editing state. A
 * mouse press on a header or footer text pane makes that pane's page the current report page and
 * makes all header and footer fields editable. Focus events then show the borders. Escape, or a
 * press outside the page panel, makes the fields read-only again and passes focus to the draw
 * panel. While borders are shown, the instance form of updateComponents registers a toolkit-wide
 * mouse listener, and it removes that listener when the borders are hidden. The listener shares
 * the last pressed text pane and a format toolbar that is looked up once, in the constructor.
 */
package com.ti.et.phoenix.publisher.controller;

import com.ti.et.nspirews.NspireApplication;
import com.ti.et.nspirews.view.NspireFocusManager;
import com.ti.et.nspirews.view.NspireFontToolBar;
import com.ti.et.nspirews.view.NspirePerspective;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.document.view.NspireFormatToolBar;
import com.ti.et.phoenix.publisher.view.DocumentData;
import com.ti.et.phoenix.publisher.view.FooterPanel;
import com.ti.et.phoenix.publisher.view.HeaderPanel;
import com.ti.et.phoenix.publisher.view.PagePanel;
import com.ti.et.phoenix.publisher.view.PublishViewPage;
import com.ti.et.phoenix.publisher.view.PublishViewTextPane;
import com.ti.et.phoenix.toolpalette.PhxToolBar;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 * This class is used to keep track of the mouseListeners for the PublishViewPage
 * components.
 */

public class PublishViewPageListener implements MouseListener, KeyListener, FocusListener {
	/**
	 * The borders are static, so every listener instance applies the same border objects to the
	 * headers and footers of all pages.
	 */
	private static Border textCompBorder = BorderFactory
			.createLineBorder(Color.LIGHT_GRAY, 1);
	private static Border headerBorder = BorderFactory
			.createMatteBorder(1, 1, 1, 1, Color.DARK_GRAY);
	private static Border footerBorder = BorderFactory
			.createMatteBorder(1, 1, 1, 1, Color.DARK_GRAY);
	/**
	 * Replaces the matte borders when borders are hidden, so the panels keep a 2-pixel inset.
	 */
	private static Border emptyBorder = BorderFactory.createEmptyBorder(2, 2, 2, 2);
	/**
	 * Holds the last header or footer text pane that received a press; it is null until the first
	 * press, and updateComponents skips the caret and global listener steps while it is null.
	 */
	private PublishViewTextPane textPane;
	private PublishViewPage publishViewPage;
	/**
	 * Watches presses anywhere in the application, not just on this page; it is registered only
	 * while borders are shown.
	 */
	private AWTEventListener globalMouseListener;
	/**
	 * Stays null unless the document app is an NspireApplication; each use below checks it for
	 * null first.
	 */
	private NspireFormatToolBar formatToolBar = null;
	
	public PublishViewPageListener(PublishViewPage publishViewPage) {
		this.publishViewPage = publishViewPage;
		
		if (Application.getINSTANCE().getDocumentApp() instanceof NspireApplication) {
			NspirePerspective perspective = (NspirePerspective) Application.getINSTANCE().
											getDocumentApp().getPerspective();
			formatToolBar = perspective.getFormatToolBar();			
		}
		
		globalMouseListener = new AWTEventListener() {
			public void eventDispatched(AWTEvent event) {
				int id = event.getID();
				// Mouse pressed
				if (id == 501) {
					MouseEvent mevent = (MouseEvent) event;

					if (mevent.getSource() instanceof Component) {						
						// check if we are popup visible
						boolean isPopupVisible = false;
						
						// An open font type or size combo popup lies outside the page panel, so a
						// press in it must not end header or footer editing.
						if(formatToolBar != null){
							isPopupVisible = (formatToolBar.getFontToolBar().getTextFontCombos().
												getFontTypeCombo().isPopupVisible() || 
										     formatToolBar.getFontToolBar().getTextFontCombos().
										     		   getFontSizeCombo().isPopupVisible());	
						}
						
						Component source = (Component)mevent.getSource();						
						// Editing ends only when four things hold: the press is outside the page
						// panel's hierarchy, it is not on a toolbar edit button, no font combo
						// popup is open, and the text pane has focus.
						if (SwingUtilities.isDescendingFrom(source, publishViewPage.getmParent()) == false  &&
								isToolBarEditButton(source) == false && isPopupVisible == false  &&
								textPane.hasFocus() == true) {
							updateComponents(false, false);
							publishViewPage.getDrawPanel().requestFocus();
						}
					}
				}
			}
		};
		
		
		
	}
	
	/**
	 * Updates the header and footer of every report page of the owning page panel, not just the
	 * given page; it is static so that code without a listener instance can call it. For example,
	 * false and false leave every field read-only, with 2-pixel empty padding and no text field
	 * border.
	 */
	public static void updateComponents(boolean isSelected, boolean withBorders, 
											PublishViewPage publishViewPage) {
		// update states of all Header/Footer panels
		for (PublishViewPage last : publishViewPage.getmParent().getReportPages()) {	
			HeaderPanel headerPaneTemp = last.getHeaderPanel();
			FooterPanel footerPaneTemp = last.getFooterPanel();
			headerPaneTemp.getHeaderTextField().setEditable(isSelected);
			footerPaneTemp.getFooterTextField().setEditable(isSelected);
			if (withBorders) {
				headerPaneTemp.setBorder(headerBorder);
				footerPaneTemp.setBorder(footerBorder);
				headerPaneTemp.getHeaderTextField().setBorder(textCompBorder);
				footerPaneTemp.getFooterTextField().setBorder(textCompBorder);
			} else {
				headerPaneTemp.setBorder(emptyBorder);
				footerPaneTemp.setBorder(emptyBorder);
				headerPaneTemp.getHeaderTextField().setBorder(null);
				footerPaneTemp.getFooterTextField().setBorder(null);
			}			
		}
	}
	
	/**
	 * Adds to the static update the caret visibility, the publish-view font toolbar state for a
	 * focused and selected pane, and a global mouse listener that matches withBorders.
	 */
	public void updateComponents(boolean isSelected, boolean withBorders) {
		
			updateComponents(isSelected, withBorders, this.publishViewPage);
		
			if (textPane != null) {
				textPane.getCaret().setVisible(isSelected);
				if (textPane.hasFocus() && isSelected) {	
					if (formatToolBar != null) {
						formatToolBar.getFontToolBar().setEnableStatus(NspireFontToolBar.EnableStatus.PUBLISH_VIEW);
					}
				}
				// Borders are shown only during editing, so outside presses are watched only then.
				if (withBorders) {
					addFullMouseListener();	
					} else {
					removeFullMouseListener();
				}
			}
		
	}
	
	
	public void mouseClicked(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
		PagePanel pagePanel = this.publishViewPage.getmParent();
		// Presses are ignored while the page panel's space-bar state is alive or zombie.
		if (pagePanel.isSpaceBarAlive() || pagePanel.isSpaceBarZombie() )
				return;
		
		Object object = e.getSource();
					
		if(object instanceof DocumentData){
			DocumentData docData = (DocumentData) object;
			docData.requestFocus();
		}else if (object instanceof PublishViewTextPane) {
			textPane = (PublishViewTextPane) object;
			// Stays 0 when the parent is neither a header nor a footer, which sets the current
			// report page index to -1; otherwise page 3 becomes index 2.
			int page = 0;
		
			if (textPane.getParent() instanceof HeaderPanel) {	
				page = ((HeaderPanel)textPane.getParent()).getPublishPageNumber();
			} else if (textPane.getParent() instanceof FooterPanel) {
				page = ((FooterPanel)textPane.getParent()).getPublishPageNumber();
			}
			((NspireFocusManager)Application.getINSTANCE().getDocumentApp().getFocusManager()).getCurrentDocController()
					.getPublishViewPanel().getPagePanel().setCurrentReportPageIndex(page - 1);
			
			// An unfocused pane is only made editable here, without borders; focusGained adds the
			// borders once focus arrives.
			if(!textPane.hasFocus()){
				updateComponents(true, false);	
			}
		}
	}

	public void mouseReleased(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}
	public void keyTyped(KeyEvent e) {}
	public void keyPressed(KeyEvent e) {	
		char keyChar = e.getKeyChar();
		if (keyChar == '\u001b') {	//keyChar will be escape if user presses escape
			updateComponents(false, false);	
			publishViewPage.getDrawPanel().requestFocus();
		}
	}

	public void keyReleased(KeyEvent e) {}

	/**
	 * Focus on document data shows the borders but leaves the fields read-only; focus on a text
	 * pane shows the borders and makes the fields editable.
	 */
	public void focusGained(FocusEvent e) {
		Component component = e.getComponent();
		if (component instanceof DocumentData) {
			updateComponents(false, true);	
		} else if (component instanceof PublishViewTextPane) {
			updateComponents(true, true);	
		}
	}

	public void focusLost(FocusEvent e) {
	}
	
	private void addFullMouseListener() {
		Toolkit.getDefaultToolkit().addAWTEventListener(globalMouseListener, 
				AWTEvent.MOUSE_EVENT_MASK);
	}
	
	private void removeFullMouseListener() {
		Toolkit.getDefaultToolkit().removeAWTEventListener(globalMouseListener);
	}
	
	
	/**
	 * Returns true for a component inside the format toolbar that is not a PhxToolBar itself, or
	 * for one whose name matches the localized cut, copy or paste toolbar name; a press on such a
	 * component keeps editing active.
	 */
	private boolean isToolBarEditButton(Component comp) {
		boolean bRet = false;
		if (this.formatToolBar != null ) {
			bRet = SwingUtilities.isDescendingFrom(comp, this.formatToolBar) &&
				    	(!(comp instanceof PhxToolBar));
		}
		IResourceManagement resourceManager = Application.getINSTANCE().getDocumentApp().getResourceManager();
		// A component with no name matches none of the three messages, because equals(null) is
		// false.
		bRet |= resourceManager.lookupMessage("nspire.toolbar.cut24.name").equals(comp.getName()) ||
				resourceManager.lookupMessage("nspire.toolbar.copy24.name").equals(comp.getName()) ||
				resourceManager.lookupMessage("nspire.toolbar.paste24.name").equals(comp.getName());
		return bRet;
	}

}
