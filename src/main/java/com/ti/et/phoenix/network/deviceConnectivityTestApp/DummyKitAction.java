/*
 * Builds a Swing tool window that drives simulated device traffic through CommProxyMux:
 * connecting, disconnecting and logging in dummy network nodes, either by hand, in repeated
 * automatic rounds, or as two fixed tests. Each dummy electronic ID from NavNetCommProxy becomes a
 * node ID mapped to an unstarted DummyThread. The generate methods set the chosen threads' types,
 * track connected nodes in a queue, add the threads to a pool and call executeThreads. That method
 * starts them and then rebuilds the map with fresh threads. Button handlers run their work on new
 * background threads, and the shared lock makes the generate methods and every DummyThread run one
 * at a time.
 */
package com.ti.et.phoenix.network.deviceConnectivityTestApp;

import com.ti.eps.nav.host.model.roster.Student;
import com.ti.eps.nav.host.session.ClassSession;
import com.ti.et.app.nav.NavigatorApplication;
import com.ti.et.education.commproxy.CommProxyMux;
import com.ti.et.education.commproxy.INodeID;
import com.ti.et.navnetcommproxy.DummyNodeHandle;
import com.ti.et.navnetcommproxy.NavNetCommProxy;
import com.ti.et.navnetcommproxy.NavNetNodeID;
import com.ti.et.phoenix.app.Application;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.SpinnerListModel;
import javax.swing.border.EtchedBorder;

/**
 * Serves as the action that opens the tool; every widget is created once as a field and moved
 * between panels as the selected mode changes.
 */
public class DummyKitAction extends AbstractAction {

    /**
     * Shared mux through which every DummyThread sends its connection, disconnection and login
     * events.
     */
    private final CommProxyMux commProxy = CommProxyMux.getInstance();

    private static final long serialVersionUID = 1L;

    private final JFrame mainFrame = new JFrame();

    private final JPanel mainPanel = new JPanel();

    private final JProgressBar progressBar = new JProgressBar(0, 100);

    /**
     * Index order matters: the options listener maps 0, 1 and 2 to the Custom, Automatic and
     * Defined panels.
     */
    private final String[] actionOptions = { "Custom Test", "Automatic Test", "Defined Tests" };

    /**
     * Only index 0 (Handheld) makes the generate methods queue any work; with index 1 they queue
     * nothing.
     */
    private final String[] deviceOptions = { "Handheld", "Laptop" };

    /**
     * Index 0 runs executeTest1 and index 1 runs executeTest2; addDescriptionText uses the same
     * indices.
     */
    private final String[] testOptions = { "Test1", "Test2" };

    private final JComboBox optionsComboBox = new JComboBox(actionOptions);

    private final JComboBox typeComboBox = new JComboBox(deviceOptions);

    private final JComboBox testComboBox = new JComboBox(testOptions);

    private final JButton connectionsButton = new JButton();

    private final JButton disconnectionsButton = new JButton();

    private final JButton refreshConnectionValues = new JButton();

    private final JButton loginValuesButton = new JButton();

    private final JButton iterationButton = new JButton();

    private final JButton executeDefinedButton = new JButton();

    private final JButton resetDefinedButton = new JButton();

    private final JButton automaticResetButton = new JButton();

    private final JButton automaticRefreshButton = new JButton();

    private final JLabel optionsLabel = new JLabel("Select action: ");

    private final JLabel connectionsLabel = new JLabel("Connections: ");

    private final JLabel disonnectionsLabel = new JLabel("Disconnections: ");

    private final JLabel loginLabel = new JLabel("Logins: ");

    private final JLabel typeLabel = new JLabel("Device: ");

    private final JLabel testDefinedLabel = new JLabel("Test: ");

    private final JLabel sleepIterationLabel = new JLabel("Delay: ");

    private final JLabel disConLabel = new JLabel("Connections and Disconnections: ");

    private final JLabel iterationsLabel = new JLabel("Iterations: ");

    private final JCheckBox includeLoginCheckBox = new JCheckBox("Include Login and Relogin");

    private final JCheckBox sleepCheckBox = new JCheckBox("Delay between procceses");

    /**
     * Last count read from a spinner by a button's background thread; each handler overwrites it
     * before using it.
     */
    private int iterations = 0;

    private final JSpinner connectionSpinner = new JSpinner();

    private final JSpinner disconnectionSpinner = new JSpinner();

    private final JSpinner loginSpinner = new JSpinner();

    private final JSpinner disConSpinner = new JSpinner();

    private final JSpinner iterationSpinner = new JSpinner();

    private final JSpinner delaySpinner = new JSpinner();

    private JTextArea executionTextArea = new JTextArea();

    private JTextArea descriptionTextArea = new JTextArea();

    /**
     * Threads queued by the generate methods and executeTest2; executeThreads starts every entry
     * and then empties the list.
     */
    private final List<DummyThread> threadPool = Collections.synchronizedList(new ArrayList<DummyThread>());

    /**
     * Connected nodes in connection order. Disconnections take from the head. A new connection
     * skips the map keys it holds.
     */
    private Queue<INodeID> connectedNodes = new LinkedList<INodeID>();

    /**
     * The map is backed by a Hashtable, so iteration order follows hashing, not insertion. The
     * k == j selection in executeTest2 depends on that order staying the same between rebuilds.
     */
    private final Map<INodeID, DummyThread> nodeIdThreadMap = Collections
            .synchronizedMap(new Hashtable<INodeID, DummyThread>());

