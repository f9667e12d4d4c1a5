/*
 * Replaces the connected-clients panel with an empty status bar item, created once per
 * configurator and returned on every call.
 */
package com.ti.et.app.nav.nc;

import com.ti.et.app.nav.NavStatusBarConfigurator;
import com.ti.et.phoenix.statusBar.EmptyStatusBarItem;

import javax.swing.JPanel;

public class NavNCStatusBarConfigurator extends NavStatusBarConfigurator
{

    private JPanel panel = new EmptyStatusBarItem();

    @Override
    public JPanel getConnectedClientsPanel()
    {
        return panel;
    }
}
