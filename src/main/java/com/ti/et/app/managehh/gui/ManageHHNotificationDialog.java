/*
 * Shared, modeless progress dialog for Manage Handhelds sends. A send method picks the command
 * kind. send then starts one daemon thread per connected handheld, all sharing one
 * DeviceManagerStatus. A Swing timer refreshes the table from that status every half second until
 * the status reports finished. The single button stops the pending commands while a send runs and
 * closes the dialog afterwards. getInstance creates the dialog on demand and dispose clears it, so
 * the next call builds a fresh one; callers show it before calling a send method.
 */
package com.ti.et.app.managehh.gui;

import com.ti.et.app.managehh.utils.ClrScratchpadCommand;
import com.ti.et.app.managehh.utils.DocSettingsCommand;
import com.ti.et.app.managehh.utils.EnterPTTCommand;
import com.ti.et.app.managehh.utils.ExitPTTCommand;
import com.ti.et.education.commproxy.ICommProxy;
import com.ti.et.education.commproxy.INodeID;
import com.ti.et.education.commproxy.IPressToTestSettings;
import com.ti.et.education.commproxy.ISettings;
import com.ti.et.education.commproxy.mhh.utils.AbstractGenericCommand;
import com.ti.et.education.commproxy.mhh.utils.DeviceManagerStatus;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.network.Network;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.Timer;
import javax.swing.table.DefaultTableModel;

/**
 * Sends one Manage Handhelds command (document settings, enter or exit press-to-test, clear
 * scratchpad) to every connected handheld, one command thread per handheld, and shows how each
 * one is doing until all are done or the user stops the send.
 */
public final class ManageHHNotificationDialog extends JDialog {

    private static final long serialVersionUID = 1L;
    private static final Logger LOG = Logger.getLogger(ManageHHNotificationDialog.class.getName());

    /** Time a handheld gets to take a command, in milliseconds. */
    private static final int COMMAND_TIMEOUT = 60000;
    /** Press-to-test restarts the handheld, so those commands get longer. */
    private static final int PTT_TIMEOUT = 180000;
    /** Wait for a handheld to restart before it is asked again, in milliseconds. */
    private static final int REBOOT_WAIT = 5000;
    /** How often the table is refreshed, in milliseconds. */
    private static final int REFRESH_MS = 500;

    /**
     * The shared dialog, created by getInstance and set back to null by dispose.
     */
    private static ManageHHNotificationDialog instance;

    private final IResourceManagement res;
    private final DefaultTableModel model;
    private final JLabel summary = new JLabel(" ");
    private final JButton stopCloseButton = new JButton();
    /**
     * A Swing timer, so refresh runs on the event dispatch thread, where the table model may be
     * changed.
     */
    private final Timer refreshTimer;

    /**
     * Created anew by each send and shared with all of that send's command threads; null until the
     * first send.
     */
    private DeviceManagerStatus status;
    /**
     * One command per handheld, in the same order as the table rows, so row i shows
     * commands.get(i).
     */
    private final List<AbstractGenericCommand> commands = new ArrayList<AbstractGenericCommand>();

