/*
 * Shows the shared screen-capture window, first switching it to single-capture display when it
 * reports single-view mode.
 */
package com.ti.et.document.actions.controller.tools;

import com.ti.et.app.actions.controller.MasterBaseAbstractAction;
import com.ti.et.phoenix.app.IApplication;
import com.ti.et.phoenix.screenCapture.ScreenShotWindow;

import java.awt.event.ActionEvent;

/**
 * An action to show the screen capture window
 * 
 */
public class ViewScreenCaptureAction extends MasterBaseAbstractAction
{
    private static final long serialVersionUID = 1L;
    
    /**
     * constructor
     * @param forComponent
     */
    public ViewScreenCaptureAction(IApplication forComponent, String iconName)
    {
        super(forComponent.getResourceManager(), iconName);
    }


    /* (non-Javadoc)
     * @see javax.swing.Action#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e)
    {
       // Single-view mode adds a showSingleScreenCapture step before the window is shown.
       // Otherwise the window is shown as is.
       if (ScreenShotWindow.getInstance().IsSingleView()){
           ScreenShotWindow.getInstance().showSingleScreenCapture();
       }
    	  
       ScreenShotWindow.getInstance().showWindow();
            
    }
	
}
