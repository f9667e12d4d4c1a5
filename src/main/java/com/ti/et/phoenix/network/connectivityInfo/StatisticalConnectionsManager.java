package com.ti.et.phoenix.network.connectivityInfo;

import com.ti.eps.nav.integration.NavOneHomeFactory;
import com.ti.et.education.commproxy.ICommProxy;
import com.ti.et.education.commproxy.IStatisticalObject;
import com.ti.et.navnetcommproxy.NavNetNodeID;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * This class is the GUI for the Connection Information Window. This window shows the user how
 * many connections are currently being held as well as information on logins, connection failures,
 * login failures, etc.
 */
public class StatisticalConnectionsManager extends AbstractAction {
    
	/**
	 * Default serial version constant
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Table model; not used by the displayed table
	 */
	DefaultTableModel model = new DefaultTableModel(  );
	
	/**
	 * The table header array
	 */
	private final  String[ ] columnNames = {"DeviceID", "Connections", "Disconnections", "Logins", "Connection Fails" , "Login Fails"};
	
	/**
	 * This is the registrar that keeps track of all the connected devices and their respective connectivity information
	 */
	private final ICommProxy proxy = NavOneHomeFactory.getInstance().getCommProxy();
	
	 /**
	  * Logger
	  */
	private static final Logger LOGGER = Logger.getLogger(StatisticalConnectionsManager.class.getName());

	/**
     * Frame and Panel for holding all of the other objects
     */
    private final JFrame mainFrame = new JFrame();
    private final JPanel mainPanel = new JPanel();
    
    /**
     * The table showing the connections information of each device
     */
    private JTable table = new JTable();
    
    /**
     * Buttons that provide the user with easy access to updating the data in the table used to display connections information,
     * as well as an option to print out the information to the log.
     */
    private final JButton refreshConnectivityButton = new JButton();
    private final JButton printConnectivityLogButton = new JButton();

    /**
     * Labels for displaying various connection related statistics e.g. total number of connections/disconnections
     */
    private final JLabel dataLabel1 = new JLabel("Total Connections: ");
    private final JLabel dataLabel2 = new JLabel("Total Disconnections: ");
    private final JLabel dataLabel3 = new JLabel("Total Logins/Relogins: ");
    private final JLabel dataLabel4 = new JLabel("Total Connection Fails: ");
    private final JLabel dataLabel5 = new JLabel("Total Login Fails: ");
    private final JLabel dataLabel6 = new JLabel("Successful Connection Percentage: ");
    private final JLabel dataLabel7 = new JLabel("Successful Login Percentage: ");
    
    /**
     * Text fields that display the value entered in the corresponding labels above
     */
    private final JTextField dataText1 = new JTextField();
    private final JTextField dataText2 = new JTextField();
    private final JTextField dataText3 = new JTextField();
    private final JTextField dataText4 = new JTextField();
    private final JTextField dataText5 = new JTextField();
    private final JTextField dataText6 = new JTextField();
    private final JTextField dataText7 = new JTextField();

    private static final int KILOBYTE = 1024;
    private static final int KILOBYTES_PER_THREAD = 256;

    /**
     * This method is called when the user asks for the connections information. If the window
     * is not visible yet, it creates the window and its GUI objects.
     *
     * @param e
     */
    public void actionPerformed(ActionEvent e) {
        // Builds the window only while it is hidden, so a second request while it is open does
        // nothing. The button listeners are added only on the first build.
        if (!mainFrame.isVisible())
        {
            initGUI();
            initConnectionsGui();
        }
    }

