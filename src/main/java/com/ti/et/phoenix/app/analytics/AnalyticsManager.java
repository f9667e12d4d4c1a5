package com.ti.et.phoenix.app.analytics;

import com.ti.education.utils.log.NspireLogUtils;
import com.ti.eps.sda.SDALMAccess;
import com.ti.eps.sda.SDAUtil;
import com.ti.et.analytics.AnalyticsCollector;
import com.ti.et.phoenix.app.analytics.view.ProductImprovementsDialog;
import com.ti.et.phoenix.upgrade.TIDocFrameworkSoftware;
import com.ti.et.phoenix.utils.SettingsPropertyManagement;
import com.ti.et.phoenix.utils.UserPropertyManagement;
import com.ti.et.resourceManagement.exports.IResourceManagement;
import com.ti.et.utils.upgrade.software.SoftwareVersion;

import java.awt.Frame;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;

/**
 * Static-only facade over AnalyticsCollector. checkForAnalyticsSetting must run before
 * initAnalytics, since initAnalytics does nothing unless analyticsEnabled is already true.
 */
public final class AnalyticsManager
{

	private final static Logger LOGGER = Logger.getLogger( AnalyticsManager.class.getName() );

	private final static String ANALYTICS_SYSADMIN_ENABLED_PROPERTY = "allow.analytics";							// Read from SettingsPropertyManagement.
	public final static String ANALYTICS_ENABLED_PROPERTY = "analytics.userenabled";						// The user's stored opt-in choice.

    /**
     * Stored in the user properties so the same ID is reused across runs; generated once by
     * getCID.
     */
    private final static String CID_PROPERTY = "analytics.cid";												// The ClientID - a universally unique ID that we generate ourselves.
    /**
     * Optional user property; when present, getTestVersionEncodedString turns it into a suffix
     * passed to AnalyticsCollector.init.
     */
    private final static String ANALYTICS_TEST_APPEND_TO_VERSION_PROPERTY = "analytics.testAppendToVersion";

    private static String appName = null;
    private static String appVersion = null;
    private static String trackingID = null;
	private static String cid = null;
    private static String testVersionString = null;

	public final static String CAT_CLASS								= "Class";
	public final static String CAT_CLASSCONFIG 							= "ClassConfig";
	public final static String CAT_CLASSWS								= "ClassWS";
	public final static String CAT_CONTENTWS							= "ContentWS";
	public final static String CAT_DATABASE								= "Database";
	public final static String CAT_DOCUMENTWS							= "DocumentWS";
	public final static String CAT_LIVE_PRESENTER	 					= "LivePresenter";
	public final static String CAT_NETWORK_MANAGER						= "NetworkManager";
	public final static String CAT_PORTFOLIOWS							= "PortfolioWS";
	/**
	 * The value ends in a semicolon, so hits in this category carry "Print;" as their category
	 * string.
	 */
	public final static String CAT_PRINT								= "Print;";
	public final static String CAT_QUICK_POLL							= "QuickPoll";
	public final static String CAT_REVIEWWS								= "ReviewWS";
	public final static String CAT_SCREEN_CAPTURE						= "ScreenCapture";
	public final static String CAT_SEND_TO_CLASS						= "SendToClass";
	public final static String CAT_SW									= "SW";
	public final static String CAT_TNSP_DOC								= "TNSPDoc";
	public final static String CAT_TNS_DOC								= "TNSDoc";
	public final static String CAT_TRANSFER_TOOL						= "TransferTool";
	public final static String CAT_UPGRADE_MANAGER						= "UpgradeManager";
	public final static String CAT_LICENSE_MANAGER						= "LicenseManager";
	public final static String CAT_LICENSE_INFO							= "LicenseInfo";
	public final static String CAT_WELCOME_SCREEN						= "WelcomeScreen";
	public final static String CAT_CONNECTIVITY							= "Connectivity";

	public final static String VAR_TOTAL_TIME = "TotalTime";

	/**
	 * Set by checkForAnalyticsSetting; stays false until that runs, which keeps initAnalytics from
	 * doing anything.
	 */
	public static boolean analyticsEnabled;

    private AnalyticsManager()
    {
        // You really don't want an instance of this!
    }


