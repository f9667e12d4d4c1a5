// Stand-in for the classroom hub's event library: the class collected a file from the student's computer.
package com.ti.education.nav.shiny.events;

import com.ti.education.shiny.event.IShinyEvent;

public class GetFileEvent implements IShinyEvent {

	private final String fileName;

	/**
	 * @param fileName the name of the file
	 */
	public GetFileEvent(String fileName) {
		this.fileName = fileName;
	}

	public String getFileName() {
		return fileName;
	}
}
