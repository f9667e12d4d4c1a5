package com.ti.et.phoenix.app.analytics;

/**
 * A screen visit.
 */
public interface IScreenHit
{
	/**
	 * ScreenHit returns one fixed name per workspace, such as DocumentWS.
	 */
	String screen();
}
