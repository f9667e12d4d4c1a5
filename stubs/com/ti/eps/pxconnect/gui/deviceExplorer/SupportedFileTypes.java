// Stand-in for the handheld connection program (PXConnect): the document file types.
package com.ti.eps.pxconnect.gui.deviceExplorer;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class SupportedFileTypes {

	/** Handheld documents, of this release and older ones. */
	private static final List<String> DOCUMENT_TYPES = Arrays.asList("tns", "tnsp", "tno", "tnc");
	/** The documents this program opens. */
	private static final List<String> SUPPORTED_DOCUMENT_TYPES = Arrays.asList("tns", "tnsp");

	private SupportedFileTypes() {
	}

	private static String extension(String name) {
		int dot = name == null ? -1 : name.lastIndexOf('.');
		return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
	}

	public static boolean isDocumentFileType(String name) {
		return DOCUMENT_TYPES.contains(extension(name));
	}

	public static boolean isDocumentFileTypeSupported(String name) {
		return SUPPORTED_DOCUMENT_TYPES.contains(extension(name));
	}
}
