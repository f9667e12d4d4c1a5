/*
 * Action manager variant that overrides only the screen capture factory, so the inherited setup
 * gets an NNCScreenCaptureAction built with the app's resource manager and the window
 * screen-capture key.
 */
package com.ti.et.app.nav.nc;

import com.ti.et.app.nav.NavigatorActionManager;
import com.ti.et.app.nav.NavigatorApplication;
import com.ti.et.app.nav.actions.ScreenCaptureAction;
import com.ti.et.app.nav.actions.nc.NNCScreenCaptureAction;

public class NavigatorNCActionManager extends NavigatorActionManager
{

    public NavigatorNCActionManager(NavigatorApplication app)
    {
        super(app);
    }

    @Override
    protected ScreenCaptureAction createScreenCaptureAction()
    {
        return new NNCScreenCaptureAction(getResourceManager(), "action.navigatorws.window.screenCapture");
    }
}
