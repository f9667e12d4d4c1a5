/*
 * Provides empty implementations of the presentation, class-session and quick-poll monitoring
 * listener callbacks. The constructor subscribes the new instance to all three sources, so a
 * subclass only overrides the callbacks it cares about and gets registration for free. Two open
 * methods exist: the one with a ClassPeriod serves class sessions, and the one without serves
 * quick-poll monitoring.
 */
package com.ti.et.app.nav.analytics;

import com.ti.eps.nav.host.model.roster.ClassPeriod;
import com.ti.eps.nav.host.model.roster.Person;
import com.ti.eps.nav.host.session.ClassSession;
import com.ti.eps.nav.host.session.UserSession;
import com.ti.et.livePresenter.gui.screenCapture.views.presentation.PresentationViewPanel;
import com.ti.et.reviewws.QuickPollMonitoringListener;
import com.ti.et.reviewws.QuickPollStartEvent;
import com.ti.et.reviewws.ReviewWSAPI;

/**
 * Default listener class that others can derive from.
 */
public class NavigatorAnalyticsListener implements PresentationViewPanel.PresentationListener,
    ClassSession.Listener, QuickPollMonitoringListener {

    /**
     * Default constructor.
     */
    public NavigatorAnalyticsListener() {
        // Registration happens inside the superclass constructor, before any subclass field
        // initializers or constructor body run, so a subclass's extra subscriptions are added only
        // after these three.
        PresentationViewPanel.addPresentationListener(this);
        // Every instance is registered, so each subclass object receives every class-session
        // callback independently.
        ClassSession.addListener(this);
        // Quick-poll start and stop notifications reach startQPInfo and stopQP through this
        // registration.
        ReviewWSAPI.addQuickPollMonitoringListener(this);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ti.eps.nav.host.session.ClassSession.Listener#open(com.ti.eps.nav.host.model.roster.ClassPeriod)
     */
    public void open(ClassPeriod period) {}

    /*
     * (non-Javadoc)
     * 
     * @see com.ti.eps.nav.host.session.ClassSession.Listener#close()
     */
    public void close() {}

    /*
     * (non-Javadoc)
     * 
     * @see com.ti.eps.nav.host.session.ClassSession.Listener#closed()
     */
    public void closed() {}

    /*
     * (non-Javadoc)
     * 
     * @see com.ti.eps.nav.host.session.ClassSession.Listener#addUserSession(com.ti.eps.nav.host.session.UserSession)
     */
    public void addUserSession(UserSession paramUserSession) {}

    /*
     * (non-Javadoc)
     * 
     * @see com.ti.eps.nav.host.session.ClassSession.Listener#removeUserSession(com.ti.eps.nav.host.session.UserSession)
     */
    public void removeUserSession(UserSession paramUserSession) {}

    /*
     * (non-Javadoc)
     * 
     * @see com.ti.et.livePresenter.gui.screenCapture.views.presentation.PresentationViewPanel.PresentationListener#presentationStartedAction(java.lang.Object, com.ti.eps.nav.host.model.roster.Person)
     */
    public void presentationStartedAction(Object invocationSource, Person presenter) {}

    /*
     * (non-Javadoc)
     * 
     * @see com.ti.et.livePresenter.gui.screenCapture.views.presentation.PresentationViewPanel.PresentationListener#presentationStoppedAction()
     */
    public void presentationStoppedAction() {}

    /**
     * {@inheritDoc}
     */
    @Override
    public void open() {
        
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void startQPInfo(QuickPollStartEvent event) {
        
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void stopQP() {
        
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void userSentQP(UserSession userSession) {
        
    }
}
