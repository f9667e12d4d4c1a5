// Stand-in for the Class workspace (com.ti.et.classws): removes a class from the class database.
package com.ti.et.classws.actions.controller.classroom;

import java.awt.event.ActionEvent;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import com.ti.eps.nav.host.model.roster.ClassPeriod;
import com.ti.eps.nav.host.session.ClassSession;
import com.ti.eps.nav.integration.NavCompLocator;
import com.ti.et.classws.actions.controller.ClassBaseAbstractAction;
import com.ti.et.resourceManagement.exports.IResourceManagement;

public class RemoveClassAction extends ClassBaseAbstractAction {

	private static final long serialVersionUID = 1L;

	private static final Logger LOGGER = Logger.getLogger(RemoveClassAction.class.getName());

	private final IResourceManagement resourceManager;
	private ClassPeriod classToRemove;

	public RemoveClassAction(IResourceManagement resourceManager, String key) {
		super(resourceManager, key);
		this.resourceManager = resourceManager;
		updateEnabledState();
	}

	public void setClassToRemove(ClassPeriod classPeriod) {
		this.classToRemove = classPeriod;
		updateEnabledState();
	}

	@Override
	public void updateEnabledState() {
		setEnabled(classToRemove != null && ClassSession.getCurrent() == null);
	}

	/**
	 * Removes the class set with {@link #setClassToRemove}. A user's action (non-null event) is
	 * confirmed first; a call without an event (automation) is not.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		if (classToRemove == null) {
			return;
		}
		if (e != null) {
			String text = resourceManager.getFormattedString("class.classws.dialog.removeClass.text",
					new Object[] { classToRemove.getNameString() });
			int answer = JOptionPane.showConfirmDialog(null, text,
					resourceManager.lookupMessage("class.classws.dialog.removeClass.title"), JOptionPane.YES_NO_OPTION,
					JOptionPane.WARNING_MESSAGE);
			if (answer != JOptionPane.YES_OPTION) {
				return;
			}
		}
		boolean removed = NavCompLocator.getInstance().getHostModelManager().getRoster().removeClassPeriod(classToRemove);
		LOGGER.info("Class " + classToRemove.getNameString() + (removed ? " removed" : " could not be removed"));
		classToRemove = null;
		updateEnabledState();
	}
}
