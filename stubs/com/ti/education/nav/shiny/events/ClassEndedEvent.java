// Stand-in for the classroom hub's event library: the class the student is logged in to has ended.
package com.ti.education.nav.shiny.events;

import com.ti.education.shiny.event.IShinyEvent;

public class ClassEndedEvent implements IShinyEvent {
}
