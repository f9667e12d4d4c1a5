/*
 * Shows a dialog with an HTML report of JVM memory figures, processor count, environment variables
 * and system properties. The constructor builds the widgets, fills the report once, then packs the
 * window. The Refresh and Run GC toolbar actions rebuild the whole report on demand, and OK only
 * hides the dialog. The single piece of shared state is the editor pane, which initGUI creates and
 * refreshData overwrites each time.
 */
package com.ti.et.phoenix.utils;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.text.NumberFormat;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;

public class VMInfoDialog extends JDialog {
	
    private static final long serialVersionUID = 3035560979063346271L;

    private JEditorPane infoBox;
    
    /**
     * Shared by every dialog; the static block keeps zero to two fraction digits, so 1572864 bytes
     * shows as 1.5 and 1048576 as 1.
     */
    private static final NumberFormat MBFORMAT = NumberFormat.getInstance();
    
    static {
	MBFORMAT.setMaximumFractionDigits(2);
	MBFORMAT.setMinimumFractionDigits(0);
    }
    
    private class RefreshAction extends AbstractAction {
        
        private static final long serialVersionUID = 7275032746195233370L;
    
        public RefreshAction() {
            super();
            putValue(Action.NAME, "Refresh");
        }
        
        public void actionPerformed(ActionEvent e) {
            refreshData();
        }
    }
    
    private class ConfirmAction extends AbstractAction {

	private static final long serialVersionUID = 5690647913913121171L;
	
        public ConfirmAction() {
            super();
            putValue(Action.NAME, "OK");
        }
        
        public void actionPerformed(ActionEvent ae) {
            setVisible(false);
        }        
    }
    
    /**
     * System.gc is only a request to the JVM, so the refreshed figures may show little or no
     * change.
     */
    private class RequestGCAction extends AbstractAction {

	private static final long serialVersionUID = -2357466414782025267L;
	
	public RequestGCAction() {
	    super();
	    putValue(Action.NAME, "Run GC");
	}
	
	public void actionPerformed(ActionEvent ae) {
	    System.gc();
	    refreshData();
	}
    }
    
    public VMInfoDialog(Frame owner) {
	super(owner);
	
	// initGUI must run first because refreshData writes into infoBox, which would still be null;
	// pack comes last so the window fits the 500x300 scroll pane and toolbar.
	initGUI();
	
	refreshData();
	pack();
    }
    
    private void initGUI() {
	JToolBar topToolBar = new JToolBar();
	topToolBar.setFloatable(false);
	topToolBar.add(new RefreshAction());
	topToolBar.add(new RequestGCAction());
	
	infoBox = new JEditorPane("text/html", "");
	infoBox.setEditable(false);

	JScrollPane infoScroll = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	infoScroll.setPreferredSize(new Dimension(500, 300));
	infoScroll.getViewport().add(infoBox);
	
	JPanel actionPanel = new JPanel();
	JButton ok = new JButton(new ConfirmAction());
	// Makes Enter press OK, which hides the dialog.
	getRootPane().setDefaultButton(ok);
	actionPanel.add(ok);
	Container cont = getContentPane();
	
	JPanel mainPanel = new JPanel(new BorderLayout());
	
	mainPanel.add(topToolBar, BorderLayout.NORTH);
	mainPanel.add(infoScroll, BorderLayout.CENTER);
	mainPanel.add(actionPanel, BorderLayout.SOUTH);
	
	cont.add(mainPanel);
    }
    
    // Rebuilds the HTML report of memory, processors, environment and system properties
    private void refreshData() {
	Runtime runtime = Runtime.getRuntime();
	
	StringBuffer sb = new StringBuffer();
	sb.append("<html><body>");
	
	sb.append("<h2>Runtime</h2>");
	double freeMemory = runtime.freeMemory();
	double totalMemory = runtime.totalMemory();
	// Used memory is total minus free: for a total of 268435456 and free of 104857600 it gives
	// 163577856 bytes, printed as 1.63577856E8 because the values are doubles, then as 156MB.
	sb.append("usedMemory = ").append(totalMemory - freeMemory).append(" (").append(MBFORMAT.format((totalMemory - freeMemory)/1024.0/1024.0)).append("MB)").append("<br>");
	sb.append("freeMemory = ").append(freeMemory).append(" (").append(MBFORMAT.format(freeMemory/1024.0/1024.0)).append("MB)").append("<br>");
	sb.append("totalMemory = ").append(totalMemory).append(" (").append(MBFORMAT.format(totalMemory/1024.0/1024.0)).append("MB)").append("<br>");
	// With no heap limit, Runtime reports Long.MAX_VALUE here.
	double maxMemory = runtime.maxMemory();
	sb.append("maxMemory = ").append(maxMemory).append(" (").append(MBFORMAT.format(maxMemory/1024.0/1024.0)).append("MB)").append("<br><br>");
	sb.append("availableProcessors = ").append(runtime.availableProcessors()).append("<br><br>");
	sb.append("<h2>Environment Variables</h2><br><br>");
	Map<String, String> env = System.getenv();
	// Copying into a TreeSet lists the variables in case-sensitive natural order, so uppercase
	// names come before lowercase ones.
	TreeSet<String> sortedKeys = new TreeSet<String>();
	for(String key: env.keySet()) {
	    sortedKeys.add(key);
	}
	for(String key: sortedKeys) {
	    sb.append(key + "=" + env.get(key) + "<br>");
	}
	sb.append("<h2>System Variables</h2><br><br>");
	
	Properties props = System.getProperties();
	TreeSet<String> sortedKeys2 = new TreeSet<String>();
	Enumeration<?> keys = props.keys();
	while(keys.hasMoreElements()) {
	    // The cast assumes every system property key is a String; any other key type throws
	    // ClassCastException.
	    sortedKeys2.add((String)keys.nextElement());
	}
	for(String key: sortedKeys2) {
	    sb.append(key + "=" + System.getProperty(key) + "<br>");
	}
	
	sb.append("</body></html>");
	
	infoBox.setText(sb.toString());
	
	// Resetting the caret scrolls the view back to the top after each rebuild.
	infoBox.setCaretPosition(0);
	
    }
    
}
