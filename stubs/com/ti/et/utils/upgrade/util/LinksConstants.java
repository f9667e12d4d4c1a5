// Stand-in for the web links of the update library (com.ti.et.utils.upgrade.util): the addresses
// of the web pages the Help menu and About dialog open.
package com.ti.et.utils.upgrade.util;

public final class LinksConstants {

	private static final String SITE = "http://learning.example";

	public static final String TI_EDUCATION_HOME = SITE + "/";
	public static final String TI_ACTIVITIES_EXCHANGE_ALL_APPS = SITE + "/activities";
	public static final String TI_KNOWLEDGE_BASE_ALL_APPS = "http://kbase.example/go/kbase";
	public static final String TI_REGISTER_ALL_APPS = "http://register.example/sites/US/nonProductSingle/product_registration.html";
	public static final String TI_NSPIRE_GUIDEBOOKS = SITE + "/guidebooks/student";
	public static final String TI_NSPIRE_CAS_GUIDEBOOKS = SITE + "/guidebooks/student-cas";
	public static final String TI_NSPIRE_TE_GUIDEBOOKS = SITE + "/guidebooks/teacher";
	public static final String TI_NSPIRE_CAS_TE_GUIDEBOOKS = SITE + "/guidebooks/teacher-cas";

	private LinksConstants() {
	}
}