    /**
     * Public method to initialize the component.
     *
     * @param jf     A parent frame; not used.
     */
    public static void initAnalytics( Frame jf )
    {
        try
        {
            if( analyticsEnabled )
            {
                // Load the Client ID from our Preferences File, and if we don't have one, generate one:
                cid = getCID();

            	// Get the name and version to use in the GA init:
            	getSoftwareInfo( );
            	// Null when the test property is unset; it is passed through to
            	// AnalyticsCollector.init as is.
            	testVersionString = getTestVersionEncodedString();

            	// Set any Java Proxy settings:
            	SDAUtil.setHttpProxy();

            	// Init the Analytics Collector:
                AnalyticsCollector.init( trackingID, cid, appName, appVersion, testVersionString, getScreenResolution() );

                // Add the exception handlers:
                addExceptionLogHandler();

                // Sent right after init so each session reports its license type once; posting
                // before init would go to an uninitialized collector.
                postHit( EventHitWithString.LICENSE_MGR_LICENSE_INFO, getLicenseDescription() );


                LOGGER.log( Level.FINEST, "Analytics Subsystem is enabled and has been initialized." );
            }
            else
            {
                // No collector init happens on this path, so later postHit calls go to an
                // uninitialized AnalyticsCollector.
                LOGGER.log( Level.FINEST, "Analytics Subsystem is not enabled." );
            }
        }
        catch( Exception e )
        {
            // Nothing we can do:
            LOGGER.log( Level.WARNING, "Unable to initialize the Analytics Manager:" + e.getMessage(), e );
        }
    }


    /**
     * Overloaded post hit for Screen hit enums.
     *
     * @param s    The enum from which we'll extract the screen data.
     */
    public static void postHit( IScreenHit s )
    {
    	AnalyticsCollector.postScreenVisit( s.screen() );
    }

    public static void postHit( IEventHit e )
    {
    	AnalyticsCollector.postEvent( e.category(), e.action() );
    }

    public static void postHit( IEventHitWithString e, String s )
    {
    	if( AnalyticsCollector.isEnabled() )			// Don't do the string concatenation if not needed.
    	{
	    	// An empty action adds no separator, so CLASS_CONFIG with "x" posts "x", while APType
	    	// with "x" posts "APType:x".
	    	String action = e.action().isEmpty() ? "" : ( e.action() + ":" );
	
	    	AnalyticsCollector.postEvent( e.category(), action + s );
    	}
    }

    public static void postHit( IEventHitWithValue e, Integer i )
    {
    	AnalyticsCollector.postEvent( e.category(), e.action(), null, i );
    }

    public static void postHit( IEventHitWithValue e, String s, Integer i )
    {
    	AnalyticsCollector.postEvent( e.category(), e.action(), s, i );
    }

    public static void postHit( ITimingHit t, long i )
    {
    	AnalyticsCollector.postTimingData( t.category(), t.variable(), i );
    }

    public static void postHit( ITimingHit t, String s, long i )
    {
    	// The string argument is not used; this posts the same data as postHit(ITimingHit, long).
    	AnalyticsCollector.postTimingData( t.category(), t.variable(), i );
    }

    public static void postHit( ITimingHitWithString t, String s, long i )
    {
    	if( AnalyticsCollector.isEnabled() )			// Don't do the string concatenation if not needed.
    	{
    		// Example: variable "OpenSize" with s "2048" gives the variable name "OpenSize:2048".
    		AnalyticsCollector.postTimingData( t.category(), t.variable() + ":" + s, i );
    	}
    }

    public static void postException( String description, Boolean isFatal )
    {
    	AnalyticsCollector.postException( description, isFatal );
    }


