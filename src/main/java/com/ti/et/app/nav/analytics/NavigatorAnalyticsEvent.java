/*
 * Gathers class-level usage figures from access-point, class-transfer, node-connection,
 * class-session, presentation and quick-poll callbacks, and posts them through AnalyticsManager.
 * The constructor subscribes to access-point, transfer and node-connection events. The superclass
 * constructor has already subscribed to presentation, class-session and quick-poll monitoring
 * events. Node callbacks keep a running connected count and its peak. open resets the peak to the
 * current count and zeroes the poll count. close then posts the peak and the accumulated class
 * configuration, and closed posts the number of polls started since the last open.
 */
package com.ti.et.app.nav.analytics;

import com.ti.eps.nav.host.model.roster.ClassPeriod;
import com.ti.eps.nav.host.model.roster.Person;
import com.ti.eps.nav.integration.controller.ClassTransferEvent;
import com.ti.eps.nav.integration.controller.ClassTransferListener;
import com.ti.et.education.commproxy.INodeConnectionListener;
import com.ti.et.education.commproxy.INodeID;
import com.ti.et.education.commproxy.IUnsupportedNodeID;
import com.ti.et.nm.integration.controller.APConnectionEvent;
import com.ti.et.nm.integration.controller.APConnectionListener;
import com.ti.et.phoenix.app.analytics.AnalyticsManager;
import com.ti.et.phoenix.app.analytics.EventHitWithString;
import com.ti.et.phoenix.app.analytics.EventHitWithValue;
import com.ti.et.phoenix.network.Network;
import com.ti.et.reviewws.QuickPollStartEvent;

import java.util.logging.Level;
import java.util.logging.Logger;

