/*
 * Gives automation two hooks: deleting a roster class by name through the application's
 * remove-classes action, and reading one property from a named preferences file.
 */
package com.ti.et.phoenix.app.automation;

import com.ti.eps.nav.host.model.roster.ClassPeriod;
import com.ti.eps.nav.host.session.ClassSession;
import com.ti.eps.nav.integration.NavCompLocator;
import com.ti.et.classws.ClassApplication;
import com.ti.et.classws.actions.controller.classroom.RemoveClassAction;
import com.ti.et.classws.controller.ClassActionManager;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.ProductConfig;
import com.ti.et.userPropertyManagement.implementation.UserPropertyManagementFactory;

import java.util.NoSuchElementException;

/**
 * IAutomationSupport implementation
 */
public class AutomationSupport implements IAutomationSupport {

	@Override
	public void deleteClass(String classToRemove) throws IllegalStateException, NoSuchElementException {
		// Deletion is refused while a class session is running.
		if (ClassSession.getCurrent() != null) {
			throw new IllegalStateException("Cannot delete any class while a class is started");
		}

		// Takes the first class whose name equals the argument ignoring case; Optional.get throws
		// NoSuchElementException when none matches.
		ClassPeriod targetClass = NavCompLocator.getInstance().getHostModelManager().getRoster().getAllClassPeriods().stream()
				.filter(cp -> cp.getNameString().equalsIgnoreCase(classToRemove))
				.findFirst().get();

		RemoveClassAction action = (RemoveClassAction) ((ClassActionManager) ((ClassApplication) Application.getINSTANCE()
				.getAppDelegateManager().getDelegate("classroom"))
				.getActionManager())
				.getAction("action.classws.classroom.removeClasses");

		// Runs the registered action rather than editing the roster directly, passing a null
		// event.
		action.setClassToRemove(targetClass);
		action.actionPerformed(null);
	}

	@Override
	public String getProperty(String propertyName, String propertiesFilePath) {
		String returnValue = null;
		// Either argument null skips the lookup and returns null; a missing property also yields
		// null, the default passed.
		if (propertyName != null && propertiesFilePath != null) {
			returnValue = UserPropertyManagementFactory.getUserPropertyManagement(ProductConfig.getAppPrefsFolder(), propertiesFilePath, null)
					.getString(propertyName, null);
		}
		return returnValue;

	}

}
