package com.ti.et.plaf;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;

/**
 * The program's look and feel, built on the Synthetica base.
 */
public class NspireLookAndFeel extends SyntheticaLookAndFeel {
	private static final long serialVersionUID = 1L;

	/**
	 * This name replaces the one the Synthetica base reports.
	 */
	@Override
	public String getName() {
		return "Nspire";
	}
}
