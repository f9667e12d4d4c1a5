/*
 * Holds one press-to-test restriction profile: eleven boolean flags, an angle setting and a
 * display name. It converts the profile to and from java.util.Properties so that
 * SettingsFileManager can store it as a file. createDefaultSettings builds a profile with every
 * flag set to true, the angle read from a message lookup and the shared static default name. The
 * Properties constructor rebuilds a profile read from disk, and toProperties writes the same keys
 * back. lastStateSettings is not written to the Properties; it only supplies the file name used by
 * saveLatestPTTSettings.
 */
package com.ti.et.app.managehh.utils;

import com.ti.et.education.commproxy.IPressToTestSettings;
import com.ti.et.phoenix.utils.MessageUtils;

import java.io.Serializable;
import java.util.Properties;

public class PressToTestSettingsHH implements IPressToTestSettings, Serializable {

	private static final long serialVersionUID = 6064400234067352621L;
	private boolean limitGeometry;
	private boolean disableFunctionConicGrabMove;
	private boolean disableVector;
	private boolean disableIsPrime;
	private boolean disableDifferential;
	private boolean disableInequal;
	private boolean disable3D;
	private boolean disableImplicitGraphing;
	private boolean limitTrigonometric;
	private boolean disableLogbx;
	private boolean disablePolynomial;
	/**
	 * Holds whatever integer was parsed from the properties or the message lookup; no range is
	 * checked here.
	 */
	private int angle;
	/**
	 * Static, so setDefaultName changes the name that every later createDefaultSettings call uses,
	 * across all instances.
	 */
	private static String defaultName="TI Factory Default";
	private String name;
	/**
	 * Starts empty and is left out of toProperties; SettingsFileManager uses it only as the target
	 * file name when saving the latest state.
	 */
	private String lastStateSettings="";
	
	public PressToTestSettingsHH() {
		
	}

