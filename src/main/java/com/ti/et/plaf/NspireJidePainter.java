package com.ti.et.plaf;

import com.jidesoft.plaf.basic.BasicPainter;

/**
 * The painter JIDE components use for their themed parts.
 */
public class NspireJidePainter extends BasicPainter {
}
