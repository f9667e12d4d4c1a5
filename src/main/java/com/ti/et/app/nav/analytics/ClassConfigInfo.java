package com.ti.et.app.nav.analytics;

import com.ti.et.education.commproxy.INodeID;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The class configuration reported to analytics when a class closes: the access point's type,
 * band and firmware, and the cradle modules (connected nodes) seen.
 */
public class ClassConfigInfo {

    private Object apType;
    private Object apBand;
    private Object apFirmware;
    /**
     * A set, so adding the same node twice counts it once; removing an unknown node does nothing.
     */
    private final Set<INodeID> cradleModules = new LinkedHashSet<INodeID>();

    /**
     * Synchronized, so toString sees all three values from the same call.
     */
    public synchronized void setAPInfo(Object type, Object band, Object firmware) {
        this.apType = type;
        this.apBand = band;
        this.apFirmware = firmware;
    }

    public synchronized void addCraddleModule(INodeID id) {
        cradleModules.add(id);
    }

    public synchronized void removeCraddleModule(INodeID id) {
        cradleModules.remove(id);
    }

    /**
     * For example "APType=NavAP;APBand=2.4GHz;APFirmware=1.2;CradleModules=3".
     */
    @Override
    public synchronized String toString() {
        // Only the number of modules is reported, not their ids; values never set print as "null".
        return "APType=" + apType + ";APBand=" + apBand + ";APFirmware=" + apFirmware
            + ";CradleModules=" + cradleModules.size();
    }
}
