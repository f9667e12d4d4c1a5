// Stand-in for the Class workspace (com.ti.et.classws): base of its actions, which work out for
// themselves when they are enabled.
package com.ti.et.classws.actions.controller;

import com.ti.et.app.actions.controller.MasterBaseAbstractAction;
import com.ti.et.resourceManagement.exports.IResourceManagement;

public abstract class ClassBaseAbstractAction extends MasterBaseAbstractAction {

	private static final long serialVersionUID = 1L;

	public ClassBaseAbstractAction(IResourceManagement resourceManager, String key) {
		super(resourceManager, key);
	}

	/** Sets the enabled state from what the action would act on now. */
	public abstract void updateEnabledState();
}
