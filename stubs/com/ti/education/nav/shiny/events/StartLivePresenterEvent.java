// Stand-in for the classroom hub's event library: the class asks the student's computer to share its screen.
package com.ti.education.nav.shiny.events;

import com.ti.education.shiny.event.IShinyEvent;

public class StartLivePresenterEvent implements IShinyEvent {

	private final int port;
	private final int quality;

	/**
	 * @param port the port the screen is shared on
	 * @param quality the picture quality, in percent
	 */
	public StartLivePresenterEvent(int port, int quality) {
		this.port = port;
		this.quality = quality;
	}

	public int getPort() {
		return port;
	}

	public int getQuality() {
		return quality;
	}
}
