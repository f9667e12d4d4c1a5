// Stand-in for the classroom hub's event library: the class stopped the quick poll on the student's computer.
package com.ti.education.nav.shiny.events;

import com.ti.education.shiny.event.IShinyEvent;

public class StopQuickPollEvent implements IShinyEvent {
}