	/**
	 * A missing flag key yields false, because Boolean.parseBoolean(null) returns false. A missing
	 * or non-numeric angle makes Integer.parseInt throw NumberFormatException, so no profile is
	 * built.
	 */
	public PressToTestSettingsHH( Properties properties,  String filename) {
		setAngle( Integer.parseInt( (String)properties.get("angle")));
		setLimitGeometry( Boolean.parseBoolean( (String)properties.get("limitGeometry")));
		setDisableFunctionConicGrabMove( Boolean.parseBoolean( (String)properties.get("disableFunctionConicGrabMove")));
		setDisableVector( Boolean.parseBoolean( (String)properties.get("disableVector")));
		setDisableIsPrime( Boolean.parseBoolean( (String)properties.get("disableIsPrime")));
		setDisableDifferential( Boolean.parseBoolean( (String)properties.get("disableDifferential")));
		setDisableInequal( Boolean.parseBoolean( (String)properties.get("disableInequal")));
		setDisable3D( Boolean.parseBoolean( (String)properties.get("disable3D")));
		// The key strings read here must stay identical to those written in toProperties;
		// otherwise a flag is saved under one key and read back as false.
		setDisableImplicitGraphing( Boolean.parseBoolean( (String)properties.get("disableImplicitGrapghing")));
		setLimitTrigonometric( Boolean.parseBoolean( (String)properties.get("limitTrigometric")));
		setDisableLogbx( Boolean.parseBoolean( (String)properties.get("disableLogx")));
		setDisablePolynomial( Boolean.parseBoolean( (String)properties.get("disablePolynomial")));
		
		// Falls back to the file name when the stored name is absent or empty. For example, file
		// "quiz" with no name key gives a profile named "quiz".
		String name = (String)properties.get("name");
		if (name==null || "".equals(name)) {
			setName( filename);
		} else {
			setName( name);
		}
	}
	/**
	 * Affects only profiles created after the call; existing instances keep the name they were
	 * given.
	 */
	public static void setDefaultName( String name) {
		defaultName = name;
	}
	public static String getDefaultName() {
		return defaultName;
	}
	public boolean isLimitGeometry() {
		return limitGeometry;
	}
	public void setLimitGeometry(boolean limitGeometry) {
		this.limitGeometry = limitGeometry;
	}
	public boolean isDisableFunctionConicGrabMove() {
		return disableFunctionConicGrabMove;
	}
	public void setDisableFunctionConicGrabMove(boolean disableFunctionConicGrabMove) {
		this.disableFunctionConicGrabMove = disableFunctionConicGrabMove;
	}
	public boolean isDisableVector() {
		return disableVector;
	}
	public void setDisableVector(boolean disableVector) {
		this.disableVector = disableVector;
	}
	public boolean isDisableIsPrime() {
		return disableIsPrime;
	}
	public void setDisableIsPrime(boolean disableIsPrime) {
		this.disableIsPrime = disableIsPrime;
	}
	public boolean isDisableDifferential() {
		return disableDifferential;
	}
	public void setDisableDifferential(boolean disableDifferential) {
		this.disableDifferential = disableDifferential;
	}
	public boolean isDisableInequal() {
		return disableInequal;
	}
	public void setDisableInequal(boolean disableInequal) {
		this.disableInequal = disableInequal;
	}
	public boolean isDisable3D() {
		return disable3D;
	}
	public void setDisable3D(boolean disable3d) {
		disable3D = disable3d;
	}
	public boolean isDisableImplicitGraphing() {
		return disableImplicitGraphing;
	}
	public void setDisableImplicitGraphing(boolean disableImplicitGraphing) {
		this.disableImplicitGraphing = disableImplicitGraphing;
	}
	public boolean isLimitTrigonometric() {
		return limitTrigonometric;
	}
	public void setLimitTrigonometric(boolean limitTrigonometric) {
		this.limitTrigonometric = limitTrigonometric;
	}
	public boolean isDisableLogbx() {
		return disableLogbx;
	}
	public void setDisableLogbx(boolean disableLogbx) {
		this.disableLogbx = disableLogbx;
	}
	public boolean isDisablePolynomial() {
		return disablePolynomial;
	}
	public void setDisablePolynomial(boolean disablePolynomial) {
		this.disablePolynomial = disablePolynomial;
	}
	public int getAngle() {
		return angle;
	}
	public void setAngle(int angle) {
		this.angle = angle;
	}


	
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * Starts from the no-argument constructor, so lastStateSettings is empty. The message for
	 * general.angleFormat.default must parse as an integer, or NumberFormatException is thrown.
	 */
	public static PressToTestSettingsHH createDefaultSettings() {
		
		PressToTestSettingsHH settings = new PressToTestSettingsHH();
		
		settings.setAngle( Integer.parseInt(MessageUtils.lookupMessage("general.angleFormat.default")));
		settings.setDisableDifferential( true);
		settings.setDisableInequal( true);
		settings.setDisableFunctionConicGrabMove( true);
		settings.setLimitGeometry( true);
		settings.setDisable3D( true);
		settings.setDisableImplicitGraphing( true);
		settings.setDisableLogbx( true);
		settings.setDisablePolynomial( true);
		settings.setDisableIsPrime( true);
		settings.setLimitTrigonometric( true);
		settings.setDisableVector( true);
		settings.setName( PressToTestSettingsHH.getDefaultName());
		
		return settings;
	}
	
	/**
	 * Every value is converted to a string because Properties.store writes strings. A null name
	 * makes put throw NullPointerException, since Properties is a Hashtable and rejects null
	 * values.
	 */
	public Properties toProperties() {
		Properties props = new Properties();
		
		props.put( "angle", Integer.toString( getAngle()));
		props.put( "limitGeometry", Boolean.toString( isLimitGeometry()));
		props.put( "disableFunctionConicGrabMove", Boolean.toString( isDisableFunctionConicGrabMove()));
		props.put( "disableVector", Boolean.toString( isDisableVector()));
		props.put( "disableIsPrime", Boolean.toString( isDisableIsPrime()));
		props.put( "disableDifferential", Boolean.toString( isDisableDifferential()));
		props.put( "disableInequal", Boolean.toString( isDisableInequal()));
		props.put( "disable3D", Boolean.toString( isDisable3D()));
		props.put( "disableImplicitGrapghing", Boolean.toString( isDisableImplicitGraphing()));
		props.put( "limitTrigometric", Boolean.toString( isLimitTrigonometric()));
		props.put( "disableLogx", Boolean.toString( isDisableLogbx()));
		props.put( "disablePolynomial", Boolean.toString( isDisablePolynomial()));
		props.put( "name", getName());
		
		return props;
	}
	public String getLastStateSettings() {
		return lastStateSettings;
	}
	public void setLastStateSettings( String lastStateSettings) {
		this.lastStateSettings= lastStateSettings;
	}
	
}
