/*
 * Pauses the My Files links reader and the web content worker when a quick poll starts, and
 * resumes both when it stops, reacting to the start and stop callbacks of
 * QuickPollStartStopListenerInterface. One shared instance is built lazily through a nested holder
 * class and handed out by getInstance. Each callback looks up the "myfiles" delegate afresh, and
 * any exception is logged as a warning rather than passed back to whoever fired the event.
 */
package com.ti.et.app.nav.nc;

import com.ti.et.app.nav.quickpoll.QuickPollStartStopEvent;
import com.ti.et.app.nav.quickpoll.QuickPollStartStopListenerInterface;
import com.ti.et.myfilesws.MyFilesApplication;
import com.ti.et.phoenix.app.Application;
import com.ti.et.web.handler.WebHandler;

import java.util.logging.Level;
import java.util.logging.Logger;

public class NavNCQuickPollStartStopListenerInterface implements QuickPollStartStopListenerInterface
{

    private static final Logger LOG = Logger.getLogger(NavNCQuickPollStartStopListenerInterface.class.getName());

    public static NavNCQuickPollStartStopListenerInterface getInstance()
    {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The JVM initializes this nested class only on first access, so INSTANCE is created once, on
     * the first getInstance call.
     */
    private static class InstanceHolder
    {
        private static final NavNCQuickPollStartStopListenerInterface INSTANCE = new NavNCQuickPollStartStopListenerInterface();
    }

    private NavNCQuickPollStartStopListenerInterface()
    {
        super();
    }

    @Override
    public void quickPollStarted(QuickPollStartStopEvent source)
    {
        try
        {
            MyFilesApplication myAppDel = (MyFilesApplication) Application.getINSTANCE()
                    .getAppDelegateManager().getDelegate("myfiles");
            // Both steps share one try block, so if this call throws, the web content worker below
            // is not paused.
            myAppDel.getLeftViewer().getMyLinksManager().pauseLinksReader(); // pause the links reader
            // pause the web content worker
            WebHandler.instance.pauseWebContentWorker();
        }
        catch (Exception e)
        {
            LOG.log(Level.WARNING,e.getMessage(),e);
        }
    }

    @Override
    public void quickPollStoped(QuickPollStartStopEvent source)
    {
        try
        {
            MyFilesApplication myAppDel = (MyFilesApplication) Application.getINSTANCE()
                    .getAppDelegateManager().getDelegate("myfiles");
            // As in quickPollStarted, a failure here leaves the web content worker paused.
            myAppDel.getLeftViewer().getMyLinksManager().unPauseLinksReader(); // resume the links reader
            // resume the web content worker
            WebHandler.instance.unPauseWebContentWorker();
        }
        catch (Exception e)
        {
            LOG.log(Level.WARNING,e.getMessage(),e);
        }
    }

}
