/*
 * Two enablement rules govern a toolbar/menu action that captures the screen. It adds a capture
 * alert, then defers the capture to the event queue. The constructor subscribes the action to
 * perspective changes. The first switch to the "nspire" perspective also subscribes it to document
 * events from every document application. Perspective changes enable the action only in "nspire"
 * with at least one open window and the current document not in publish view. Document change and
 * close events apply the window and publish-view checks without the perspective test.
 */
package com.ti.et.document.actions.controller.tools;

import com.ti.et.app.actions.controller.MasterBaseAbstractAction;
import com.ti.et.app.nav.alerts.ScreenCaptureAlert;
import com.ti.et.app.nav.alerts.ScreenCaptureAlertManager;
import com.ti.et.framework.PerspectiveChangeListener;
import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.document.controller.DocumentChangedEvent;
import com.ti.et.phoenix.document.controller.DocumentClosedEvent;
import com.ti.et.phoenix.document.controller.DocumentListenerInterface;
import com.ti.et.phoenix.document.controller.DocumentOpenedEvent;
import com.ti.et.phoenix.publisher.utils.PublishViewUtilities;
import com.ti.et.phoenix.screenCapture.ScreenShotWindow;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;

/**
 * An action to capture the current screen
 * 
 */
public class StandardScreenCaptureAction extends MasterBaseAbstractAction  implements    DocumentListenerInterface , PerspectiveChangeListener
{

    private static final long serialVersionUID = 1L;

    public int varTemp=0;
    public IResourceManagement mResourceManager;
    


    /**
     * constructor
     * @param resourceManager 
     */
    public StandardScreenCaptureAction(IResourceManagement resourceManager, String iconName)
    {
        super(resourceManager, iconName);
        
        // Kept so that actionPerformed can build the capture alert with the same resource manager
        // passed to the superclass.
        mResourceManager = resourceManager;
        
        // Registration happens once per instance, at construction. Without it, perspectiveChanged
        // never runs, so the document listeners are never attached and the enabled state is never
        // recomputed.
        Application.getINSTANCE().getMainFrame().getPerspectiveManager().addPerspectiveChangeListener(this);
        

        
    }
   

    /* (non-Javadoc)
     * @see javax.swing.Action#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {

    	
    	// The alert is queued synchronously, before the capture is scheduled, so it exists when
    	// the capture later runs.
    	ScreenCaptureAlertManager.addScreenCaptureAlert(new ScreenCaptureAlert(
                mResourceManager).getCaptureScreenAlert());
    	
        // invokeLater runs the capture on the event-dispatch thread after the current action event
        // has finished processing, rather than inside this handler.
        EventQueue.invokeLater(new Runnable()
        {

            public void run()
            {   
                ScreenShotWindow.getInstance().takeScreenCapture();

            }
        });


    }
    
	
    /**
     * Stays null until the first switch to "nspire". Its non-null value then marks that document
     * listeners are already registered.
     */
    private ADocumentApplication[] docApps;
	
    private void registerForDocAppsNotifications()
	{
		// Each document application's listener iterator receives this same instance, so every
		// application's document events reach the three document* callbacks below.
		for (ADocumentApplication docApp : docApps)
        {
            docApp.focusManager().getDocumentListenerIterator().addDocumentListenerInterface(this);
        }
	}

	public void perspectiveChanged(String oldPerspective, String perspective)
	{
		
		// The null check limits registration to the first "nspire" switch. Later switches skip it,
		// so this action is not added again as a document listener.
		if (docApps == null && perspective.equals("nspire"))
        {
            docApps = Application.getINSTANCE().getDocumentApps();
            registerForDocAppsNotifications();
        }
		
		boolean isNspire = perspective.equals("nspire");
		boolean hasWindows = Application.getINSTANCE().getDocumentApp().getWindowCount()>0;
		boolean publishView = PublishViewUtilities.isCurrentDocPublishView();
		// All three conditions must hold. For example, perspective "nspire", two windows and no
		// publish view give true. Zero windows, or any other perspective name, give false.
		this.setEnabled(isNspire && hasWindows && !publishView);
	}

	public void documentChanged(DocumentChangedEvent event)
	{
		boolean hasWindows = Application.getINSTANCE().getDocumentApp().getWindowCount()>0;
		boolean publishView = PublishViewUtilities.isCurrentDocPublishView();
		// Unlike perspectiveChanged, this does not check the perspective. One open window outside
		// publish view enables the action.
		this.setEnabled(hasWindows && !publishView);
	}

	public void documentOpened(DocumentOpenedEvent event) {}

	/**
	 * Recomputed after a close so that closing the last window (count 0) disables the action.
	 */
	public void documentClosed(DocumentClosedEvent event)
	{
		boolean publishView = PublishViewUtilities.isCurrentDocPublishView();
		this.setEnabled((Application.getINSTANCE().getDocumentApp().getWindowCount()>0) && !publishView);
	}

}
