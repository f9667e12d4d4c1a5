/*
 * The menu action opens the document preview settings dialog for the inherited mDoc, unless the
 * modal manager consumes the action first. When no document is set, the action does nothing.
 */
package com.ti.et.document.actions.controller.view;

import com.ti.et.nspirews.actions.controller.NspireAbstractAction;
import com.ti.et.nspirews.view.NspireModalManager;
import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.event.ActionEvent;

/**
 * An action to open the Document Preview Settings Dialog to configure document preview
 *
 */
public class DocumentPreviewSettingsAction extends NspireAbstractAction  
{
    private static final long serialVersionUID = 1L;

    private IResourceManagement resourceMgt;
    
    /**
     * constructor
     * @param forComponent
     */
    public DocumentPreviewSettingsAction(ADocumentApplication forComponent, String iconName)
    {
        super(forComponent, iconName);
        // The resource manager is read once from the owning document application at construction.
        resourceMgt = forComponent.getResourceManager();
    }

   

    public void actionPerformed(ActionEvent e)
    {
    	
    	
        // If consumeAction returns true, the click is swallowed, for example while a modal state
        // is active, and no dialog is created.
        if (NspireModalManager.consumeAction())
        {
            return;
        }
        
        // The dialog constructor builds the modal dialog itself through initDialog, so the new
        // instance needs no reference kept here.
        if (mDoc != null)
        {
            new DocumentPreviewDialog(mDoc);
            
        }

    }

}