    /**
     * This method creates the main container objects of the window, as well as setting
     * the title, size, and location of this window during runtime.
     */
    public void initGUI() {

        //initializes the main frame
        mainFrame.setSize(new Dimension(1020, 520));
        // A null layout means every component needs an explicit size and location, which
        // initConnectionsGui provides.
        mainFrame.setLayout(null);
        mainFrame.setTitle("Connections Information Window");
        mainFrame.setResizable(false);
        mainFrame.setAlwaysOnTop(true);

        mainPanel.setSize(new Dimension(990, 450));
        mainFrame.add(mainPanel);
        mainPanel.setLayout(null);
        mainPanel.setLocation(5, 5);
        mainPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

        Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
        int windowW = mainFrame.getSize().width;
        int windowH = mainFrame.getSize().height;
        // Centres the window; for example, on a 1920x1080 screen the 1020x520 frame is placed at
        // (450, 280).
        int windowX = (dimension.width - windowW) / 2;
        int windowY = (dimension.height - windowH) / 2;

        mainFrame.setLocation(windowX, windowY);

        // Listeners are added before the frame is shown so the buttons respond as soon as they
        // appear.
        if (refreshConnectivityButton.getActionListeners().length == 0)
        {
            addActions();
        }
        mainFrame.setVisible(true);

    }

    /**
     * This creates the contents of the connections window: the table with the data of each device
     * and the totals and percentages below it.
     */
    public void initConnectionsGui() {

        // clear history from main panel
        mainPanel.removeAll();
        
        
        //Finds all the devices that are connected        
        Map<Object, IStatisticalObject> statisticalMap = proxy.getStatisticalMap(new NavNetNodeID());
        
        //Creates the table based on the data given
		table = new JTable(buildTable(
				statisticalMap), columnNames);
		
		// Wrapping the table in a scroll pane shows the column headers and lets many devices
		// scroll.
		JScrollPane scrollPane = new JScrollPane(table);
        table.setFillsViewportHeight(true);

        // add components to mainPanel
        mainPanel.add(scrollPane);
        mainPanel.add(refreshConnectivityButton);
        mainPanel.add(dataLabel1);
        mainPanel.add(dataLabel2);
        mainPanel.add(dataLabel3);
        mainPanel.add(dataLabel4);
        mainPanel.add(dataLabel5);
        mainPanel.add(dataLabel6);
        mainPanel.add(dataLabel7);
        mainPanel.add(dataText1);
        mainPanel.add(dataText2);
        mainPanel.add(dataText3);
        mainPanel.add(dataText4);
        mainPanel.add(dataText5);
        mainPanel.add(dataText6);
        mainPanel.add(dataText7);
        mainPanel.add(printConnectivityLogButton);

        {

            // put GUI components in proper position within mainPanel
            int guiGap = 30;
            // table
            table.setSize(new Dimension(960, 190)); 
            table.setLocation(10, 10);
            scrollPane.setSize(new Dimension(955, 185));
            scrollPane.setLocation(10, 10);

            Object o = null;
            // The limit 6 must match the number of entries in columnNames and the row width in
            // buildTable, or getColumn throws.
            for (int i =  0; 6 > i; i++)
            {
            	//Sets the size of the columns in the table
            	TableColumn column = table.getColumnModel().getColumn(i);
            	if (0 == i)
            	{
            		// The device id column gets the wide preferred width; the five count columns
            		// share what is left.
            		column.setPreferredWidth(250);
            	}
            	
            	// remaining columns [con, discon, logins, con fails, log fails]
            	else
            	{
            		column.setPreferredWidth(10);
            	}
            }
            
            //Buttons setup
            refreshConnectivityButton.setLocation(10, 200);
            refreshConnectivityButton.setSize(new Dimension(200, 20));
            refreshConnectivityButton.setText("Refresh Table");
            printConnectivityLogButton.setLocation(220, 200);
            printConnectivityLogButton.setSize(new Dimension(200, 20));
            printConnectivityLogButton.setText("Send Info To Log");

            // add labels
            dataLabel1.setLocation(10, guiGap + 210);
            dataLabel1.setSize(new Dimension(200, 20));

            dataLabel2.setLocation(10, guiGap + 240);
            dataLabel2.setSize(new Dimension(200, 20));
            
            dataLabel3.setLocation(10, guiGap + 270);
            dataLabel3.setSize(new Dimension(200, 20));
            
            dataLabel4.setLocation(10, guiGap + 300);
            dataLabel4.setSize(new Dimension(200, 20));
            
            dataLabel5.setLocation(10, guiGap + 330);
            dataLabel5.setSize(new Dimension(200, 20));
            
            dataText1.setLocation(220, guiGap + 210);
            dataText1.setSize(new Dimension(40, 20));
            dataText1.setEditable(false);
            
            dataText2.setLocation(220, guiGap + 240);
            dataText2.setSize(new Dimension(40, 20));
            dataText2.setEditable(false);
            
            dataText3.setLocation(220, guiGap + 270);
            dataText3.setSize(new Dimension(40, 20));
            dataText3.setEditable(false);
            
            dataText4.setLocation(220, guiGap + 300);
            dataText4.setSize(new Dimension(40, 20));
            dataText4.setEditable(false);
            
            dataText5.setLocation(220, guiGap + 330);
            dataText5.setSize(new Dimension(40, 20));
            dataText5.setEditable(false);
            
            dataLabel6.setLocation(370, guiGap + 210);
            dataLabel6.setSize(new Dimension(220, 20));
            
            dataLabel7.setLocation(370, guiGap + 240);
            dataLabel7.setSize(new Dimension(220, 20));
            
            dataText6.setLocation(600, guiGap + 210);
            dataText6.setSize(new Dimension(40, 20));
            dataText6.setEditable(false);
            
            dataText7.setLocation(600, guiGap + 240);
            dataText7.setSize(new Dimension(40, 20));
            dataText7.setEditable(false);

            //Sets the data for the labels
            //Total Connections
            dataText1.setText(String.valueOf(calculateTotalConnections(statisticalMap)));
            //Total Disconnections
            dataText2.setText(String.valueOf(calculateTotalDisconnections(statisticalMap)));
            //Total Logins
            dataText3.setText(String.valueOf(calculateTotalLogins(statisticalMap)));
            //Total Connection Fails
            dataText4.setText(String.valueOf(calculateTotalConnectionFails(statisticalMap)));
            //Total Login Fails
            dataText5.setText(String.valueOf(calculateTotalLoginFails(statisticalMap)));
            //Connections Percentage
            dataText6.setText(String.valueOf(calculateConnectionsPercentage(calculateTotalConnections(statisticalMap),
            		calculateTotalConnectionFails(statisticalMap))));
            //Logins Percentage
            dataText7.setText(String.valueOf(calculateLoginsPercentage(calculateTotalLogins(statisticalMap),
            		calculateTotalLoginFails(statisticalMap))));
        }
        //repaints this gui
        mainPanel.repaint();
    }
    