    /**
     * The owner is the main frame and no modality is given, so the dialog is modeless and
     * showDialog returns at once.
     */
    private ManageHHNotificationDialog() {
        super(Application.getINSTANCE().getMainFrame());
        res = Application.getINSTANCE().getResourceManager();
        setName("dlgManageHHNotification");
        setTitle(res.lookupMessage("manageHH.notification.title"));
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        model = new DefaultTableModel(new Object[] {
            res.lookupMessage("manageHH.notification.column.handheld"),
            res.lookupMessage("manageHH.notification.column.status") }, 0) {
            private static final long serialVersionUID = 1L;

            @Override
            public boolean isCellEditable(int row, int column) {
                // Rows only report progress, so no cell can be edited.
                return false;
            }
        };
        JTable table = new JTable(model);
        table.setName("tblManageHHNotification");
        JScrollPane scroll = new JScrollPane(table);
        scroll.setPreferredSize(new Dimension(460, 200));

        stopCloseButton.setName("btnManageHHNotificationStopClose");
        stopCloseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // With no send yet, or with a finished one, the button closes the dialog.
                // Otherwise it stops the send and the dialog stays open.
                if (status != null && !status.isFinished()) {
                    stopSending();
                } else {
                    dispose();
                }
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(stopCloseButton);

        JPanel content = new JPanel(new BorderLayout(0, 8));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(summary, BorderLayout.NORTH);
        content.add(scroll, BorderLayout.CENTER);
        content.add(buttons, BorderLayout.SOUTH);
        setContentPane(content);
        pack();

        refreshTimer = new Timer(REFRESH_MS, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                refresh();
            }
        });
    }

    /**
     * Synchronized so that concurrent callers get the same dialog.
     */
    public static synchronized ManageHHNotificationDialog getInstance() {
        if (instance == null) {
            instance = new ManageHHNotificationDialog();
        }
        return instance;
    }

    /**
     * True while the dialog is on screen.
     */
    public static boolean isOpen() {
        // The field is read once into a local. A dispose on another thread between the null check
        // and isVisible therefore cannot cause a null dereference.
        ManageHHNotificationDialog dialog = instance;
        return dialog != null && dialog.isVisible();
    }

    public void showDialog() {
        setLocationRelativeTo(getOwner());
        setVisible(true);
    }

    /**
     * Closing the window also lands here because of DISPOSE_ON_CLOSE, so a running send is stopped
     * rather than left running unseen.
     */
    @Override
    public void dispose() {
        refreshTimer.stop();
        if (status != null && !status.isFinished()) {
            stopSending();
        }
        synchronized (ManageHHNotificationDialog.class) {
            // Cleared only if this is still the shared instance, so a newer dialog is not dropped.
            if (instance == this) {
                instance = null;
            }
        }
        super.dispose();
    }

    public void sendDocSettingsCommand(final ISettings settings) {
        send("manageHH.notification.docSettings", new CommandFactory() {
            public AbstractGenericCommand create(DeviceManagerStatus dmStatus, INodeID node, ICommProxy comm) {
                return new DocSettingsCommand(dmStatus, node, comm, settings, COMMAND_TIMEOUT);
            }
        });
    }

    public void sendEnterPTTCommand(final IPressToTestSettings settings) {
        // Every send gets its own non-zero id; a handheld has entered this press-to-test session
        // when it reports that id.
        final int pttID = new Random().nextInt(Integer.MAX_VALUE - 1) + 1;
        send("manageHH.notification.enterPTT", new CommandFactory() {
            public AbstractGenericCommand create(DeviceManagerStatus dmStatus, INodeID node, ICommProxy comm) {
                return new EnterPTTCommand(dmStatus, node, comm, settings, pttID, PTT_TIMEOUT, REBOOT_WAIT);
            }
        });
    }

    public void sendExitPTTCommand() {
        send("manageHH.notification.exitPTT", new CommandFactory() {
            public AbstractGenericCommand create(DeviceManagerStatus dmStatus, INodeID node, ICommProxy comm) {
                return new ExitPTTCommand(dmStatus, node, comm, PTT_TIMEOUT, REBOOT_WAIT);
            }
        });
    }

    public void sendClrScratchpadCommand() {
        send("manageHH.notification.clearScratchpad", new CommandFactory() {
            public AbstractGenericCommand create(DeviceManagerStatus dmStatus, INodeID node, ICommProxy comm) {
                return new ClrScratchpadCommand(dmStatus, node, comm, COMMAND_TIMEOUT);
            }
        });
    }

    /**
     * Lets each public send method supply its own command type, while send handles the threads,
     * rows and timer.
     */
    private interface CommandFactory {
        AbstractGenericCommand create(DeviceManagerStatus dmStatus, INodeID node, ICommProxy comm);
    }

    /**
     * Resets the title, rows and command list, so each send replaces whatever the previous one
     * showed.
     */
    private void send(String titleKey, CommandFactory factory) {
        setTitle(res.lookupMessage(titleKey));
        model.setRowCount(0);
        commands.clear();
        ICommProxy comm = Network.getInstance().getCommproxy();
        INodeID[] nodes = comm.getConnectedNodes();
        // A fresh status for each send, so results of an earlier send never count toward this one.
        status = new DeviceManagerStatus();
        // With no connected handheld, no thread or timer starts; the summary says so and the
        // button gets the close label.
        if (nodes.length == 0) {
            summary.setText(res.lookupMessage("manageHH.notification.noHandhelds"));
            stopCloseButton.setText(res.lookupMessage("manageHH.notification.closeButton"));
            return;
        }
        for (INodeID node : nodes) {
            // Each command is added to the list in the same order as its row, which keeps row
            // index and list index aligned.
            AbstractGenericCommand command = factory.create(status, node, comm);
            commands.add(command);
            model.addRow(new Object[] { node.getIDDisplayString(), "" });
            Thread thread = new Thread(command, "Manage Handhelds " + node.getIDDisplayString());
            // Daemon threads do not keep the JVM running if the application exits during a send.
            thread.setDaemon(true);
            thread.start();
            LOG.log(Level.INFO, "Manage Handhelds: " + titleKey + " sent to " + node);
        }
        stopCloseButton.setText(res.lookupMessage("manageHH.notification.stopButton"));
        // An immediate refresh fills the status column before the first timer tick, 500 ms later.
        refresh();
        refreshTimer.start();
    }

    private void stopSending() {
        // Both the shared status and each command are told to stop.
        status.requestStop();
        for (AbstractGenericCommand command : commands) {
            command.stopRequesting();
        }
        LOG.log(Level.INFO, "Manage Handhelds: send stopped by the user");
    }

    /**
     * Shows where each handheld stands, and the totals.
     */
    private void refresh() {
        // Each node is checked in this order: success, then not supported, then error. Failing all
        // three, the command's own operation result names the message key, as
        // manageHH.notification.status plus the result's enum name.
        List<INodeID> succeeded = status.getSuccessList();
        Map<INodeID, Boolean> notSupported = status.getNotSupportedList();
        Map<INodeID, Integer> errors = status.getErrorList();
        for (int row = 0; row < commands.size(); row++) {
            AbstractGenericCommand command = commands.get(row);
            INodeID node = command.getNodeID();
            String text;
            if (succeeded.contains(node)) {
                text = res.lookupMessage("manageHH.notification.status.success");
            } else if (notSupported.containsKey(node)) {
                // True means the handheld does not support the command; false means its OS is not
                // compatible.
                text = res.lookupMessage(notSupported.get(node).booleanValue()
                    ? "manageHH.notification.status.notSupported"
                    : "manageHH.notification.status.osNotCompatible");
            } else if (errors.containsKey(node)) {
                text = res.getFormattedString("manageHH.notification.status.error",
                    new Object[] { errors.get(node) });
            } else {
                text = res.lookupMessage("manageHH.notification.status." + command.getOperationResult().name());
            }
            model.setValueAt(text, row, 1);
        }
        // The counts are successes, handhelds, and failures (not supported plus errors). For
        // example, 3 handhelds with 1 success, 1 error and 1 pending give 1, 3, 1.
        summary.setText(res.getFormattedString("manageHH.notification.summary", new Object[] {
            Integer.valueOf(succeeded.size()), Integer.valueOf(commands.size()),
            Integer.valueOf(notSupported.size() + errors.size()) }));
        // The timer stops once the status reports finished; until then the button keeps its stop
        // role.
        if (status.isFinished()) {
            refreshTimer.stop();
            stopCloseButton.setText(res.lookupMessage("manageHH.notification.closeButton"));
        }
    }
}
