package com.ti.et.app.debug;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.JTextField;

/**
 * Toolbar action that switches focus tracking on and off. While on, the given field shows the
 * component that owns the keyboard focus, and each change is logged.
 */
public class FocusTrackingAction extends AbstractAction implements PropertyChangeListener
{
    private static final long serialVersionUID = 1L;
    private static final Logger LOGGER = Logger.getLogger(FocusTrackingAction.class.getName());

    private final JTextField display;
    private boolean tracking;

    public FocusTrackingAction(JTextField display)
    {
        super("Track Focus");
        this.display = display;
    }

    public void actionPerformed(ActionEvent e)
    {
        KeyboardFocusManager kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
        // Each run flips the state. The listener is added and removed under the same property
        // name, so it is attached only once.
        tracking = !tracking;
        if (tracking)
        {
            kfm.addPropertyChangeListener("focusOwner", this);
            // Shows the current owner at once, since the listener only reports later changes.
            show(kfm.getFocusOwner());
            putValue(NAME, "Stop Tracking Focus");
        }
        else
        {
            kfm.removePropertyChangeListener("focusOwner", this);
            display.setText("");
            putValue(NAME, "Track Focus");
        }
    }

    public void propertyChange(PropertyChangeEvent evt)
    {
        show((Component) evt.getNewValue());
    }

    private void show(Component owner)
    {
        // A focus change to nothing (e.g. another application) keeps the last owner shown.
        if (owner == null)
        {
            return;
        }
        // For example "JButton [btnOk]". An unnamed component shows its simple class name alone,
        // while the tooltip holds the full class name.
        String text = owner.getClass().getSimpleName() + (owner.getName() != null ? " [" + owner.getName() + "]" : "");
        display.setText(text);
        display.setToolTipText(owner.getClass().getName());
        LOGGER.info("Focus owner: " + owner.getClass().getName() + " name=" + owner.getName());
    }
}
