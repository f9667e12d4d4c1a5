// Stand-in for the classroom hub's event library: the class started a quick poll on the student's computer.
package com.ti.education.nav.shiny.events;

import com.ti.education.shiny.event.IShinyEvent;

public class StartQuickPollEvent implements IShinyEvent {

	private final String fileName;
	private final boolean allowResubmit;

	/**
	 * @param fileName the name of the file
	 * @param allowResubmit whether the student may answer again
	 */
	public StartQuickPollEvent(String fileName, boolean allowResubmit) {
		this.fileName = fileName;
		this.allowResubmit = allowResubmit;
	}

	public String getFileName() {
		return fileName;
	}

	public boolean isAllowResubmit() {
		return allowResubmit;
	}
}
