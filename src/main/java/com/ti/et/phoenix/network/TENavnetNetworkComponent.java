/*
 * Names the Navnet network component that the TE network registers.
 */
package com.ti.et.phoenix.network;

public class TENavnetNetworkComponent extends AbstractNavnetNetworkComponent {

    @Override
    public String getName() {
        return "Navnet TE";
    }
}
