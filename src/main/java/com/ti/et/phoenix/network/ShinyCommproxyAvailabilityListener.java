/*
 * Tells the user with an error dialog when a Shiny comm proxy fails to initialize, and ignores
 * reports that an interface became available.
 */
package com.ti.et.phoenix.network;

import com.ti.et.education.commproxy.ICommProxy;
import com.ti.et.education.commproxy.NspireNetworkInterfaceAvailabilityListener;
import com.ti.et.phoenix.utils.MessageUtils;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * This class is to notify  the user about failing to configure the shiny comm proxy socket
 */
public class ShinyCommproxyAvailabilityListener implements NspireNetworkInterfaceAvailabilityListener {
    @Override
    public void nspireNetworkInterfaceAvailable(ICommProxy iCommProxy) {
    }

    @Override
    public void nspireNetworkInterfaceInitException(String s, Throwable throwable) {
        // Only the two Shiny component names pass, one being the name SEShinyNetworkComponent
        // returns; s must not be null, since equals is called on it.
        if (s.equals("CE Shiny Server") || s.equals("SE Shiny Client")) {
            // The dialog is queued on the Swing event thread, so Swing is touched only there
            // whatever thread reports the failure.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    String title = MessageUtils
                            .lookupMessage("dialog.shiny.init.failure.title");
                    JOptionPane.showConfirmDialog(null,
                            MessageUtils.lookupMessage("dialog.shiny.init.failure.text"),
                            title, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
                }
            });
        }
    }
}
