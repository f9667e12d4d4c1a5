package com.ti.et.phoenix.app.view;

import com.ti.et.lb.LessonBundleAPI;
import com.ti.et.nspirews.view.NspireModalManager;
import com.ti.et.phoenix.app.Application;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.logging.Logger;

public class MainFrameWindowListener implements WindowListener, ComponentListener	
{
	private static final Logger LOG = Logger.getLogger(MainFrameWindowListener.class.getName());

	// The application owning the main frame
	private Application myApp;
	/**
	 * Frame bounds saved on minimize and reapplied on restore. They stay at zero until the first
	 * windowIconified call.
	 */
	int width = 0;
	int height = 0;
	int posx = 0;
	int posy = 0;

	/*
	 * Constructor
	 * Store incoming Application for later use
	 */
	protected MainFrameWindowListener(Application myApp) 
	{
		this.myApp = myApp;	
	}

	/*
	 * Handle window closing event (call App handler)
	 */
	public void windowClosing(WindowEvent e) 
	{
		// Return without closing if the modal manager consumed the action.
		if( NspireModalManager.consumeAction())
		    return;

		// Reached only when the modal manager did not consume the close, so an open modal
		// interaction keeps the application running.
		myApp.closeApp();
	}
	
	/*
	 * Handle window closed event
	 */
	public void windowClosed(WindowEvent e) 
	{
	    LessonBundleAPI.hideFlyoutRegardless(e.paramString());
	}

	/*
	 * Handle window de-iconification (restore) event
	 */
	public void windowDeiconified(WindowEvent e) 
	{
	    // The saved bounds come from the main frame held by the Application singleton, not from
	    // myApp.
	    LessonBundleAPI.hideFlyoutRegardless(e.paramString());
		Application.getINSTANCE().getMainFrame().setSize(width, height);
		Application.getINSTANCE().getMainFrame().setLocation(posx, posy);
	}

	/*
	 * Handle window iconification (minimize) event
	 */
	public void windowIconified(WindowEvent e) 
	{
	    LessonBundleAPI.hideFlyoutRegardless(e.paramString());
		// Capture the bounds before the frame is minimized so windowDeiconified can put it back at
		// the same size and place.
		posx = Application.getINSTANCE().getMainFrame().getX();
		posy = Application.getINSTANCE().getMainFrame().getY();
		width = Application.getINSTANCE().getMainFrame().getWidth();
		height = Application.getINSTANCE().getMainFrame().getHeight();
	}


	/*
	 * Handle window activated event
	 */
	public void windowActivated(WindowEvent object) 
	{
	    LessonBundleAPI.hideFlyoutRegardless(object.paramString());
	}

	/*
	 * Handle window deactivated event
	 */
	public void windowDeactivated(WindowEvent object) 
	{
	    // Deactivation and componentShown are the only events that bring the flyout to the front.
	    // Every other handled event hides it.
	    LessonBundleAPI.bringToFrontFlyout(object.paramString());
	    
	}

	/*
	 * Handle window opened event
	 */
	public void windowOpened(WindowEvent object) 
	{
	    LessonBundleAPI.hideFlyoutRegardless(object.paramString());
	}

	/*
	 * Handle window state change event
	 */
	public void windowStateChanged(WindowEvent object) 
	{
        LessonBundleAPI.hideFlyoutRegardless(object.paramString());
	}


	public void componentHidden(ComponentEvent e)
    {
    }
    
	public void componentMoved(ComponentEvent e)
    {
    }
    
	public void componentResized(ComponentEvent e)
    {
        LessonBundleAPI.hideFlyoutRegardless(e.paramString());
    }
    
	public void componentShown(ComponentEvent e)
    {
	    LessonBundleAPI.bringToFrontFlyout(e.paramString());
    }
}
