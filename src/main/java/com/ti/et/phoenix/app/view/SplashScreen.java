package com.ti.et.phoenix.app.view;

import com.ti.et.phoenix.utils.MessageUtils;
import com.ti.et.phoenix.utils.PlatformManagement;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.PrintWriter;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class SplashScreen extends JDialog implements ActionListener	
{
	
	private static final long serialVersionUID = 373679675249915499L;

	private static final Logger LOG = Logger.getLogger(SplashScreen.class.getName());
	
	private JPanel splashPanel;	// Panel to hold labels & bar
	private JProgressBar progressBar; // Progress bar object
	private long timeShownAt;	// When did we get displayed?
	private int minVisibleTime; 
	private Timer disposeTimer;	// Timer used to dispose after min visible time elapsed
	
	// Just a little bit of strange code for allowing the external integrator
	// to change either the value or the string without changing the other.
	private static final String NO_STRING = "noString";

	// Only one splash screen allowed
	private static SplashScreen INSTANCE = null;
	
	// Progress log, written only if splash.csv already exists in the app log folder
	private PrintWriter splashLog;

	/**
	 * Alpha 0, shared by the panel and window backgrounds so only the icon and bar are drawn.
	 */
	private final Color transparent = new Color(0,0,0,0);	// 100% transparency
	private int latestPercent;
	private String latestStr;
	
	// This lets us update the gui from the dispatchEvent thread.
	private ProgressBarUpdater updater = new ProgressBarUpdater();

	/**
	 * Return the single splash screen, creating it on first use.
	 */	
	public static SplashScreen getInstance(MainFrame frame, Icon icon) {
		// Creation is synchronized so only one instance exists. Later calls ignore their frame and
		// icon arguments.
		synchronized (SplashScreen.class) {
			if ( INSTANCE == null )
				INSTANCE = new SplashScreen(frame, icon);
		}
		return INSTANCE;
	}
	        
	/**
	 * Delegates with a 1000 ms minimum visible time.
	 */
	private SplashScreen(MainFrame frame, Icon icon)
	{
		// call the constructor with frame as parent
		this(frame, icon, 1000);
		
		// Not quite a title, but almost.
		setName( MessageUtils.lookupMessage("app.splashScreen.name"));
	}
	
	/**
	 * Construct a SplashScreen instance
	 */
	private SplashScreen(final MainFrame f, final Icon icon, final int minVisibleTimeMs)
	{
		super(f);				// Construct a non-modal dialog
		minVisibleTime = minVisibleTimeMs;
		
		// Setup dialog box
		setUndecorated(true);	
		getRootPane().setOpaque(false); // make window/JDialog transparent
		
		// Create a label to hold the icon
		JLabel label = new JLabel(icon);
		label.setOpaque(false); 
		label.setBorder(BorderFactory.createEmptyBorder ());
			
		// Progress bar
		progressBar = new JProgressBar();
		progressBar.setBorderPainted(true);
		progressBar.setBorder(BorderFactory.createEmptyBorder ());
		progressBar.setStringPainted(true);
		progressBar.setMaximum(100);
		
		// Panel to hold label & bar
		splashPanel = new JPanel(new BorderLayout(),false);	
		splashPanel.setBackground(transparent);
		splashPanel.add(label,BorderLayout.CENTER);
		splashPanel.add(progressBar,BorderLayout.SOUTH);
		getContentPane().add(splashPanel);
		
		setBackground(transparent);
	
		// Not quite a title, but almost.
		setName( MessageUtils.lookupMessage("app.splashScreen.name"));

		//create the splash log
		File logfile = new File(PlatformManagement.getAppLogFolderPath(), "splash.csv");
		//create the log if the file exists
		if (logfile.exists()) {
			
			try {
				splashLog = new PrintWriter(logfile);
				splashLog.println("time,class,method,line,percent,message");
			} catch (Exception e) {
				LOG.log(Level.WARNING, "Error creating splash log at "+ logfile.getAbsolutePath());
			}
		}
	}
	
	public void setProgressBarIndeterminate(boolean indeterminateState) {
		if ( null != progressBar ) { 
			progressBar.setIndeterminate( indeterminateState );
		}
	}
	
	public void setProgressBarValue( int percentCompleted ) {
		// The NO_STRING marker keeps the bar's current text. Because it is compared with equals,
		// passing the literal "noString" does the same.
		setProgressBarValue(percentCompleted, NO_STRING);
	}
	
	public void setProgressBarString( String text ) {
		// Reads the displayed value, which lags latestPercent while an update is still queued on
		// the event thread.
		setProgressBarValue(this.getProgressBarValue(), text );
	}
	
	public int getProgressBarValue(){
		return progressBar.getValue();
	}
	
	/**
	 * Update the displayed progress bar completed percent and (optionally) text (string)
	 */
	public void setProgressBarValue( int percentCompleted, String progressText ) {
		// Stored in fields rather than passed to the updater, so a queued update shows whatever
		// values are latest when it runs.
		latestPercent = percentCompleted;
		latestStr = progressText;
		
		// Required to guarantee that updates are always thread safe.
		// Yes, it's not the most efficient, but...
		// It's not like we are running full speed in video mode
		if( SwingUtilities.isEventDispatchThread() )
			updater.run();
		else
			SwingUtilities.invokeLater( updater );
		
		if (LOG.isLoggable(Level.FINE))
			LOG.log(Level.FINE,"Progress:"+percentCompleted+"% "+progressText);

		// A row is written only if splash.csv already existed and the dialog has been shown,
		// because elapsed time is measured from timeShownAt.
		if ((splashLog != null) && (timeShownAt > 0)) {

			// Get the stack trace
			StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();

			for (final StackTraceElement stackTraceElement : stackTraceElements) {

				String className = stackTraceElement.getClassName();
				// The first frame outside this class whose class name starts with "com.ti." is
				// taken as the caller. Only that one row is written.
				if ( ! className.equals(SplashScreen.class.getName()) && 
						(className.startsWith("com.ti.") ) ) {

					// Example row: 1523,"com.ti.x.Loader","init()",42,30,"Loading".
					splashLog.print(System.currentTimeMillis()-timeShownAt);
					splashLog.print(",\"");
					splashLog.print(className);
					splashLog.print("\",\"");
					splashLog.print(stackTraceElement.getMethodName());
					splashLog.print("()\",");
					splashLog.print(stackTraceElement.getLineNumber());	
					splashLog.print(",");
					splashLog.print(percentCompleted);
					splashLog.print(",\"");
					splashLog.print(progressText);
					splashLog.println("\"");
					return;
				}
			}
		}
	}

	
	private class ProgressBarUpdater implements Runnable 
	{
		public void run() {
			try {
				// Any value update leaves indeterminate mode.
				progressBar.setIndeterminate(false);
				progressBar.setValue( latestPercent );
				if( !latestStr.equals(NO_STRING) )              
					progressBar.setString(latestStr);
			} catch (RuntimeException e) {
				LOG.log(Level.SEVERE, e.getMessage());
			}
	        
			// Required for clean transparency in case system goes into no-window
			// mode (for ex., changing video modes) and returns to "normal window" mode.
			if ( (SplashScreen.this.isVisible()) && (INSTANCE != null) ) {
				INSTANCE.setBackground(transparent );
	            splashPanel.paintImmediately( splashPanel.getVisibleRect() );
			}
		}	
	}
	
	/**
	 *  
	 * @param numMilliSeconds number of milliseconds to remain visible after displaying myself.
	 */
	public void setMinVisibleTime(int numMilliSeconds) {
		minVisibleTime = numMilliSeconds;
	}
	
	/**
	 * 
	 * @return visible Time in milliseconds 
	 */
	public int getMinVisibleTime() {
		return minVisibleTime;
	}
	
	
	/**
	 * Method to hide/show dialog
	 */
	public void setVisible( boolean visible ) {
	
		try {	
			// The dialog is centered and the show time stamped only while it is hidden. A
			// setVisible(false) call while hidden also repacks and resets timeShownAt.
			if ( !isVisible() ) {
				
				// Size ourselves to the layout manager, then center
				pack();			
				Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
				setLocation(
						(screenSize.width -getWidth())/2,
						(screenSize.height-getHeight())/2);
				timeShownAt=System.currentTimeMillis(); //store the time we were first shown
			}
			super.setVisible( visible);
			
		} catch (Exception e) {
			LOG.log(Level.SEVERE, e.getMessage());
		}
	}
	
	
	/**
	 * Dispose the dialog, close the splash log and release the single instance.
	 */
	public void dispose() {
		
		// Closes the log and clears INSTANCE, so the next getInstance builds a new splash screen.
		super.dispose();
		
		if (splashLog != null) {
			splashLog.flush();
			splashLog.close();
			splashLog = null;
		}

		updater = null;
		INSTANCE = null;
	}
	
	/**
	 * Implementation of ActionListener. Used to dispose after visibility timer
	 * expiration
	 */
	public void actionPerformed(ActionEvent e) {

		// Example: with 1000 ms minimum and 400 ms since shown, 600 ms remain and the dialog is
		// refreshed, not disposed.
		int timeLeft = (int)(minVisibleTime - (System.currentTimeMillis() - timeShownAt));
		
		if (timeLeft <= 0) {
			if (disposeTimer != null)
				disposeTimer.stop();
			disposeTimer = null;
			// super dispose only disposes the dialog, leaving the log and instance untouched.
			super.dispose();
		} else {
			// Refresh
			super.setVisible(true);
		}
	}
}
