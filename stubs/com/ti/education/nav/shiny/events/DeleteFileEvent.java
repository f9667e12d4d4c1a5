// Stand-in for the classroom hub's event library: the class deleted a file it had sent.
package com.ti.education.nav.shiny.events;

import com.ti.education.shiny.event.IShinyEvent;

public class DeleteFileEvent implements IShinyEvent {

	private final String fileName;

	/**
	 * @param fileName the name of the file
	 */
	public DeleteFileEvent(String fileName) {
		this.fileName = fileName;
	}

	public String getFileName() {
		return fileName;
	}
}
