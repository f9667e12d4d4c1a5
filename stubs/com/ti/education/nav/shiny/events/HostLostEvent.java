// Stand-in for the classroom hub's event library: the class hub cannot be reached any more.
package com.ti.education.nav.shiny.events;

import com.ti.education.shiny.event.IShinyEvent;

public class HostLostEvent implements IShinyEvent {
}
