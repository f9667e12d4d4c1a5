package com.ti.et.app.nav;

import com.ti.et.app.nav.nc.NavNCQuickPollStartStopListenerInterface;
import com.ti.et.app.nav.nc.NavNCStatusBarConfigurator;
import com.ti.et.app.nav.nc.NavigatorNCActionManager;
import com.ti.et.phoenix.app.Application;

/**
 * The classroom workspace of the laptop variant (students on computers, no hub): the NC action
 * manager (NC class capture), the NC status bar, and the quick poll listener that pauses the
 * links reader and the web content worker while a poll runs. Application loads it by name.
 */
public class NavigatorNCApplication extends NavigatorApplication {

    public NavigatorNCApplication(final Application parentApp) {
        super(parentApp);
    }

    @Override
    protected NavStatusBarConfigurator getStatusBarConfigurator2Use() {
        return new NavNCStatusBarConfigurator();
    }

    @Override
    protected NavigatorActionManager getNavigatorActionManager2Use(final NavigatorApplication application) {
        return new NavigatorNCActionManager(application);
    }

    @Override
    protected void configurequickPollController() {
        // Each call adds the shared singleton listener again, so this is expected to run once per
        // controller.
        getQuickPollController().getQuickPollStartStopIterator()
            .addQuickPollListenerInterface(NavNCQuickPollStartStopListenerInterface.getInstance());
    }

    @Override
    protected boolean isLaptopEnabled() {
        // Tells the base workspace it runs the laptop variant.
        return true;
    }
}
