/*
 * Builds the classroom status bar items as small transparent panels, each holding one label. The
 * two count panels are created on first request and cached, and that first request also registers
 * the listener that keeps the label current. All count text goes through showCount, which formats
 * a resource string with the number and sets it on the Swing event thread. The student count is
 * kept by the listener itself, while the connected count is reread from the commproxy on every
 * change.
 */
package com.ti.et.app.nav;

import com.ti.eps.nav.host.model.roster.ClassPeriod;
import com.ti.eps.nav.host.session.ClassSession;
import com.ti.eps.nav.host.session.UserSession;
import com.ti.et.education.commproxy.INodeConnectionListener;
import com.ti.et.education.commproxy.INodeID;
import com.ti.et.education.commproxy.IUnsupportedNodeID;
import com.ti.et.phoenix.app.controller.StatusBarConfigurator;
import com.ti.et.phoenix.network.Network;
import com.ti.et.resourceManagement.exports.IResourceManagement;
import com.ti.et.resourceManagement.factory.ResourceManagementFactory;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Status bar items of the classroom workspace: the number of students logged in to the running
 * class, the number of connected handhelds, and the database-offline notice.
 */
public class NavStatusBarConfigurator extends StatusBarConfigurator {

    /**
     * Holds the count formats; showCount looks each key up here with the count as its only
     * argument.
     */
    private final IResourceManagement resourceManagement =
        ResourceManagementFactory.getResourceManagement("navigatorstrings", "/navigatoricons/");

    /**
     * Both panels are built once and kept, so each later call returns the same panel and adds no
     * further listener.
     */
    private JPanel studentsLoggedPanel;
    private JPanel connectedClientsPanel;

    public JPanel getStudentsLoggedPanel() {
        if (studentsLoggedPanel == null) {
            final JLabel label = new JLabel();
            studentsLoggedPanel = itemPanel("stbarStudentsLogged", label);
            // Shows zero until the first session event arrives.
            showCount(label, "statusbar.studentsLogged.text", 0);
            ClassSession.addListener(new ClassSession.Listener() {
                // The listener keeps the number itself rather than reading it from the session. It
                // resets to 0 on open and closed and rises by one per added user session; for
                // example, open and then three logins show 3.
                private int count;

                public void open(ClassPeriod classPeriod) {
                    count = 0;
                    showCount(label, "statusbar.studentsLogged.text", count);
                }

                // close() comes before the class has ended, so the count is left as is until
                // closed() resets it.
                public void close() {
                }

                public void closed() {
                    count = 0;
                    showCount(label, "statusbar.studentsLogged.text", count);
                }

                public void addUserSession(UserSession session) {
                    showCount(label, "statusbar.studentsLogged.text", ++count);
                }

                public void removeUserSession(UserSession session) {
                    // Clamped so that a removal with no matching add cannot show a negative
                    // number; at 0, a removal still shows 0, not -1.
                    count = Math.max(0, count - 1);
                    showCount(label, "statusbar.studentsLogged.text", count);
                }
            });
        }
        return studentsLoggedPanel;
    }

    public JPanel getConnectedClientsPanel() {
        if (connectedClientsPanel == null) {
            final JLabel label = new JLabel();
            connectedClientsPanel = itemPanel("stbarConnectedClients", label);
            // The first value is read straight from the commproxy, so handhelds that connected
            // before this listener existed are counted too.
            showCount(label, "statusbar.connectedClients.text",
                Network.getInstance().getCommproxy().getConnectedNodes().length);
            Network.getInstance().getCommproxy().addNodeConnectionListener(new INodeConnectionListener() {
                public void nodeConnected(INodeID id) {
                    refresh();
                }

                public void nodeDisconnected(INodeID id) {
                    refresh();
                }

                // Unsupported nodes are never counted, so their events change nothing.
                public void unsupportedNodeConnected(IUnsupportedNodeID id) {
                }

                public void unsupportedNodeDisconnected(IUnsupportedNodeID id) {
                }

                // Each change rereads the connected node array instead of adding or subtracting
                // one. A repeated or unmatched event therefore cannot make the number drift.
                private void refresh() {
                    showCount(label, "statusbar.connectedClients.text",
                        Network.getInstance().getCommproxy().getConnectedNodes().length);
                }
            });
        }
        return connectedClientsPanel;
    }

    /**
     * Not cached: each call builds a new label and a new panel.
     */
    public JPanel getDatabaseStatus(String title, String tooltipText) {
        JLabel label = new JLabel(title);
        label.setToolTipText(tooltipText);
        return itemPanel("stbarDatabaseStatus", label);
    }

    private static JPanel itemPanel(String name, JLabel label) {
        // Uses a left-aligned flow with a 4-pixel horizontal gap and no vertical gap. The panel is
        // not opaque, so the status bar background shows through.
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
        panel.setOpaque(false);
        panel.setName(name);
        panel.add(label);
        return panel;
    }

    private void showCount(final JLabel label, final String key, final int count) {
        // Swing components must be changed on the event dispatch thread, whichever thread the
        // event came from. The count is captured per call, so each queued update shows the value
        // it was called with.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                label.setText(resourceManagement.getFormattedString(key, new Object[] { Integer.valueOf(count) }));
            }
        });
    }
}