    /**
     * Creates an appropriate amount of space between an amount and a length
     * in order to accurately print the table in the log
     * 
     * @param numberOfSpaces
     * @param stringlength
     * @return
     */
    public String spaceBuilder(int numberOfSpaces, int stringlength){
    	// Returns stringlength minus numberOfSpaces blanks, so text of that length is padded to a
    	// fixed width; for example, (4, 19) gives 15 spaces. If the text is longer than the width,
    	// nothing is appended.
    	int spaceSum;
    	spaceSum = stringlength - numberOfSpaces;
    	StringBuilder sb = new StringBuilder();
    	
    	for(int i = 0; i < spaceSum; i++){
    		sb.append(" ");
    	}
    	return sb.toString();
   	}
    
    /**
     * This method simply prints the connections information from the GUI to the phoenix log
     */
    public void printConnectionsLog() {
        Map<Object, IStatisticalObject> statisticalMap = proxy.getStatisticalMap(new NavNetNodeID());
    	String stringBuilder = "";
        
        //Prints the table to the log
    	LOGGER.info("CONNECTIONS INFORMATION:");
    	// A padding of 0 adds the full width, so the header labels are followed by exactly 50 or
    	// 15 spaces.
    	LOGGER.info("DEVICE ID" + spaceBuilder(0,50) + "CONN" + spaceBuilder(0,15) + "DISCONN" + spaceBuilder(0,15) + "LOGINS" + spaceBuilder(0,15) 
    			+ "CONN FAIL"+ spaceBuilder(0,15) + "LOGIN FAIL" + spaceBuilder(0,15));
   
        // Each map entry is looked up again for every column; every value must be non-null or this
        // throws NullPointerException.
        for (Object key : statisticalMap.keySet()){
        	String NodeId;
        	//Deals with the case that the node id of the device is unknown
        	if (statisticalMap.get(key).getNodeId() == null)
        	{
        		NodeId = "Not known";
        	}
        	else
        	{
        		NodeId = statisticalMap.get(key).getNodeId().toString();
        	}
        	//Prints the row
        	LOGGER.info(
        	NodeId + spaceBuilder(NodeId.length(),59) + 
        	statisticalMap.get(key).getConnections() + spaceBuilder(String.valueOf(statisticalMap.get(key).getConnections()).length(),19) + 
        	statisticalMap.get(key).getDisconnections() + spaceBuilder(String.valueOf(statisticalMap.get(key).getDisconnections()).length(),22) + 
        	statisticalMap.get(key).getLogins() + spaceBuilder(String.valueOf(statisticalMap.get(key).getLogins()).length(),21) + 
        	statisticalMap.get(key).getConnectionFails() +  spaceBuilder(String.valueOf(statisticalMap.get(key).getConnectionFails()).length(),24) +
        	statisticalMap.get(key).getLoginFails() + spaceBuilder(String.valueOf(statisticalMap.get(key).getLoginFails()).length(),25));
        }
        //Prints the bottom numbers
        LOGGER.info("TOTAL CONNECTIONS: " + calculateTotalConnections(statisticalMap));
        LOGGER.info("TOTAL DISCONNECTIONS: " + calculateTotalDisconnections(statisticalMap));
        LOGGER.info("TOTAL LOGINS/RELOGINS: " + calculateTotalLogins(statisticalMap));
        LOGGER.info("TOTAL CONNECTION FAILS: " + calculateTotalConnectionFails(statisticalMap));
        LOGGER.info("TOTAL LOGIN FAILS: " + calculateTotalLoginFails(statisticalMap));
        LOGGER.info("SUCCESSFUL CONNECTION PERCENTAGE: " + calculateConnectionsPercentage(
        		calculateTotalConnections(statisticalMap),
        		calculateTotalConnectionFails(statisticalMap)));
        LOGGER.info("SUCCESSFUL LOGIN PERCENTAGE: " + calculateLoginsPercentage(
        		calculateTotalLogins(statisticalMap),
        		calculateTotalLoginFails(statisticalMap)));
    }
    
