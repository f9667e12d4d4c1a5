// Stand-in for the classroom hub's class database: keeps the message bundles the class parts
// show their texts from.
package com.ti.eps.nav.integration;

import com.ti.et.resourceManagement.exports.IResourceManagement;

public class ResUtilsConfigurator {

	private static IResourceManagement classroomRes;
	private static IResourceManagement navAppRes;

	private ResUtilsConfigurator() {
	}

	public static void config(IResourceManagement res) {
		classroomRes = res;
	}

	public static void setNavAppRes(IResourceManagement res) {
		navAppRes = res;
	}

	public static IResourceManagement getClassroomRes() {
		return classroomRes;
	}

	public static IResourceManagement getNavAppRes() {
		return navAppRes;
	}
}
