// Stand-in for the classroom hub's event library: the class sent a file to the student's computer.
package com.ti.education.nav.shiny.events;

import com.ti.education.shiny.event.IShinyEvent;

public class SendFileEvent implements IShinyEvent {

	private final String fileName;

	/**
	 * @param fileName the name of the file
	 */
	public SendFileEvent(String fileName) {
		this.fileName = fileName;
	}

	public String getFileName() {
		return fileName;
	}
}
