/*
 * Dashboard holder whose every constructor locks its GadgetManager: gadgets cannot be dragged to
 * another dashboard or outside it, and columns cannot be resized.
 */
package com.ti.et.phoenix.gadget;

import com.jidesoft.dashboard.GadgetManager;
import com.jidesoft.dashboard.SingleDashboardHolder;

public class ProgrammableSingleDashboardHolder extends SingleDashboardHolder {
	private static final long serialVersionUID = 6026507961661064438L;
	private boolean isResizable = true;
	
	public ProgrammableSingleDashboardHolder(String key, String title) {
		super(key, title);
		this.getGadgetManager().setAllowDragBetweenDashboard(false);
		this.getGadgetManager().setAllowDragOutside(false);
		this.getGadgetManager().setColumnResizable(false);
	}

	public ProgrammableSingleDashboardHolder(String key, String title, int columnCount) {
		super(key, title, columnCount);
		this.getGadgetManager().setAllowDragBetweenDashboard(false);
		this.getGadgetManager().setAllowDragOutside(false);
		this.getGadgetManager().setColumnResizable(false);
	}
	public ProgrammableSingleDashboardHolder(String key, String title, int columnCount, GadgetManager manaManager) {
        // Uses the supplied manager, then sets by hand the key, title and column count that the
        // other constructors pass to the superclass.
        super(manaManager);
        setKey(key);
        setTitle(title);
        setColumnCount(columnCount);
		this.getGadgetManager().setAllowDragBetweenDashboard(false);
		this.getGadgetManager().setAllowDragOutside(false);
		this.getGadgetManager().setColumnResizable(false);
    }
}
