package com.ti.et.phoenix.utils;

import java.io.File;

import javax.swing.ImageIcon;

/**
 * Document-type helpers.
 */
public class ConversionUtils {

	private ConversionUtils() {
	}

	/**
	 * @param file a document
	 * @return the icon of its document type (from the key "fileType.&lt;extension&gt;.icon")
	 */
	public static ImageIcon getIcon(File file) {
		String ext = CustomFileFilter.getExtension(file);
		// The extension is lower-cased, so "A.TNS" and "a.tns" use the same key,
		// fileType.tns.icon.
		String name = MessageUtils.lookupMessage("fileType." + (ext == null ? "" : ext.toLowerCase()) + ".icon");
		if (name == "###") {
			name = MessageUtils.lookupMessage("fileType.tns.icon");
		}
		return GuiUtils.createImageIcon(name);
	}
}
