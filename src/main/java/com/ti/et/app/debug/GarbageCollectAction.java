/*
 * Debug toolbar action that asks the JVM to collect garbage. It logs the used heap before and
 * after, with the total and maximum heap, in kilobytes.
 */
package com.ti.et.app.debug;

import java.awt.event.ActionEvent;
import java.util.logging.Logger;

import javax.swing.AbstractAction;

/**
 * Toolbar action that runs the garbage collector and logs the heap use before and after.
 */
public class GarbageCollectAction extends AbstractAction
{
    private static final long serialVersionUID = 1L;
    private static final Logger LOGGER = Logger.getLogger(GarbageCollectAction.class.getName());

    public GarbageCollectAction()
    {
        super("Garbage Collect");
    }

    public void actionPerformed(ActionEvent e)
    {
        Runtime rt = Runtime.getRuntime();
        // Used heap is total minus free memory, in bytes.
        long before = rt.totalMemory() - rt.freeMemory();
        System.gc();
        long after = rt.totalMemory() - rt.freeMemory();
        // Integer division truncates to whole kilobytes: 5,000,000 bytes logs as 4882 KB.
        LOGGER.info("Garbage collected: used heap " + (before / 1024) + " KB -> " + (after / 1024)
                + " KB (total " + (rt.totalMemory() / 1024) + " KB, max " + (rt.maxMemory() / 1024) + " KB)");
    }
}