    /**
     * Read the system administrator setting. If it isn't set we'll use the stored user choice or ask the Analytics question.
     *
     * @param mainView 							The JFrame parent for the Opt In Dialog.
     * @param resourceMgmt						Resources for the Opt In Dialog.
     * @param ignoreStoredProperty				If true, ask the user even if a choice is already stored.
     */
    public static void checkForAnalyticsSetting( final JFrame mainView, final IResourceManagement resourceMgmt, boolean ignoreStoredProperty )
    {
	    // Try the system administrator setting
        String asrStringFlag = AnalyticsManager.readAnalyticsSetting();

	    	// Precedence: a non-empty system administrator setting wins, then the stored user
	    	// choice, then the dialog. Only "true" in any case counts as enabled; any other text
	    	// means disabled.
	    	if( asrStringFlag == null || asrStringFlag.isEmpty() )  // If we don't have an entry, try the Opt In Dialog
	    	{
	    		asrStringFlag = UserPropertyManagement.getString( ANALYTICS_ENABLED_PROPERTY, null );					// Could be null if Opt In property has not been set yet.

	    		// ignoreStoredProperty forces the dialog even when a user choice exists, but never
	    		// overrides the system administrator setting.
	    		if( ignoreStoredProperty || asrStringFlag == null || asrStringFlag.isEmpty() )							// Null means that we don't have a valid Analytics flag
	    		{
			        // Only the in-memory flag is set here; nothing in this method writes the
			        // answer to ANALYTICS_ENABLED_PROPERTY.
			        analyticsEnabled = showAnalyticsDialog( mainView, resourceMgmt );
			        LOGGER.log( Level.INFO, "Asked user if they wanted to send analytics data - Storing new value: " + analyticsEnabled );
	    		}
	    		else 
	    		{
	    			analyticsEnabled = asrStringFlag.equalsIgnoreCase( Boolean.toString( true ) ); // If we have something in the User Preferences, we use that. Unless we HAVE to ask again...
	    		}
	    	}
	    	else
	    	{
	            // The system administrator setting wins
	    		analyticsEnabled = asrStringFlag.equalsIgnoreCase( Boolean.toString( true ) );
	    	}

        LOGGER.log( Level.INFO, "Analytics Enabled : " + analyticsEnabled );
    }


    private static String getScreenResolution()
    {
    	// Fallback when no display can be queried, for example in a headless environment, so init
    	// always receives a value.
    	String result = "0x0";
    	
    	try
    	{
	    	GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
	    	GraphicsDevice gd = ge.getDefaultScreenDevice();
	
			result = gd.getDisplayMode().getWidth() + "x" + gd.getDisplayMode().getHeight();
    	}
    	catch( Exception e )
    	{
    		LOGGER.log( Level.WARNING, "Error attempting to read the screen resolution from the Java GraphicsDevice." + e.getMessage() );
    	}
    	
    	return result;
    }
    

    /**
     * Asks SettingsPropertyManagement for the "allow.analytics" setting.
     *
     * @return A String representing T/F of whether we should use Analytics with the SysAdmin override,
     * 		or null if the setting is not set
     */
    private static String readAnalyticsSetting()
    {
    	return SettingsPropertyManagement.getString( ANALYTICS_SYSADMIN_ENABLED_PROPERTY );
    }


    /**
     * Is the SysAdmin Setting even available?
     * 
     * @return True if there is a non-empty entry for the Analytics setting option
     */
    public static boolean isAnalyticsSettingAvailable()
    {
    	boolean result = false;
    	
	    String asrStringFlag = AnalyticsManager.readAnalyticsSetting();
	
    	if( asrStringFlag != null && !asrStringFlag.isEmpty() )
    	{
    		result = true;
    	}
    	
    	return result;
    }


    /**
     * Gets the CID from the UserPropertyManagement file.
     *
     * @return The previously set CID, or a new one generated by this method.
     */
	private static String getCID()
	{
		String cid = null;
		Object mutex = null;

		// Locking on the class makes the read, generate and store one step, so two threads cannot
		// create and save different IDs.
		synchronized( AnalyticsManager.class )
		{
			// Read the property from the config file.
			cid = UserPropertyManagement.getString( CID_PROPERTY, null );

			// If we don't have one yet, create one.
			if( cid == null )
			{
				cid = UUID.randomUUID().toString();

				// save this in the config file.
				UserPropertyManagement.setUserProperty( CID_PROPERTY, cid );
				UserPropertyManagement.storeUserProperties();

				LOGGER.log( Level.FINEST, "Generated a new CID." );
			}
		}

		return cid;
	}


	/**
	 * Each character gets a '-' prefix, and letters become their numeric char code. Example: "a1"
	 * gives "-97-1". Non-letters, including '-', are copied as is.
	 */
	private static String getTestVersionEncodedString()
	{
		String result = null;
		String temp = UserPropertyManagement.getString( ANALYTICS_TEST_APPEND_TO_VERSION_PROPERTY, null );

		if( temp != null )
		{
			StringBuffer buf = new StringBuffer( 16 );

			for( int i = 0; i < temp.length(); i++ )
			{
				buf.append( '-' );

				char next = temp.charAt( i );

				if( Character.isLetter( next ) )
				{
					buf.append( (int)next );
				}
				else
				{
					buf.append( next );
				}
			}

			result = buf.toString();
		}

		return result;
	}


