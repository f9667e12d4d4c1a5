// Stand-in for the classroom hub's event library: an event the class sends to a student's
// computer.
package com.ti.education.shiny.event;

public interface IShinyEvent {
}
