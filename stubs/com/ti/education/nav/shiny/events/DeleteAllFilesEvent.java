// Stand-in for the classroom hub's event library: the class deleted every file it had sent.
package com.ti.education.nav.shiny.events;

import com.ti.education.shiny.event.IShinyEvent;

public class DeleteAllFilesEvent implements IShinyEvent {
}