    /**
     * Calculates the total connections on the map
     * @param statisticalMap
     * @return
     */
    public int calculateTotalConnections(Map<Object,IStatisticalObject> statisticalMap){
        // Sum of connections across all devices; an empty map gives 0.
        int totalConnections= 0;
        for (Object key : statisticalMap.keySet()){
        	totalConnections += (statisticalMap.get(key).getConnections());
        }
        return totalConnections;
    }
    
    
    /**
     * Calculates the total disconnections on the map
     * @param statisticalMap
     * @return
     */
    public int calculateTotalDisconnections(Map<Object,IStatisticalObject> statisticalMap){
        int totalDisconnections= 0;
        for (Object key : statisticalMap.keySet()){
        	totalDisconnections += (statisticalMap.get(key).getDisconnections());
        }
        return 	totalDisconnections;
    }
    
    /**
     * Calculates the total logins on the map
     * @param statisticalMap
     * @return
     */
    public int calculateTotalLogins(Map<Object,IStatisticalObject> statisticalMap){
        int totalLogins = 0;
        for (Object key : statisticalMap.keySet()){
        	totalLogins += (statisticalMap.get(key).getLogins());
        }
        return totalLogins;
    }
    
    /**
     * Calculates the total connection fails on the map
     * @param statisticalMap
     * @return
     */
    public int calculateTotalConnectionFails(Map<Object,IStatisticalObject> statisticalMap){
        int totalConnectionFails = 0;
        for (Object key : statisticalMap.keySet()){
        	totalConnectionFails += (statisticalMap.get(key).getConnectionFails());
        }
        return totalConnectionFails;
    }
    
