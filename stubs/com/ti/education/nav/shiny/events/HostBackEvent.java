// Stand-in for the classroom hub's event library: the class hub can be reached again.
package com.ti.education.nav.shiny.events;

import com.ti.education.shiny.event.IShinyEvent;

public class HostBackEvent implements IShinyEvent {
}
