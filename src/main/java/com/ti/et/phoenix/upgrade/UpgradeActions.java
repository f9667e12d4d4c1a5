package com.ti.et.phoenix.upgrade;

/**
 * What to do after comparing a handheld's operating system with the ones at hand.
 */
public enum UpgradeActions {
	/** No OS file at hand: ask the handheld link for an update. */
	CHECK_FOR_OS_UPDATE,
	/** A newer OS file is at hand: install it. */
	INSTALL_OS,
	/** The handheld has the newest OS at hand. */
	UP_TO_DATE,
	/** No handheld, or no OS for it. */
	NO_UPDATES_AVAILABLE
}
