package com.ti.et.app.debug;

import java.awt.event.ActionEvent;
import java.util.logging.Logger;

import javax.swing.AbstractAction;

/**
 * Placeholder for a debug tool this edition does not have: it shows as a disabled entry and only
 * logs if it is ever run.
 */
public class DummyAction extends AbstractAction
{
    private static final long serialVersionUID = 1L;
    private static final Logger LOGGER = Logger.getLogger(DummyAction.class.getName());

    public DummyAction()
    {
        // The entry is disabled, so the action only runs when something calls actionPerformed
        // directly.
        super("Not available");
        setEnabled(false);
    }

    public void actionPerformed(ActionEvent e)
    {
        // Logged at FINE, so it does not show at the default log level.
        LOGGER.fine("Debug action not available in this edition.");
    }
}
