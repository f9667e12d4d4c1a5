package com.ti.et.phoenix.statusBar.controller;

import java.util.EventListener;

/**
 * Listener of the status bar item updates fired through the focus manager's status bar item
 * listener iterator.
 */
public interface StatusBarItemListenerInterface extends EventListener {

	/**
	 * There are no default bodies, so adding a method here breaks every implementer.
	 */
	void statusBarPageProbItemUpdated(StatusBarPageProbItemUpdated event);

	void statusBarSettingsItemUpdated(StatusBarSettingsItemUpdated event);

	void statusBarApplicationStateItemUpdated(StatusBarApplicationStateItemUpdated event);

	void statusBarScaleItemUpdated(StatusBarScaleItemUpdated event);

	void statusBarBoldItemUpdated(StatusBarBoldItemUpdated event);

	void statusBarZoomItemUpdated(StatusBarZoomItemUpdated event);

	void statusBarAngleModeUpdated(StatusBarAngleModeUpdated event);
}