    /**
     * Calculates the total login fails on the map
     * @param statisticalMap
     * @return
     */
    public int calculateTotalLoginFails(Map<Object,IStatisticalObject> statisticalMap){
        int totalLoginFails = 0;
        for (Object key : statisticalMap.keySet()){
        	totalLoginFails += (statisticalMap.get(key).getLoginFails());
        }
        return 	totalLoginFails;
    }
    
    /**
     * Calculates the total percentage of Connections.
     * 
     * @param totalConnections
     * @param totalConnectionFails
     * @return
     */
    public long calculateConnectionsPercentage(int totalConnections, int totalConnectionFails){
        // Whole-number percentage of attempts that succeeded, rounded down; for example, 7
        // successes and 3 fails gives 700/10 = 70.
        long connectionPercentage;
    	// Checking for zero avoids dividing by zero when there are no connections or fails at all;
    	// zero successes with some fails also gives 0.
    	if (totalConnections == 0)
        {        	
        	connectionPercentage = 0;
        }
        else
        {
        	// The multiplication is done in int before widening to long, so more than about 21
        	// million connections would overflow.
        	connectionPercentage = (totalConnections * 100)/(totalConnections + totalConnectionFails);
        }
    	return connectionPercentage;
    }
    
    /**
     * Calculates the total percentage of Logins.  
     * 
     * @param totalLogins
     * @param totalLoginFails
     * @return
     */
    public long calculateLoginsPercentage(int totalLogins, int totalLoginFails){
        // Same formula as the connection percentage; for example, 3 logins and 1 fail gives 300/4
        // = 75.
        long loginPercentage;
    	if (totalLogins == 0){        	
        	loginPercentage = 0;
        }
        else{
        	loginPercentage = (totalLogins*100) /(totalLogins + totalLoginFails);
        }
    	return loginPercentage;
    }
    
    // This method builds the table using the data provided
    public Object[][] buildTable(Map<Object,IStatisticalObject> statisticalMap)
    {
        // Creates the table to be filled based on the 2D array
        Object[][] objects = new Object[statisticalMap.size()][6];
        int col = 0;
        int row = 0;
        //Runs through the statistical map
        for (Object key : statisticalMap.keySet())
        {
        	col = 0;
        	//Fills out the table based on the data from the map
        	objects[row][col] = statisticalMap.get(key).getNodeId();
            col++;
        	objects[row][col] = statisticalMap.get(key).getConnections();
            col++;
        	objects[row][col] = statisticalMap.get(key).getDisconnections();
            col++;
        	objects[row][col] = statisticalMap.get(key).getLogins();
            col++;
            objects[row][col] = statisticalMap.get(key).getConnectionFails();
            col++;
            objects[row][col] = statisticalMap.get(key).getLoginFails();
            col++;
        	row++;
        }
        return objects;
    }
 
    /**
     * This adds the actions of the refresh and log buttons. Each click runs its work
     * on a new thread.
     */
    public void addActions() {
        // Each click starts a new thread with 256 KB of stack, which hands initConnectionsGui to
        // the event thread so Swing components are changed only there.
        refreshConnectivityButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e)
            {
                /** Create a runnable that rebuilds the window contents */
                Runnable connectivityAction = new Runnable() {
                    public void run()
                    {
                    	SwingUtilities.invokeLater(new Runnable() {
                    	    public void run()
                    	    {
                    	        initConnectionsGui();
                    	    }
                    	});
                    }
                };

                // Stack size is 256 * 1024 = 262144 bytes; the JVM may treat this value only as a
                // hint.
                Thread connectivityActionRunner = new Thread(null, connectivityAction, "staticalActionThread", KILOBYTES_PER_THREAD * KILOBYTE);
                connectivityActionRunner.start();
            }});
        
        // Writing to the log also runs on its own thread, so the map is read again and may differ
        // from what the table shows.
        printConnectivityLogButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e)
            {
                /** Create a runnable that writes the information to the log */
                Runnable actionLogging = new Runnable() {
                    public void run()
                    {
                    	printConnectionsLog();
                    }
                };

                Thread loggingRunner = new Thread(null, actionLogging, "staticalActionThread", KILOBYTES_PER_THREAD * KILOBYTE);
                loggingRunner.start();
            }});
    }

}
