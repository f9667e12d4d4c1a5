package com.ti.et.app.managehh.utils;

import com.ti.education.utils.settings.DocumentSettings;
import com.ti.et.education.commproxy.ISettings;
import com.ti.et.phoenix.utils.MessageUtils;

import java.io.Serializable;
import java.util.Properties;

/**
 * Holds the document settings.
 */
public class DocumentSettingsHH extends DocumentSettings implements
		ISettings, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The name of the settings.
	 */
	private String name;
	/**
	 * The default name used when there is no name.
	 */
	private static String defaultName = "TI Factory Default";

	/**
	 * Last State Settings
	 */
	private String lastStateSettings="";

	public DocumentSettingsHH(int displayDigits, int angle, int exponent, int complex,
			int aproxExact, int vector, int bases, int unitsystem, String name) {
		super(displayDigits, angle, exponent, complex, aproxExact, vector, bases,
				unitsystem);
		this.name = name;
	}

	/**
	 * Creates a DocumentSettingsHH from the given Properties list. If name is null or "", use defaultName.
	 * @param props a Properties list in which the known properties will be used in the settings.
	 * @param defaultName the default name for the settings
	 * @param unitSystem true if the unit system should be used to set the option.
	 */
	public DocumentSettingsHH(Properties props, String defaultName,
			boolean unitSystem) {
		
		// Every key except name and, when unitSystem is false, unitSystem must be present and
		// numeric; a missing key throws NumberFormatException from parseInt.
		setDisplayDigits(Integer.parseInt((String) props.get("displayDigits")));

		setAngle(Integer.parseInt((String) props.get("angleFormat")));

		setExponentialFormat(Integer.parseInt((String) props.get("expFormat")));

		setComplexFormat(Integer.parseInt((String) props.get("complexFormat")));

		int exactOpt = Integer.parseInt((String) props.get("exactOrApprox"));

		// without unit system support, a value of 2 is stored as 1
		int offSet = 0;
		if (unitSystem == false && exactOpt == 2) {
			offSet = 1;
		}
		setExactOrApproximate(exactOpt - offSet);

		setVectorFormat(Integer.parseInt((String) props.get("vectorFormat")));

		setBase(Integer.parseInt((String) props.get("base")));

		// Without unit system support the stored unit system is always 0 and the property is not
		// read.
		int us = 0;
		if (unitSystem) {
			us = Integer.parseInt((String) props.get("unitSystem"));
		}
		setUnitSystem(us);

		String nameSettings = (String) props.get("name");
		// This parameter shadows the static defaultName.
		if(nameSettings == null || "".equals(nameSettings)) {
			setName(defaultName);
		} else {
			setName(nameSettings);
		}


	}
	
	public DocumentSettingsHH() {
	
	}

	public static void setDefaultName(String defaultName) {
		DocumentSettingsHH.defaultName = defaultName;
	}

	public static String getDefaultName() {
		return DocumentSettingsHH.defaultName;
	}

	/**
	 * Creates the default settings used for this app.
	 * 
	 * @return The ISettings implementation containing the default settings.
	 */
	public static DocumentSettingsHH createDefaultSettings() {
		DocumentSettingsHH settings = new DocumentSettingsHH();
		
		// The message defaults are one higher than the stored values, so a default of 1 is stored
		// as 0.
		settings.setDisplayDigits(Integer.parseInt(MessageUtils.lookupMessage("general.displayDigits.default")) - 1);
		
		settings.setAngle(Integer.parseInt(MessageUtils.lookupMessage("general.angleFormat.default")) - 1);
		
		settings.setExponentialFormat(Integer.parseInt(MessageUtils.lookupMessage("general.expFormat.default")) - 1);
		
		settings.setComplexFormat(Integer.parseInt(MessageUtils.lookupMessage("general.complexFormat.default")) - 1);
		
		settings.setExactOrApproximate(Integer.parseInt(MessageUtils.lookupMessage("general.exactOrApprox.default")) - 1);
		
		settings.setVectorFormat(Integer.parseInt(MessageUtils.lookupMessage("general.vectorFormat.default")) - 1);
		
		settings.setBase(Integer.parseInt(MessageUtils.lookupMessage("general.base.default")) - 1);
		
		settings.setUnitSystem(Integer.parseInt(MessageUtils.lookupMessage("general.unitSystem.default")) - 1);
		
		// Uses the static default name.
		settings.setName(DocumentSettingsHH.defaultName);
		return settings;
	}
	
	/**
	 * Converts this ISettings into a Properties object.
	 */
	public Properties toProperties() {
		Properties props = new Properties();
		props.put("displayDigits", Integer.toString(this.getDisplayDigits()));
		props.put("angleFormat", Integer.toString(this.getAngle()));
		props.put("expFormat", Integer.toString(this.getExponentialFormat()));
		props.put("complexFormat", Integer.toString(this.getComplexFormat()));
		props.put("exactOrApprox", Integer.toString(this.getExactOrApproximate()));
		props.put("vectorFormat", Integer.toString(this.getVectorFormat()));
		props.put("base", Integer.toString(this.getBase()));
		props.put("unitSystem", Integer.toString(this.getUnitSystem()));
		props.put("name", this.getName());
		return props;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	public String getLastStateSettings() {
		return lastStateSettings;
	}

	public void setLastStateSettings(String lastStateSettings) {
		this.lastStateSettings = lastStateSettings;
	}

}
