/*
 * Chooses which emulator keypad types are offered and remembers the user's keypad type and color.
 * It switches from a worldwide set to a Chinese set when the parent app's license is Chinese or
 * the ChineseActivation system property is set. The constructor keeps the application in a static
 * field, picks the set, reloads the stored settings, and then builds display names by looking up a
 * window-title message for each offered type. The static getters read state shared by all
 * instances, so they reflect whatever the constructor set. storeEmulatorSettings reads the static
 * mApp, so a manager must be constructed before it is called.
 */
package com.ti.et.phoenix.smartview.view;

import com.ti.et.nspirews.NspireApplication;
import com.ti.et.phoenix.app.ProductConfig;
import com.ti.et.phoenix.utils.UserPropertyManagement;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.util.ArrayList;
import java.util.List;

public class EmulatorManager {

	static private NspireApplication mApp;

	/**
	 * Inserted into message keys, so type 1 looks up "keypad.cas.1.window.title" when CAS is
	 * enabled and "keypad.1.window.title" otherwise.
	 */
	private static String isCas = (ProductConfig.isCASEnabled()) ? "cas." : "";
	
	// keypad types offered for worldwide and for Chinese activation
	private static int[] sampleForWWActivation = { 1 };

	private static int[] sampleForChinaActivation = { 2 };

	/**
	 * Starts as the worldwide set, and initEmulatorSettings swaps in the Chinese set;
	 * getEmulatorOptions hands out clones, so callers cannot change it.
	 */
	private static int[] currentEmulatorOptions = sampleForWWActivation;

	private String[] emulatorDisplayNameList;
	public static final String WW_ACTIVATION_KEYPAD_TYPE = "WW_Activation_Keypad_Type";
	public static final String WW_ACTIVATION_KEYPAD_COLOR = "WW_Activation_Keypad_Color";

	public static final String CHINA_ACTIVATION_KEYPAD_TYPE = "China_Activation_Keypad_Type";
	public static final String CHINA_ACTIVATION_KEYPAD_COLOR = "China_Activation_Keypad_Color";

	/**
	 * Read once when the class loads, from the worldwide keys with default 1; the Chinese case
	 * overwrites both in initEmulatorSettings.
	 */
	private static int storedEmulatorType = UserPropertyManagement.getInteger(WW_ACTIVATION_KEYPAD_TYPE, 1);
	private static int storedEmulatorColor = UserPropertyManagement.getInteger(WW_ACTIVATION_KEYPAD_COLOR, 1);

	private IResourceManagement mResourceManager;

	public EmulatorManager(NspireApplication app) {
		mApp = app;

		mResourceManager = mApp.getResourceManager();

		initEmulatorManager();
	}

	private void initEmulatorManager() {
		initEmulatorSettings();
		List<String> tmpList = new ArrayList<String>();

		int[] emulatorOptions = getEmulatorOptions();
		for (int index : emulatorOptions) {
			String type = mResourceManager.lookupMessage("keypad." + isCas + index + ".window.title");
			// A type whose title lookup returns null or the "###" marker is dropped, so the name
			// list can be shorter than the option list.
			if (type != null && !type.equals("###")) {// if this type is supported, get display name
				tmpList.add(type);
			}
		}

		// Copies the kept names into an array, in option order.
		emulatorDisplayNameList = new String[tmpList.size()];
		int index = 0;
		for (String emulatorName : tmpList) {
			emulatorDisplayNameList[index++] = emulatorName;
		}
	}

	private void initEmulatorSettings() {
		// Either the license check or the property selects the Chinese set and its own stored
		// keys, with a type default of 2 and a color default of 1.
		if (mApp.getParentApp().license().isChineseLicense() || System.getProperty("ChineseActivation") != null) {
			currentEmulatorOptions = sampleForChinaActivation;
			storedEmulatorType = UserPropertyManagement.getInteger(CHINA_ACTIVATION_KEYPAD_TYPE, 2);
			storedEmulatorColor = UserPropertyManagement.getInteger(CHINA_ACTIVATION_KEYPAD_COLOR, 1);
		}
	}

	/**
	 * Writes type and color to the active region's user properties only when type appears in that
	 * region's option array; any other type writes nothing. The cached static type and color that
	 * the getters read are not changed here.
	 */
	public static void storeEmulatorSettings(int type, int color) {
		if (mApp.getParentApp().license().isChineseLicense() || System.getProperty("ChineseActivation") != null) {
			for (int tmpIndex : sampleForChinaActivation) {
				if (tmpIndex == type) {
					UserPropertyManagement.setInteger(CHINA_ACTIVATION_KEYPAD_TYPE, type);
					UserPropertyManagement.setInteger(CHINA_ACTIVATION_KEYPAD_COLOR, color);
				}
			}
		} else {
			for (int tmpIndex : sampleForWWActivation) {
				if (tmpIndex == type) {
					UserPropertyManagement.setInteger(WW_ACTIVATION_KEYPAD_TYPE, type);
					UserPropertyManagement.setInteger(WW_ACTIVATION_KEYPAD_COLOR, color);
				}
			}
		}
	}

	/**
	 * @return the emulatorList
	 */
	public String[] getEmulatorList() {
		String[] emuList = null;
		if (emulatorDisplayNameList != null) {
			emuList = emulatorDisplayNameList.clone();
		}
		return emuList;
	}

	public int getEmulatorListCount() {
		return emulatorDisplayNameList.length;
	}

	/**
	 * @return the emulator options
	 */
	public static int[] getEmulatorOptions() {
		int[] emuOp = null;
		if (currentEmulatorOptions != null) {
			emuOp = currentEmulatorOptions.clone();
		}
		return emuOp;
	}

	/**
	 * @return the current Emulator type from user preferences
	 */
	public static int getStoredEmulatorType() {
		return storedEmulatorType;
	}

	/**
	 * @return the current Emulator color from user preferences
	 */
	public static int getStoredEmulatorColor() {
		return storedEmulatorColor;
	}

	/**
	 * @param emulatorIndex
	 * @return the emulator index
	 */
	public static int getSelectedEmulatorIndex(int emulatorIndex) {
		// Returns the position of emulatorIndex in the current options, or 0 when it is absent;
		// with options {2}, an input of 2 gives 0, and an input of 5 also gives 0.
		int index = 0;
		for (int i = 0; i < currentEmulatorOptions.length; i++) {
			if (currentEmulatorOptions[i] == emulatorIndex) {
				index = i;
			}
		}
		return index;
	}
}
