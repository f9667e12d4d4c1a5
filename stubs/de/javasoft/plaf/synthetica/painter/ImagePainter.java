// Stand-in for the commercial Synthetica look and feel (de.javasoft.plaf.synthetica.painter): only
// the image painter's logger is used.
package de.javasoft.plaf.synthetica.painter;

import java.util.logging.Logger;

public class ImagePainter {

	/** The logger of the image painter. */
	public static final Logger logger = Logger.getLogger("de.javasoft.plaf.synthetica.painter.ImagePainter");

	private ImagePainter() {
	}
}
