package com.ti.et.phoenix.app.analytics;

/**
 * Screen visits: one per workspace, named after its perspective key.
 */
public enum ScreenHit implements IScreenHit
{
	CONTENT_WS( "myfiles", "ContentWS" ),
	CLASS_WS( "classroom", "ClassWS" ),
	/**
	 * Each key has to equal its perspective's key; "nspire" is NspirePerspective.KEY.
	 */
	DOCUMENT_WS( "nspire", "DocumentWS" ),
	REVIEW_WS( "review", "ReviewWS" ),
	PORTFOLIO_WS( "portfolio", "PortfolioWS" );

	private final String perspectiveKey;
	private final String screen;

	private ScreenHit( String perspectiveKey, String screen )
	{
		this.perspectiveKey = perspectiveKey;
		this.screen = screen;
	}

	@Override
	public final String screen()
	{
		return screen;
	}

	/**
	 * @param key a perspective key
	 * @return the screen of that perspective, or null
	 */
	public static ScreenHit forPerspective( String key )
	{
		for( ScreenHit s : values() )
		{
			// A null or unknown key matches nothing, so null is returned.
			if( s.perspectiveKey.equals( key ) )
			{
				return s;
			}
		}
		return null;
	}
}