public class NavigatorAnalyticsEvent extends NavigatorAnalyticsListener implements APConnectionListener.Listener,
    ClassTransferListener.Listener, INodeConnectionListener {
    private static final Logger LOG = Logger.getLogger(NavigatorAnalyticsEvent.class.getName());

    /**
     * Highest value connectedNodes reached since the last open. For example, with 2 nodes
     * connected at open, three connects raise it to 5 and two disconnects leave it at 5, so close
     * posts 5.
     */
    private int connectedNodesTop;
    /**
     * Running count of connected nodes, changed only inside the class-level lock in the node
     * callbacks.
     */
    private int connectedNodes;
    /**
     * Number of startQPInfo calls since the last open; closed posts it.
     */
    private int quickPollCount;

    /**
     * Collects access-point details and the modules of connected nodes; close posts its string
     * form. Nothing in this class resets it, so it spans every class opened during this object's
     * life.
     */
    private ClassConfigInfo classConfigInfo = new ClassConfigInfo();

    /**
     * Default constructor.
     */
    public NavigatorAnalyticsEvent() {
        APConnectionListener.addListener(this);
        ClassTransferListener.addListener(this);
        Network.getInstance().getCommproxy().addNodeConnectionListener(this);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ti.et.livePresenter.gui.screenCapture.views.presentation.PresentationViewPanel.PresentationListener#presentationStartedAction(java.lang.Object, com.ti.eps.nav.host.model.roster.Person)
     */
    public void presentationStartedAction(Object object, Person presenter) {
        // Stays null when the source is not a String, and the hit is then posted with a null
        // value.
        String invocationSource = null;
        if (object instanceof String) {
            invocationSource = (String) object;
        }

        LOG.log(Level.FINER, EventHitWithString.LIVE_PRESENTER_LAUNCHED_FROM + ": " + invocationSource);
        AnalyticsManager.postHit(EventHitWithString.LIVE_PRESENTER_LAUNCHED_FROM, invocationSource);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ti.et.nm.integration.controller.APConnectionListener.Listener#apConnected(com.ti.et.nm.integration.controller.APConnectionEvent)
     */
    public void apConnected(APConnectionEvent apConnectionEvent) {
        // A null event is ignored, keeping whatever access-point details were stored before.
        if (apConnectionEvent != null) {
            classConfigInfo.setAPInfo(apConnectionEvent.getAPType(), apConnectionEvent.getAPBand(),
                apConnectionEvent.getAPFirmware());
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ti.eps.nav.host.session.ClassSession.Listener#open(com.ti.eps.nav.host.model.roster.ClassPeriod)
     */
    public void open(ClassPeriod period) {
        // The peak restarts from the nodes still connected and the poll count resets per class;
        // connectedNodes keeps running across classes because nodes may stay connected.
        connectedNodesTop = connectedNodes;
        quickPollCount = 0;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ti.eps.nav.host.session.ClassSession.Listener#close()
     */
    public void close() {
        // The peak, not the current count, is reported, so nodes that disconnected before close
        // still count.
        LOG.log(Level.FINER, EventHitWithValue.CLASS_CONFIG_NUMBER_NODES + ": " + connectedNodesTop);
        AnalyticsManager.postHit(EventHitWithValue.CLASS_CONFIG_NUMBER_NODES, connectedNodesTop);

        // The configuration string includes access-point and module details gathered up to this
        // moment.
        AnalyticsManager.postHit(EventHitWithString.CLASS_CONFIG, classConfigInfo.toString());
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ti.eps.nav.host.session.ClassSession.Listener#closed()
     */
    public void closed() {
        LOG.log(Level.FINER, "Analytics::" + EventHitWithValue.QUICK_POLL_NUMBER_PER_CLASS + "::" + quickPollCount);
        AnalyticsManager.postHit(EventHitWithValue.QUICK_POLL_NUMBER_PER_CLASS, quickPollCount);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ti.et.education.commproxy.INodeConnectionListener#nodeConnected()
     */
    public void nodeConnected(INodeID id) {
        // Locks on the class object, which every instance shares, so the increment and the peak
        // comparison happen as one step even when connect events arrive on different threads.
        synchronized (NavigatorAnalyticsEvent.class) {
            connectedNodes++;
            // Only this branch changes the peak between opens; disconnects never lower it.
            if (connectedNodes > connectedNodesTop) {
                connectedNodesTop = connectedNodes;
            }

            classConfigInfo.addCraddleModule(id);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ti.et.education.commproxy.INodeConnectionListener#nodeDisconnected()
     */
    public void nodeDisconnected(INodeID id) {
        synchronized (NavigatorAnalyticsEvent.class) {
            // The peak is left untouched, so a drop here does not reduce what close reports.
            connectedNodes--;

            classConfigInfo.removeCraddleModule(id);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ti.eps.nav.integration.controller.ClassTransferListener.Listener#transfer(com.ti.eps.nav.integration.controller.ClassTransferEvent)
     */
    public void transfer(ClassTransferEvent event) {
        if (event != null) {
            // Read once and used by all three cases; a type outside those cases posts nothing,
            // since the switch has no default.
            int numberClients = event.getNumberClients();

            // 0: send, 1: collect, 2: delete
            switch (event.getType()) {

                case 0:
                    LOG.log(Level.FINER, EventHitWithValue.SEND_TO_CLASS_SEND_NUMBER_CLIENTS + ": " + numberClients);
                    AnalyticsManager.postHit(EventHitWithValue.SEND_TO_CLASS_SEND_NUMBER_CLIENTS, numberClients);

                    LOG.log(Level.FINER, EventHitWithValue.SEND_TO_CLASS_SEND_SIZE + ": " + event.getTransferSize());
                    // The transfer size is narrowed with an int cast before it is posted.
                    AnalyticsManager.postHit(EventHitWithValue.SEND_TO_CLASS_SEND_SIZE, (int) event.getTransferSize());
                    break;

                case 1:
                    LOG.log(Level.FINER, EventHitWithValue.SEND_TO_CLASS_COLLECT_NUMBER_CLIENTS + ": " + numberClients);
                    AnalyticsManager.postHit(EventHitWithValue.SEND_TO_CLASS_COLLECT_NUMBER_CLIENTS, numberClients);
                    break;

                case 2:
                    LOG.log(Level.FINER, EventHitWithValue.SEND_TO_CLASS_DELETE_NUMBER_CLIENTS + ": " + numberClients);
                    AnalyticsManager.postHit(EventHitWithValue.SEND_TO_CLASS_DELETE_NUMBER_CLIENTS, numberClients);
                    break;
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ti.et.education.commproxy.INodeConnectionListener#unsupportedNodeConnected(com.ti.et.education.commproxy.IUnsupportedNodeID)
     */
    public void unsupportedNodeConnected(IUnsupportedNodeID id) {
        // The log line shows only the node type code, while the hit carries the full string form
        // of the id.
        LOG.log(Level.FINER, EventHitWithString.CONNECTIVITY_UNSUPPORTED + "- Node type code:" + id.getNodeTypeCode());
        AnalyticsManager.postHit(EventHitWithString.CONNECTIVITY_UNSUPPORTED, id.toString());
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ti.et.education.commproxy.INodeConnectionListener#unsupportedNodeDisconnected(com.ti.et.education.commproxy.IUnsupportedNodeID)
     */
    public void unsupportedNodeDisconnected(IUnsupportedNodeID id) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ti.et.reviewws.QuickPollMonitoringListener#startQPInfo(com.ti.et.reviewws.QuickPollStartEvent)
     */
    @Override
    public void startQPInfo(QuickPollStartEvent event) {
        // Counts every started poll toward the per-class total that closed posts.
        quickPollCount++;
        QPType questionType = event.getQpType();
        // The shared hit constant is set to this poll's question type before posting, so this call
        // must come before postHit for the hit to carry the right type.
        EventHitWithValue.CUSTOM_QUICK_POLL_QUESTION_TYPE.updateActionForCustomQPType(questionType);
        // The question size is posted as the hit's value, narrowed with an int cast.
        AnalyticsManager.postHit(EventHitWithValue.CUSTOM_QUICK_POLL_QUESTION_TYPE, (int) event.getQpSize());
    }
}