    private static final int KILOBYTE = 1024;

    /**
     * Together with KILOBYTE this requests a 256 × 1024 = 262144-byte stack for every thread this
     * class creates.
     */
    private static final int KILOBYTES_PER_THREAD = 256;

    private static final Logger LOGGER = Logger.getLogger(DummyKitAction.class.getName());

    /**
     * Delegate registered under "nav"; reset uses it to end the class through the global toolbar.
     */
    NavigatorApplication navApp = (NavigatorApplication) Application.getINSTANCE().getAppDelegateManager()
            .getDelegate("nav");

    /**
     * Held by the generate methods while they queue and start threads, and by DummyThread.run.
     * Started threads therefore wait until the generating call returns, then send their events one
     * at a time.
     */
    Object lock = new Object();

    /**
     * Set on the first initGUI so listeners are attached only once, even when the window is
     * reopened.
     */
    private boolean actionsAdded = false;

    /**
     * Rebuilds the node map from scratch: each dummy electronic ID, read as hex, becomes a node ID
     * of type 15 paired with a new, unstarted DummyThread of type 0. A fresh thread is needed
     * because a Java thread can be started only once, which is why executeThreads calls this after
     * every batch.
     */
    public void buildNavnetThreadMap() {
        nodeIdThreadMap.clear();
        for (int i = 0; i < NavNetCommProxy.getInstance().getDummyElectonicIds().size(); i++) {
            int type = 15;
            byte[] eid = eidStringToByteArray((String) NavNetCommProxy.getInstance().getDummyElectonicIds().get(i));
            NavNetNodeID nodeID = new NavNetNodeID((byte) type, eid);
            // Type 0 matches no case in DummyThread.run, so a thread started before a generate
            // method sets its type only logs an undefined type.
            DummyThread thread = new DummyThread(nodeID, 0, false);
            nodeIdThreadMap.put(nodeID, thread);
        }
    }

    public void createNewThread() {

    }

    /**
     * Lays out the frame with absolute positions (null layout) and shows it; the mode panel inside
     * mainPanel is built by the options listener.
     */
    public void initGUI() {
        mainFrame.setSize(new Dimension(630, 280));
        mainFrame.setLayout(null);
        mainFrame.setTitle("Connectivity dummy tool kit");
        mainFrame.setResizable(false);
        mainFrame.setAlwaysOnTop(true);

        mainPanel.setSize(new Dimension(600, 200));

        mainFrame.add(optionsLabel);
        mainFrame.add(optionsComboBox);
        mainFrame.add(progressBar);
        mainFrame.add(mainPanel);

        // Children of mainPanel are placed by absolute coordinates, so each init method sets every
        // child's location and size.
        mainPanel.setLayout(null);
        mainPanel.setLocation(10, 40);
        mainPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

        optionsLabel.setSize(new Dimension(80, 20));
        optionsLabel.setLocation(5, 5);

        optionsComboBox.setSize(new Dimension(230, 20));
        optionsComboBox.setLocation(90, 5);

        progressBar.setSize(new Dimension(180, 20));
        progressBar.setLocation(360, 8);

        //Put the frame at the center of the screen
        final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        final int w = mainFrame.getSize().width;
        final int h = mainFrame.getSize().height;
        // For a 1920 × 1080 screen and the 630 × 280 frame, x = (1920 - 630) / 2 = 645 and y =
        // (1080 - 280) / 2 = 400.
        final int x = (screenSize.width - w) / 2;
        final int y = (screenSize.height - h) / 2;
        mainFrame.setLocation(x, y);

        // actionPerformed calls initGUI each time the hidden window is reopened; without this
        // guard every listener would be added again and each click would run its work more than
        // once.
        if (!actionsAdded) {
            actionsAdded = true;
            addActions();
        }
        mainFrame.setVisible(true);
        // Selecting index 0 after the listeners exist fires the options listener, which builds the
        // Custom Test panel.
        optionsComboBox.setSelectedIndex(0);

    }

    /**
     * Builds the Defined Tests panel: a test chooser, EXECUTE and RESET buttons, a scrolling
     * execution log and a description box. New scroll panes are created on each call and wrap the
     * same two text areas.
     */
    public void initDefinedGUI() {
        JScrollPane scrollPane = new JScrollPane(executionTextArea);
        JScrollPane descriptionScrollPane = new JScrollPane(descriptionTextArea);
        //Reset main panel.
        mainPanel.removeAll();

        // Each mode rebuild removes all children first, so components appear only on the panel of
        // the mode chosen last.
        mainPanel.add(testDefinedLabel);
        mainPanel.add(executeDefinedButton);
        mainPanel.add(resetDefinedButton);
        mainPanel.add(testComboBox);
        mainPanel.add(scrollPane);
        mainPanel.add(descriptionScrollPane);

        testDefinedLabel.setLocation(10, 10);
        testDefinedLabel.setSize(new Dimension(100, 20));

        testComboBox.setLocation(125, 10);
        testComboBox.setSize(new Dimension(120, 20));

        executeDefinedButton.setLocation(10, 50);
        executeDefinedButton.setSize(new Dimension(100, 20));
        executeDefinedButton.setText("EXECUTE");

        resetDefinedButton.setLocation(125, 50);
        resetDefinedButton.setSize(new Dimension(100, 20));
        resetDefinedButton.setText("RESET");

        executionTextArea.setSize(new Dimension(400, 100));
        executionTextArea.setLocation(10, 90);
        // The log is cleared each time this panel is shown, so a run starts with an empty view.
        executionTextArea.setText("");

        scrollPane.setSize(new Dimension(400, 100));
        scrollPane.setLocation(10, 90);

        descriptionTextArea.setSize(new Dimension(270, 70));
        descriptionTextArea.setLocation(295, 10);
        descriptionTextArea.setText("");
        descriptionTextArea.append("Description: \n");

        descriptionScrollPane.setSize(new Dimension(270, 70));
        descriptionScrollPane.setLocation(295, 10);

        // Setting the index fires the test chooser listener, which writes the description of the
        // first test.
        testComboBox.setSelectedIndex(0);
        mainPanel.repaint();

    }

