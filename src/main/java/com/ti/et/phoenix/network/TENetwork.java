/*
 * Configures the TE network with a single Navnet component and the prefix "TE".
 */
package com.ti.et.phoenix.network;

import java.util.List;

public class TENetwork extends Network {
    @Override
    protected void createNetworkComponents(List<INetworkComponent> netwComps) {
        netwComps.add(new TENavnetNetworkComponent());
    }
    
    @Override
    protected String getPrefixName() {
    	return "TE";
    }
}
