// Stand-in for the handheld link library (commproxy): what a node reports about itself. For a
// handheld folder it is read from the folder: device.properties (written by whoever sets up the
// handheld: os.version, os.extensions, type, managehandhelds) and presstotest.properties (written
// by the press-to-test commands: pttId).
package com.ti.et.education.commproxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class NodeInfo {
	private static final Logger LOGGER = Logger.getLogger(NodeInfo.class.getName());

	/** File in a handheld folder describing the handheld. */
	public static final String DEVICE_FILE = "device.properties";
	/** File in a handheld folder holding its press-to-test state. */
	public static final String PTT_FILE = "presstotest.properties";
	/** Code returned when the node does not support a command. */
	public static final int CODE_NOT_SUPPORTED = 3;
	/** Code returned when the node could not store a command. */
	public static final int CODE_WRITE_FAILED = 5;

	private final String name;
	private final Properties device;
	private final int pttID;

	public NodeInfo(File nodeFolder) {
		this.name = nodeFolder.getName();
		this.device = load(new File(nodeFolder, DEVICE_FILE));
		Properties ptt = load(new File(nodeFolder, PTT_FILE));
		this.pttID = (int) number(ptt.getProperty("pttId", "0"), 0);
	}

	public static Properties load(File file) {
		Properties props = new Properties();
		if (file.isFile()) {
			try (InputStream in = new FileInputStream(file)) {
				props.load(in);
			} catch (IOException e) {
				LOGGER.log(Level.WARNING, "Cannot read " + file, e);
			}
		}
		return props;
	}

	private long number(String text, long fallback) {
		try {
			return Long.decode(text.trim());
		} catch (NumberFormatException e) {
			LOGGER.warning("Handheld " + name + ": not a number: " + text);
			return fallback;
		}
	}

	public String getName() {
		return name;
	}

	/**
	 * @return the press-to-test id the node is in, 0 when it is not in press-to-test
	 */
	public int getPTTID() {
		return pttID;
	}

	/**
	 * @return the OS version, e.g. "4.5.0.1180", or null when the handheld does not say
	 */
	public String getOSVersion() {
		return device.getProperty("os.version");
	}

	/**
	 * @return the OS file extensions the handheld accepts, e.g. ".tco" (as the OS file names end), or null
	 */
	public String getOSExtensions() {
		return device.getProperty("os.extensions");
	}

	/**
	 * @return the node type code, 15 (a handheld) when the handheld does not say
	 */
	public byte getNodeTypeCode() {
		return (byte) number(device.getProperty("type", "15"), 15);
	}

	/**
	 * @return false when the handheld says it cannot be managed (managehandhelds=false)
	 */
	public boolean isManageHandheldsSupported() {
		return !"false".equalsIgnoreCase(device.getProperty("managehandhelds", "true").trim());
	}
}
