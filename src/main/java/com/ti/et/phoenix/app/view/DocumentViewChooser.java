/*
 * Builds a document-view selector that is either a menu (JTIMenu) or a toolbar split button
 * (JideSplitButton), both driven by the "action.documentPreviewAction" action. It fills the
 * selector with two check-box items, handheld view and normal view. The isMenu flag picks the
 * container type, the resource keys used for item names, and whether the items keep their
 * accelerators. Callers get the finished component through getDocumentViewMenu.
 */
package com.ti.et.phoenix.app.view;

import com.jidesoft.swing.JideMenu;
import com.jidesoft.swing.JideSplitButton;
import com.ti.et.app.actions.controller.MasterBaseAbstractAction;
import com.ti.et.app.actions.view.JTIMenu;
import com.ti.et.phoenix.app.IDocumentApplication;
import com.ti.et.phoenix.app.controller.IActionManager;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBoxMenuItem;

public class DocumentViewChooser {

    /**
     * Action manager
     */
    private final IActionManager mActionManager;

    /**
     * Resource manager
     */
    private final IResourceManagement mResourceMgr;

    /**
     * Holds a JTIMenu or a JideSplitButton depending on isMenu; it is set once in the constructor.
     */
    private JideMenu documentViewMenu = null;

    public DocumentViewChooser(IDocumentApplication app, boolean isMenu) {
        mActionManager = app.getActionManager();
        mResourceMgr = app.getResourceManager();
        
        MasterBaseAbstractAction documentViewAction = 
        		mActionManager.getAction("action.documentPreviewAction");

        if(isMenu){ 
            documentViewMenu = new JTIMenu(documentViewAction);
        }
        else{
            documentViewMenu = new JideSplitButton(documentViewAction);
        }
        // Replaces the text the component took from the action with a localized label.
        documentViewMenu.setText(mResourceMgr.lookupMessage("action.documentPreviewAction.text"));
        
        List<JCheckBoxMenuItem> menuItems = createDocumentViewMenuItems(isMenu);
        for (JCheckBoxMenuItem item : menuItems) {
            documentViewMenu.add(item);
        }
        // The cast holds because the non-menu branch above created a JideSplitButton;
        // always-dropdown makes a click on it open the view choices.
        if(!isMenu){
            ((JideSplitButton)documentViewMenu).setAlwaysDropdown(true);
        }
        
    }
    
    
    
    public JideMenu getDocumentViewMenu() {
        return documentViewMenu;
    }

    /**
     * Returns the handheld item followed by the normal item, which is the order they are added to
     * the selector.
     */
    private List<JCheckBoxMenuItem> createDocumentViewMenuItems(boolean isMenu) {

        List<JCheckBoxMenuItem> menuItems = new ArrayList<JCheckBoxMenuItem>();

        JCheckBoxMenuItem viewHandheldMenuItem =
            new JCheckBoxMenuItem(mActionManager
                .getAction("action.viewHandheld"));
        
            
        if(isMenu){
            viewHandheldMenuItem.setName(mResourceMgr.lookupMessage("action.viewHandheld.name"));
        }
        else{
            viewHandheldMenuItem.setName(mResourceMgr.lookupMessage("action.viewHandheld.name.toolbar"));
            // Clearing the accelerator on the toolbar copy means the dropdown neither shows nor
            // binds the shortcut the action carries.
            viewHandheldMenuItem.setAccelerator(null);
        }

        menuItems.add(viewHandheldMenuItem);

        JCheckBoxMenuItem viewNormalMenuItem =
                new JCheckBoxMenuItem(mActionManager
                        .getAction("action.viewNormal"));


            if(isMenu){
                viewNormalMenuItem.setName(mResourceMgr.lookupMessage("action.viewNormal.name"));
            }
            else{
                viewNormalMenuItem.setName(mResourceMgr.lookupMessage("action.viewNormal.name.toolbar"));
                viewNormalMenuItem.setAccelerator(null);
            }


            menuItems.add(viewNormalMenuItem);


        return menuItems;
    }


    
    
    
}
