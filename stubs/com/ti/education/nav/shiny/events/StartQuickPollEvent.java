// Stand-in for the classroom hub's event library: the class started a quick poll on the student's computer.
package com.ti.education.nav.shiny.events;

import com.ti.education.shiny.event.IShinyEvent;

public class StartQuickPollEvent implements IShinyEvent {

	private final String fileName;

	/**
	 * @param fileName the name of the file
	 */
	public StartQuickPollEvent(String fileName) {
		this.fileName = fileName;
	}

	public String getFileName() {
		return fileName;
	}
}
