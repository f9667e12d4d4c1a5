// Stand-in for the classroom hub's event library: an answer that carries nothing.
package com.ti.education.nav.shiny.result;

import com.ti.education.shiny.event.IShinyEventResult;

public class VoidResult implements IShinyEventResult {
}