    /**
     * Builds the Automatic Test panel. The delay label and spinner start disabled; the delay
     * checkbox listener turns them on and off.
     */
    public void initIterationGUI() {
        //Reset main panel.
        mainPanel.removeAll();

        mainPanel.add(disConLabel);
        mainPanel.add(iterationsLabel);
        mainPanel.add(includeLoginCheckBox);
        mainPanel.add(iterationButton);
        mainPanel.add(disConSpinner);
        mainPanel.add(iterationSpinner);
        mainPanel.add(sleepCheckBox);
        mainPanel.add(typeLabel);
        mainPanel.add(typeComboBox);
        mainPanel.add(automaticResetButton);
        mainPanel.add(automaticRefreshButton);
        mainPanel.add(sleepIterationLabel);
        mainPanel.add(delaySpinner);

        sleepIterationLabel.setEnabled(false);
        delaySpinner.setEnabled(false);

        typeLabel.setLocation(10, 10);
        typeLabel.setSize(new Dimension(100, 20));

        disConLabel.setLocation(10, 50);
        disConLabel.setSize(new Dimension(200, 20));

        iterationsLabel.setLocation(10, 90);
        iterationsLabel.setSize(new Dimension(200, 20));

        sleepIterationLabel.setLocation(225, 170);
        sleepIterationLabel.setSize(new Dimension(60, 20));

        includeLoginCheckBox.setLocation(10, 130);
        includeLoginCheckBox.setSize(new Dimension(200, 20));

        sleepCheckBox.setLocation(10, 170);
        sleepCheckBox.setSize(new Dimension(200, 20));

        // The connection range is recomputed from connectedNodes on every call, so it offers only
        // counts of nodes still free.
        String[] connectionValues = getConnectionValues();
        SpinnerListModel spinneerModel = new SpinnerListModel(connectionValues);
        disConSpinner.setModel(spinneerModel);
        disConSpinner.setLocation(225, 50);
        disConSpinner.setSize(new Dimension(70, 20));

        String[] iterationValues = getIterationValues();
        SpinnerListModel iterationSpinnerModel = new SpinnerListModel(iterationValues);
        iterationSpinner.setModel(iterationSpinnerModel);
        iterationSpinner.setLocation(225, 90);
        iterationSpinner.setSize(new Dimension(70, 20));

        // Delay choices are milliseconds from 50 to 1000; startAutomaticTest reads the current one
        // before each sleep.
        String[] sleepValues = getSleepValues();
        SpinnerListModel delaySpinnerModel = new SpinnerListModel(sleepValues);
        delaySpinner.setModel(delaySpinnerModel);
        delaySpinner.setLocation(300, 170);
        delaySpinner.setSize(new Dimension(70, 20));

        typeComboBox.setLocation(125, 10);
        typeComboBox.setSize(new Dimension(120, 20));

        iterationButton.setLocation(330, 50);
        iterationButton.setSize(new Dimension(180, 20));
        iterationButton.setText("Start");

        automaticRefreshButton.setLocation(330, 90);
        automaticRefreshButton.setSize(new Dimension(180, 20));
        automaticRefreshButton.setText("Refresh");

        automaticResetButton.setLocation(330, 130);
        automaticResetButton.setSize(new Dimension(180, 20));
        automaticResetButton.setText("Reset");

        mainPanel.repaint();
    }