    /**
     * Gets some info from the TIDocFramework, so the analytics can be correctly associated with this version of the app.
     */
    private static void getSoftwareInfo()
    {
    	SoftwareVersion version = null;
		TIDocFrameworkSoftware tdfSoftware = TIDocFrameworkSoftware.getInstance();

		if( tdfSoftware == null )
		{
			appName = "No SW Info";
			appVersion = "No SW Info";

			LOGGER.log( Level.WARNING, "TIDocFrameworkSoftware instance not found. Can't get app name or version." );
		}
		else
		{
		    appName = tdfSoftware.getSoftwareName();
		    if( appName == null || appName.isEmpty() )
		    {
		    	appName = "Name Not Found";
		    }
		
		    version = tdfSoftware.getVersion();
		    if( version == null )
		    {
		        appVersion = "Version Not Found";
		    }
		    else
		    {
		    	appVersion = version.toString();
		    }
		}

    	// Default tracking ID; a build number of 0 or 666 switches it below.
    	trackingID = "UA-00000000-1";

		// Use the internal tracking ID for builds numbered 0 or 666
		try 
		{
			// If version is null this throws a NullPointerException, which the catch turns into
			// keeping the default ID.
			if( version.getBuild() == 0 || version.getBuild() == 666)
			{
				trackingID = "UA-00000000-2";
			}
		} 
		catch( Exception e) 
		{
			// The version may be missing; keep the default tracking ID.
		    LOGGER.log( Level.INFO, "Unable to determine if we need to use internal TI trackingID ", e);
		}
    }


    /**
     * Trial and Companion return with no subtype. Otherwise the result is the license type with
     * its trailing space plus Subscription or Perpetual, for example "Volume Perpetual". On an
     * exception it is the error prefix plus the exception message.
     */
    private static String getLicenseDescription()
    {
    	String licType = null;
    	String licSubType = null;

    	try
    	{
    		if( SDALMAccess.hasTrialLicense() )
            {
    			licType = "Trial";
    			licSubType = "";
            }
            else if( SDALMAccess.hasCompanionLicense() )
            {
            	licType = "Companion";
            	licSubType = "";
            }
            else
            {
            	if( SDALMAccess.hasSingleLicense() )
                {
                	licType = "Single ";
                }
                else if( SDALMAccess.hasVolumeLicense() )
                {
                	licType = "Volume ";
                }
                else if( SDALMAccess.hasConcurrentLicense() )
                {
                	licType = "Concurrent ";
                }
            	else
            	{
            		licType = "Unknown ";
            	}
            	
                // Always null on this branch, because only the Trial and Companion branches set a
                // subtype.
                if( licSubType == null )
                {
                	if( SDALMAccess.hasSubscriptionLicense() )
                    {
                    	licSubType = "Subscription";
                    }
                    else
                    {
                    	licSubType = "Perpetual";
                    }
                }
            }
    	}
    	catch( Exception e)
    	{
    		licType = "Unable to retrieve license info: ";
    		licSubType = e.getMessage();
    	}

    	return licType + licSubType;
    }


    private static void addExceptionLogHandler()
    {
		// Forwards top-level log records to analytics; it is added only after the collector is
		// initialized.
		NspireLogUtils.addHandlerToAllTopLevelLog( new AnalyticsLogHandler() );
	}


	/**
     * Shows the analytics dialog unless in automation mode, and then returns the choice that is made.
     * We take advantage of the ProductImprovementsDialog.
     *
     * @return true if they want to participate in reporting Analytics
     */
    public static boolean showAnalyticsDialog( JFrame jf, IResourceManagement resourceMgmt )
    {
        boolean analyticsEnabled = false;

        // Any value other than null or "false" in any case counts as automation mode; the dialog
        // is skipped and analytics is reported as disabled.
        String setAutomationMode = System.getProperty( "setAutomationMode" );

        // if null, just to be safe let's assume we are not in automation, auto shutdown mode
        boolean inAutomationShutdownMode = ( null == setAutomationMode || setAutomationMode.equalsIgnoreCase( "false" ) ) ? false : true;

        if( !inAutomationShutdownMode )
        {
            // Present the ASR and Analytics Enabled Dialog

            ProductImprovementsDialog analyticsDialog = new ProductImprovementsDialog( jf, resourceMgmt );
            // Returns the user's choice as the result of this method.
            analyticsEnabled = analyticsDialog.showAnalyticsDialog( true );
        }

        return analyticsEnabled;
    }
}
