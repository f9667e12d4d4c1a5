// Stand-in for the classroom hub's event library: the answer to an event.
package com.ti.education.shiny.event;

public interface IShinyEventResult {
}