    /**
     * Builds the Custom Test panel, with a count and a START button each for connections,
     * disconnections and logins on the chosen device type.
     */
    public void initConGUI() {
        //Reset main panel
        mainPanel.removeAll();

        mainPanel.add(connectionsLabel);
        mainPanel.add(disonnectionsLabel);
        mainPanel.add(connectionSpinner);
        mainPanel.add(disconnectionSpinner);
        mainPanel.add(connectionsButton);
        mainPanel.add(disconnectionsButton);
        mainPanel.add(refreshConnectionValues);
        mainPanel.add(loginLabel);
        mainPanel.add(loginSpinner);
        mainPanel.add(loginValuesButton);
        // typeLabel and typeComboBox are shared with the Automatic panel, so each rebuild re-adds
        // and repositions them.
        mainPanel.add(typeLabel);
        mainPanel.add(typeComboBox);

        typeLabel.setLocation(10, 10);
        typeLabel.setSize(new Dimension(100, 20));

        connectionsLabel.setLocation(10, 50);
        connectionsLabel.setSize(new Dimension(100, 20));

        disonnectionsLabel.setLocation(10, 90);
        disonnectionsLabel.setSize(new Dimension(100, 20));

        loginLabel.setLocation(10, 130);
        loginLabel.setSize(new Dimension(100, 20));

        String[] connectionValues = getConnectionValues();
        SpinnerListModel connectionSpinnerListModel = new SpinnerListModel(connectionValues);
        connectionSpinner.setModel(connectionSpinnerListModel);

        String[] disconnectionValues = getDisconnectionValues();
        SpinnerListModel disconnectionSpinnerListModel = new SpinnerListModel(disconnectionValues);
        disconnectionSpinner.setModel(disconnectionSpinnerListModel);

        // The login range reuses the disconnection values, so logins can be chosen only up to the
        // number of connected nodes.
        String[] loginValues = getDisconnectionValues();
        SpinnerListModel loginSpinnerListModel = new SpinnerListModel(loginValues);
        loginSpinner.setModel(loginSpinnerListModel);

        typeComboBox.setLocation(125, 10);
        typeComboBox.setSize(new Dimension(120, 20));

        connectionSpinner.setLocation(125, 50);
        connectionSpinner.setSize(new Dimension(70, 20));

        disconnectionSpinner.setLocation(125, 90);
        disconnectionSpinner.setSize(new Dimension(70, 20));

        loginSpinner.setLocation(125, 130);
        loginSpinner.setSize(new Dimension(70, 20));

        ((JSpinner.DefaultEditor) connectionSpinner.getEditor()).getTextField().setEditable(false);
        ((JSpinner.DefaultEditor) disconnectionSpinner.getEditor()).getTextField().setEditable(false);
        ((JSpinner.DefaultEditor) loginSpinner.getEditor()).getTextField().setEditable(false);

        connectionsButton.setLocation(200, 50);
        connectionsButton.setSize(new Dimension(80, 20));
        connectionsButton.setText("START");

        disconnectionsButton.setLocation(200, 90);
        disconnectionsButton.setSize(new Dimension(80, 20));
        disconnectionsButton.setText("START");

        loginValuesButton.setLocation(200, 130);
        loginValuesButton.setSize(new Dimension(80, 20));
        loginValuesButton.setText("START");

        refreshConnectionValues.setLocation(295, 50);
        refreshConnectionValues.setSize(new Dimension(180, 20));
        refreshConnectionValues.setText("Refresh Sppiners");

        mainPanel.repaint();

    }

    /**
     * Enables or disables one panel's controls: option 1 is the Custom Test panel and option 2 the
     * Automatic Test panel; any other value changes nothing. Handlers disable the controls before
     * a run.
     */
    public void setEnabledButtons(boolean flag, int option) {
        if (option == 1) {
            connectionsButton.setEnabled(flag);
            disconnectionsButton.setEnabled(flag);
            loginValuesButton.setEnabled(flag);
            connectionSpinner.setEnabled(flag);
            disconnectionSpinner.setEnabled(flag);
            loginSpinner.setEnabled(flag);
        }
        if (option == 2) {
            includeLoginCheckBox.setEnabled(flag);
            iterationButton.setEnabled(flag);
            disConSpinner.setEnabled(flag);
            iterationSpinner.setEnabled(flag);
            sleepCheckBox.setEnabled(flag);

            // Re-enabling rebuilds both Automatic spinners so the connection range reflects the
            // nodes left connected by the last run.
            if (flag) {
                String[] connectionValues = getConnectionValues();
                SpinnerListModel spinneerModel = new SpinnerListModel(connectionValues);
                disConSpinner.setModel(spinneerModel);
                disConSpinner.setLocation(225, 50);
                disConSpinner.setSize(new Dimension(70, 20));

                String[] iterationValues = getIterationValues();
                SpinnerListModel iterationSpinnerModel = new SpinnerListModel(iterationValues);
                iterationSpinner.setModel(iterationSpinnerModel);
                iterationSpinner.setLocation(225, 90);
                iterationSpinner.setSize(new Dimension(70, 20));

            }

        }
    }

    /**
     * Rebuilds the three Custom Test spinner models from the current connected count and
     * re-enables that panel's controls. After a START run those controls stay disabled until this
     * is called.
     */
    public void refreshConnectionValues() {

        String[] connectionValues = getConnectionValues();
        SpinnerListModel connectionSpinnerListModel = new SpinnerListModel(connectionValues);
        connectionSpinner.setModel(connectionSpinnerListModel);

        String[] disconnectionValues = getDisconnectionValues();
        SpinnerListModel disconnectionSpinnerListModel = new SpinnerListModel(disconnectionValues);
        disconnectionSpinner.setModel(disconnectionSpinnerListModel);

        String[] loginValues = getDisconnectionValues();
        SpinnerListModel loginSpinnerListModel = new SpinnerListModel(loginValues);
        loginSpinner.setModel(loginSpinnerListModel);

        setEnabledButtons(true, 1);

    }

