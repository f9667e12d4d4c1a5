/*
 * Pairs each string-carrying analytics event with a fixed category from AnalyticsManager and an
 * action name. AnalyticsManager.postHit(IEventHitWithString, String) reads both and appends the
 * caller's string. Each constant also carries a mutable enabled flag; because enum constants are
 * single shared instances, a change applies process-wide.
 */
package com.ti.et.phoenix.app.analytics;

public enum EventHitWithString implements IEventHitWithString
{
    CLASS_CONFIG_AP_TYPE( AnalyticsManager.CAT_CLASSCONFIG, "APType" ),
    CLASS_CONFIG_AP_BAND( AnalyticsManager.CAT_CLASSCONFIG, "APBand" ),
    CLASS_CONFIG_AP_FIRMWARE( AnalyticsManager.CAT_CLASSCONFIG, "APFirmWare" ),
    /**
     * The empty action makes postHit send the caller's string alone, with no colon prefix.
     */
    CLASS_CONFIG( AnalyticsManager.CAT_CLASSCONFIG, "" ),
    LIVE_PRESENTER_LAUNCHED_FROM( AnalyticsManager.CAT_LIVE_PRESENTER, "LaunchedFrom"),
    PORTFOLIO_WS_MARK_ANSWER( AnalyticsManager.CAT_PORTFOLIOWS, "MarkAnswer" ),
    QUICK_POLL_QUESTION_TYPE( AnalyticsManager.CAT_QUICK_POLL, "QuestionType" ),
    REVIEW_WS_DOC_OPENED( AnalyticsManager.CAT_REVIEWWS, "DocOpened"),
    REVIEW_WS_ANALYSIS_TOOL( AnalyticsManager.CAT_REVIEWWS, "AnalysisTool" ),
    TNS_DOC_INSERT_APP_TYPE(AnalyticsManager.CAT_TNS_DOC, "InsertAppType" ),
    TNS_DOC_APP_TOOL_USE(AnalyticsManager.CAT_TNSP_DOC, "AppToolUse" ),
    CONTENT_WS_WEB_LINK_CLICK( AnalyticsManager.CAT_CONTENTWS, "WebLinkClick"),
    CONTENT_WS_WEB_LINK_FILE_OPEN( AnalyticsManager.CAT_CONTENTWS, "WebLinkFileOpen"),
    TRANSFER_TOOL_OS_SEND_VERSION_NUMBER( AnalyticsManager.CAT_TRANSFER_TOOL, "OSSendVersionNumber" ),
    UPGRADE_MGR_UPGRADE(AnalyticsManager.CAT_UPGRADE_MANAGER, "Upgrade" ),
	/**
	 * AnalyticsManager.initAnalytics posts this once, with the string from getLicenseDescription.
	 */
	LICENSE_MGR_LICENSE_INFO( AnalyticsManager.CAT_LICENSE_MANAGER, "LicenseInfo" ),
	CONNECTIVITY_UNSUPPORTED( AnalyticsManager.CAT_CONNECTIVITY, "UnsupportedNode" );

    private final String category;
    private final String action;
    /**
     * Starts true for every constant. It is non-final, so it is the only mutable state here.
     */
    private Boolean enabled = true;

    private EventHitWithString( String category, String action )
    {
        this.category = category;
        this.action = action;
    }


    @Override
    public final String category()
    {
        return category;
    }


    @Override
    public final String action()
    {
        return action;
    }


	@Override
	public final Boolean isEnabled()
	{
		return enabled;
	}


	/**
	 * Mutates the shared constant, so every user sees the change until it is set again; null is
	 * accepted and is then what isEnabled returns.
	 */
	public final void setEnabled( Boolean enabled )
	{
		this.enabled = enabled;
	}

}