    /**
     * Attaches every listener. Handlers that send events hand their work to a new background
     * thread named dummyMainThread, so the event thread is not held during the sleeps in
     * executeThreads and startAutomaticTest.
     */
    public void addActions() {

        automaticRefreshButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                final Runnable dummyThread = new Runnable() {

                    @Override
                    public void run() {
                        // Refresh re-enables the Automatic controls and, through
                        // setEnabledButtons, rebuilds their spinner ranges.
                        setEnabledButtons(true, 2);
                    }
                };
                new Thread(null, dummyThread, "dummyMainThread", KILOBYTES_PER_THREAD * KILOBYTE).start();
            }
        });

        automaticResetButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                final Runnable dummyThread = new Runnable() {

                    @Override
                    public void run() {
                    }
                };
                new Thread(null, dummyThread, "dummyMainThread", KILOBYTES_PER_THREAD * KILOBYTE).start();
            }
        });

        connectionsButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                final Runnable dummyThread = new Runnable() {

                    @Override
                    public void run() {
                        setEnabledButtons(false, 1);
                        // The spinner holds strings, so the chosen count is parsed back to an int.
                        iterations = Integer.parseInt(connectionSpinner.getValue().toString());
                        //Relogin only when a class session is active.

                        if (ClassSession.getCurrent() == null) {
                            generateConnectionEvent(iterations, typeComboBox.getSelectedIndex(), false);
                        }
                        else {
                            // With an active session, each connection thread also sends a login
                            // event right after connecting.
                            generateConnectionEvent(iterations, typeComboBox.getSelectedIndex(), true);
                        }
                    }

                };
                new Thread(null, dummyThread, "dummyMainThread", KILOBYTES_PER_THREAD * KILOBYTE).start();
            }
        });

        disconnectionsButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                final Runnable dummyThread = new Runnable() {

                    @Override
                    public void run() {
                        setEnabledButtons(false, 1);
                        iterations = Integer.parseInt(disconnectionSpinner.getValue().toString());
                        //Execute the disconnection method.
                        generateDisconnectionEvent(iterations, typeComboBox.getSelectedIndex());
                    }
                };
                new Thread(null, dummyThread, "dummyMainThread", KILOBYTES_PER_THREAD * KILOBYTE).start();
            }
        });

        optionsComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (optionsComboBox.getSelectedIndex() == 0) {
                    initConGUI();
                }
                if (optionsComboBox.getSelectedIndex() == 1) {
                    initIterationGUI();
                }
                if (optionsComboBox.getSelectedIndex() == 2) {
                    initDefinedGUI();
                }

            }
        });

        refreshConnectionValues.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                refreshConnectionValues();
            }
        });

        loginValuesButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                final Runnable dummyThread = new Runnable() {
                    @Override
                    public void run() {
                        setEnabledButtons(false, 1);
                        // The chosen count caps the number of logins; generateLoggins also stops
                        // when the period's students run out.
                        iterations = Integer.parseInt(loginSpinner.getValue().toString());
                        //Execute loggin.
                        generateLoggins(iterations, typeComboBox.getSelectedIndex());
                    }
                };
                new Thread(null, dummyThread, "dummyMainThread", KILOBYTES_PER_THREAD * KILOBYTE).start();
            }
        });

        iterationButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                final Runnable dummyThread = new Runnable() {
                    @Override
                    public void run() {
                        int connection = 0;

                        setEnabledButtons(false, 2);

                        // The same count is used both to connect and to disconnect in each round.
                        connection = Integer.parseInt(disConSpinner.getValue().toString());
                        iterations = Integer.parseInt(iterationSpinner.getValue().toString());

                        startAutomaticTest(connection, iterations, includeLoginCheckBox.isSelected(),
                                sleepCheckBox.isSelected(), typeComboBox.getSelectedIndex());
                    }
                };
                new Thread(null, dummyThread, "dummyMainThread", KILOBYTES_PER_THREAD * KILOBYTE).start();

                //Disabling the progress bar
                progressBar.setIndeterminate(false);

            }
        });

        testComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                addDescriptionText(testComboBox.getSelectedIndex());
            }
        });

        executeDefinedButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                final Runnable dummyThread = new Runnable() {
                    @Override
                    public void run() {
                        if (testComboBox.getSelectedIndex() == 0) {
                            // Test1 logs students in, so it runs only with an active class
                            // session; Test2 runs without one.
                            if (ClassSession.getCurrent() != null) {
                                executeTest1();
                            }
                            else {
                                JOptionPane.showMessageDialog(mainFrame, "The session needs to be initiated");
                            }
                        }

                        if (testComboBox.getSelectedIndex() == 1) {
                            executeTest2();
                        }

                    }
                };
                new Thread(null, dummyThread, "dummyMainThread", KILOBYTES_PER_THREAD * KILOBYTE).start();
            }
        });

        resetDefinedButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                final Runnable dummyThread = new Runnable() {
                    @Override
                    public void run() {
                        reset();

                    }
                };
                new Thread(null, dummyThread, "dummyMainThread", KILOBYTES_PER_THREAD * KILOBYTE).start();
            }
        });

        sleepCheckBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                final Runnable dummyThread = new Runnable() {
                    @Override
                    public void run() {
                        if (sleepCheckBox.isSelected()) {
                            sleepIterationLabel.setEnabled(true);
                            delaySpinner.setEnabled(true);
                        }
                        else {
                            sleepIterationLabel.setEnabled(false);
                            delaySpinner.setEnabled(false);
                        }
                    }
                };
                new Thread(null, dummyThread, "dummyMainThread", KILOBYTES_PER_THREAD * KILOBYTE).start();
            }
        });
    }

    /**
     * Clears the log and disconnects every node in connectedNodes using the selected device type;
     * with type 1 selected no disconnections are queued. It then ends any active class by stopping
     * the login service and triggering the toolbar's class end action.
     */
    public void reset() {
        executionTextArea.setText("");

        //Disconnect all connected nodes
        generateDisconnectionEvent(connectedNodes.size(), typeComboBox.getSelectedIndex());

        //End class session
        if (ClassSession.getCurrent() != null) {
            CommProxyMux.getInstance().stopLoginService();
            navApp.getGlobalToolBar().getClassActionsButton().classActionEnd();
        }
    }

    /**
     * Rewrites the description box for the chosen test index; any index other than 0 or 1 leaves
     * only the heading.
     */
    public void addDescriptionText(int selectedIndex) {
        descriptionTextArea.setText("");
        descriptionTextArea.append("Description: \n");

        if (selectedIndex == 0) {
            descriptionTextArea.append("- Connect 60 devices\n");
            descriptionTextArea.append("- Login 60 devices\n");
            descriptionTextArea.append("- Disconnect 60 devices\n");
            descriptionTextArea.append("- Connect and revalidate 60 devices\n");
        }
        else if (selectedIndex == 1) {
            descriptionTextArea.append("- Connect and Disconnect\n");
            descriptionTextArea.append("  one Device at the same time.\n");
            descriptionTextArea.append("- Repeat the operation 10 times\n");
        }
    }

    public void addExecutionText(String mensage) {
        executionTextArea.append(mensage + "\n");
    }

    /**
     * Opens the tool only while its window is hidden, building a fresh node map first so its
     * threads are unstarted; while the window is shown the action does nothing.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (!mainFrame.isVisible()) {
            buildNavnetThreadMap();
            initGUI();
        }
    }

    /**
     * Returns the delay choices "50" to "1000" in steps of 50, twenty strings in all.
     */
    public String[] getSleepValues() {
        String[] sleepValues = new String[20];

        Integer count = 0;
        for (int i = 0; i < 20; i++) {
            count = count + 50;
            sleepValues[i] = count.toString();
        }
        return sleepValues;
    }

    /**
     * Returns "1" to "30", the iteration counts the Automatic panel offers.
     */
    public String[] getIterationValues() {
        String[] iterationValues = new String[30];

        Integer count = 0;
        for (int i = 0; i < 30; i++) {
            count++;
            iterationValues[i] = count.toString();
        }
        return iterationValues;
    }

    /**
     * Fills a fixed 60-slot array with "1" up to the number of free nodes, which is 60 minus the
     * connected count; later slots stay null. With 15 nodes connected, slots 0 to 44 hold "1" to
     * "45".
     */
    public String[] getConnectionValues() {
        String[] connectionValues = new String[60];

        int existedConnections = 60 - connectedNodes.size();
        Integer count = 0;
        for (int i = 0; i < existedConnections; i++) {
            count++;
            connectionValues[i] = count.toString();
        }
        return connectionValues;
    }

    /**
     * Fills a 60-slot array with "1" up to the connected count; with 4 nodes connected it holds
     * "1" to "4" followed by 56 nulls.
     */
    public String[] getDisconnectionValues() {
        String[] disconnectionValues = new String[60];

        int existedDisconnections = connectedNodes.size();
        Integer count = 0;
        for (int i = 0; i < existedDisconnections; i++) {
            count++;
            disconnectionValues[i] = count.toString();
        }
        return disconnectionValues;
    }

    /**
     * Runs `iterations` rounds of connect, first-round login when enabled, and disconnect, each on
     * `connections` nodes. When isDelay is set, it sleeps the delay spinner's milliseconds before
     * each step. Example: 3 rounds with a 100 ms delay sleep 9 × 100 = 900 ms, plus 50 ms inside
     * every executeThreads call.
     */
    public void startAutomaticTest(int connections, int iterations, boolean logging, boolean isDelay, int type) {
        int i = 0;
        // Logins need a class session; without one the controls are re-enabled and no round runs.
        if (logging && ClassSession.getCurrent() == null) {
            setEnabledButtons(true, 2);
            JOptionPane.showMessageDialog(mainFrame, "The session needs to be initiated");
        }
        else {
            for (i = 0; i < iterations; i++) {
                if (isDelay) {
                    try {
                        // An interruption is ignored; the round continues without the rest of that
                        // delay.
                        Thread.sleep(Integer.parseInt(delaySpinner.getValue().toString()));
                    }
                    catch (InterruptedException e1) {
                    }
                }

                //Generate Connection Nodes.
                generateConnectionEvent(connections, type, logging);

                if (isDelay) {
                    try {
                        Thread.sleep(Integer.parseInt(delaySpinner.getValue().toString()));
                    }
                    catch (InterruptedException e1) {
                    }
                }

                //Generate Logins if activated. Done only on the first iteration
                if (logging && i == 0) {
                    // Logins go to the first `connections` nodes of the queue, in connection
                    // order.
                    generateLoggins(connections, type);
                }

                if (isDelay) {
                    try {
                        Thread.sleep(Integer.parseInt(delaySpinner.getValue().toString()));
                    }
                    catch (InterruptedException e1) {
                    }
                }

                //Generating disconnections.
                generateDisconnectionEvent(connections, type);
            }
        }
    }

    /**
     * Queues connection threads for up to `connections` map keys not already in connectedNodes,
     * then runs them. Nothing is queued unless type is 0
     * (the "Handheld" entry), but executeThreads still runs and the map is still rebuilt. With
     * fewer free nodes than requested, it connects only what is left.
     */
    public void generateConnectionEvent(int connections, int type, boolean logging) {
        int added = 0;
        // Holding the lock while queuing and starting means the started threads cannot run, and no
        // other generate call can change connectedNodes, until this method returns.
        synchronized (lock) {
            if (type == 0) {
                // Skip the nodes already connected, then connect the next ones
                for (Object obj : nodeIdThreadMap.keySet()) {

                    // Keys already held in connectedNodes are skipped, wherever they lie in the map.
                    if (!connectedNodes.contains(obj)) {
                        // The map's thread for the node is reused: its type and relogin flag are
                        // set here, and executeThreads starts it.
                        nodeIdThreadMap.get(obj).setType(DummyThread.CONNECTION);
                        nodeIdThreadMap.get(obj).setRelogin(logging);

                        // The node is marked connected before its thread runs, which keeps later
                        // calls from picking it again.
                        connectedNodes.add((INodeID) obj);
                        threadPool.add(nodeIdThreadMap.get(obj));
                        added++;
                        if (added == connections) {
                            break;
                        }
                    }
                }
            }
            //Execute Threads
            executeThreads(50);
        }
    }

    /**
     * Queues disconnection threads for the first `disconnections` nodes of connectedNodes, oldest
     * connection first, and removes them from the queue before running them. Nothing is queued
     * unless type is 0, but executeThreads still runs and rebuilds the map. Example: with A, B and
     * C connected in that order and a request of 2, A and B are disconnected and C remains.
     */
    public void generateDisconnectionEvent(int disconnections, int type) {
        synchronized (lock) {
            int j = 0;
            if (type == 0) {
                for (int h = 0; h < disconnections; h++) {
                    INodeID node = connectedNodes.poll();
                    nodeIdThreadMap.get(node).setType(DummyThread.DISCONNECTION);
                    nodeIdThreadMap.get(node).setRelogin(false);
                    threadPool.add(nodeIdThreadMap.get(node));
                    j++;
                    if (j == disconnections) {
                        break;
                    }
                }
            }
            //Execute Threads
            executeThreads(50);
        }
    }

    /**
     * Fills the dummy connection handles with the credentials of the current period's students, in
     * roster order, and queues a LOGIN thread for the node at the same position in connectedNodes.
     * It stops at existedLogins or when the students run out, so 3 students and a request of 5
     * send three logins. Returns true after running the threads. Returns false when type is not 0
     * or there is no session, and shows a dialog only in the no-session case.
     */
    public boolean generateLoggins(int existedLogins, int type) {
        int i = 0;
        synchronized (lock) {
            if (type == 0) {
                ClassSession classSession = ClassSession.getCurrent();
                if (classSession == null) {
                    JOptionPane.showMessageDialog(mainFrame, "The session needs to be initiated");
                    return false;
                }
                else {
                    ArrayList dummyConnections = NavNetCommProxy.getInstance().getDummyConnections();
                    // Snapshot of the queue in connection order, so student i is paired with
                    // handle i and the i-th connected node.
                    Object[] keyArray = connectedNodes.toArray();
                    Iterator iterator = classSession.getPeriod().getStudents().iterator();
                    while (iterator.hasNext()) {
                        Student student = (Student) iterator.next();

                        ((DummyNodeHandle) dummyConnections.get(i))
                                .setLoginUser(student.getUserInfo().getUserName());
                        ((DummyNodeHandle) dummyConnections.get(i))
                                .setPassUser(student.getUserInfo().getPasswordCipherText());
                        ((DummyNodeHandle) dummyConnections.get(i))
                                .setSessionHandle(Integer.parseInt(String.valueOf(((DummyNodeHandle) dummyConnections
                                        .get(i)).getCPtr())));

                        // A new thread is created here instead of taking one from the map, with
                        // relogin off because LOGIN already sends the login event.
                        DummyThread thread = new DummyThread((INodeID) keyArray[i], DummyThread.LOGIN, false);
                        threadPool.add(thread);
                        i++;
                        if (i == existedLogins) {
                            break;
                        }
                    }

                }
                //Execute Threads
                executeThreads(50);
                return true;
            }
            return false;
        }
    }

    /**
     * Starts every pooled thread, empties the pool, waits sleepTime milliseconds and rebuilds the
     * node map. The generate methods call this while holding the lock, and DummyThread.run needs
     * the same lock, so the threads send their events only after the caller leaves its
     * synchronized block.
     */
    public void executeThreads(long sleepTime) {
        //Execute Threads
        for (int i = 0; i < threadPool.size(); i++) {
            threadPool.get(i).start();
        }
        // The pool is cleared so the next batch does not start these threads again, which would
        // throw because a thread can be started only once.
        threadPool.clear();
        try {
            Thread.sleep(sleepTime);
        }
        catch (InterruptedException e1) {
        }

        buildNavnetThreadMap();
    }

    /**
     * Converts a hex string to bytes, two characters per byte, high nibble first. An odd-length
     * string gets a leading 0, so "ABC" becomes 0x0A, 0xBC. Any character that is not a digit is
     * read as an uppercase letter A to F: for "1F", 1 × 16 + 15 = 31.
     */
    private static byte[] eidStringToByteArray(String eidString) {
        int nbytes = (eidString.length() / 2);
        if (eidString.length() % 2 == 1) {
            nbytes++;
            eidString = "0" + eidString;
        }
        byte[] retval = new byte[nbytes];
        int i;
        for (i = 0; i < nbytes; i++) {
            char high = eidString.charAt(i * 2);
            if (high >= '0' && high <= '9') {
                retval[i] = (byte) ((high - '0') * 16);
            }
            else {
                retval[i] = (byte) ((high - 'A' + 10) * 16);
            }

            char low = eidString.charAt(i * 2 + 1);
            if (low >= '0' && low <= '9') {
                // The high nibble is already in place, so OR adds the low one; the byte cast
                // stores values over 127 as negatives, for example 0xBC as -68.
                retval[i] |= (byte) (low - '0');
            }
            else {
                retval[i] |= (byte) (low - 'A' + 10);
            }
        }

        return retval;
    }

    /**
     * Runs four batches on Handheld nodes: up to 60 connections, up to 60 logins, 60
     * disconnections taken from the queue, then up to 60 connections that each send a login as
     * well. The caller checks for a class session first.
     */
    public void executeTest1() {
        executionTextArea.setText("");
        addExecutionText("Starting Test1....");
        addExecutionText("Generating 60 connections");
        generateConnectionEvent(60, 0, false);
        addExecutionText("Generating 60 logins");
        generateLoggins(60, 0);
        addExecutionText("Generating 60 desconnections");
        generateDisconnectionEvent(60, 0);
        addExecutionText("Generating 60 connections and revalidations");
        generateConnectionEvent(60, 0, true);
        addExecutionText("Test1 Finished");

    }

    /**
     * Runs ten rounds; round j connects and then disconnects the j-th key of the node map in
     * iteration order, so each round uses one device. Both threads start in the same batch. The
     * map is rebuilt between the two picks, so the disconnection takes the j-th key of a new map
     * with a fresh thread. In round 3, for example, k counts up to 3 in each loop and the third
     * key is picked.
     */
    public void executeTest2() {
        int j = 0;
        int k = 0;
        executionTextArea.setText("");
        addExecutionText("Starting Test2....");

        while (j < 10) {
            j++;
            buildNavnetThreadMap();
            for (Object obj : nodeIdThreadMap.keySet()) {
                k++;
                if (k == j) {
                    nodeIdThreadMap.get(obj).setType(DummyThread.CONNECTION);
                    nodeIdThreadMap.get(obj).setRelogin(false);
                    connectedNodes.add((INodeID) obj);
                    threadPool.add(nodeIdThreadMap.get(obj));
                    // k is reset after each pick so the next loop counts again from the start of
                    // the map.
                    k = 0;
                    break;
                }
            }

            buildNavnetThreadMap();
            for (Object obj : nodeIdThreadMap.keySet()) {
                k++;
                if (k == j) {
                    nodeIdThreadMap.get(obj).setType(DummyThread.DISCONNECTION);
                    nodeIdThreadMap.get(obj).setRelogin(false);
                    connectedNodes.remove(obj);
                    threadPool.add(nodeIdThreadMap.get(obj));
                    k = 0;
                    break;
                }
            }
            // Starts this round's two threads; each waits for the lock in DummyThread.run, so they
            // send their events one after the other.
            executeThreads(50);
            addExecutionText("Iteration " + j + " finished....");
            try {
                // A one-second pause separates rounds, on top of the 50 ms inside executeThreads.
                Thread.sleep(1000);
            }
            catch (InterruptedException e1) {
            }

        }

    }

    /**
     * Single-use worker bound to one node; its type decides which CommProxyMux event it sends. As
     * an inner class it uses the outer commProxy and lock.
     */
    class DummyThread extends Thread {

        private INodeID nodeId;

        private int type = 0;

        private boolean relogin = false;

        /**
         * Type values set by the generate methods; any other value, including the map's initial 0,
         * only logs.
         */
        private static final int CONNECTION = 1, DISCONNECTION = 2, LOGIN = 3;

        public DummyThread(INodeID nodeId, int type, boolean logging) {
            // Null group and target with a 256 × 1024-byte stack request; with a null target, this
            // subclass's run is what executes.
            super(null, null, "dummyExecutionThread", KILOBYTES_PER_THREAD * KILOBYTE);
            this.nodeId = nodeId;
            this.type = type;
            // The logging argument is stored as the relogin flag, which only the CONNECTION case
            // reads.
            this.relogin = logging;
        }

        public void setINodeID(INodeID nodeId) {
            this.nodeId = nodeId;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setRelogin(boolean relogin) {
            this.relogin = relogin;
        }

        @Override
        public void run() {
            // Taking the outer lock keeps events from different threads from interleaving, and
            // holds them back while a generate method is still queuing.
            synchronized (lock) {
                switch (type) {
                case CONNECTION:
                    LOGGER.info("EXECUTING CONNECTION");
                    commProxy.generateConnectionEvent(nodeId);
                    // Relogin sends a login event right after the connection event for the same
                    // node.
                    if (relogin) {
                        LOGGER.info("EXECUTING RELOGIN");
                        commProxy.generateLoginEvent(nodeId);
                    }
                    break;
                case DISCONNECTION:
                    LOGGER.info("EXECUTING DISCONNECTION");
                    commProxy.generateDisconnectionEvent(nodeId);
                    break;
                case LOGIN:
                    LOGGER.info("EXECUTING LOGIN");
                    commProxy.generateLoginEvent(nodeId);
                    break;
                default:
                    LOGGER.info("UNDEFINED TYPE");
                }
            }
        }
    }

}
