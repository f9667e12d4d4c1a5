// Stand-in for the native document engine: a graphics context the engine draws pages through. Each one
// gets a handle (getGC) under which the engine finds the Graphics2D it was given.
package com.ti.et.phoenix.jni;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

public class GrContext {

	private static final Logger LOGGER = Logger.getLogger(GrContext.class.getName());

	private static final Map<Long, GrContext> CONTEXTS = new HashMap<>();
	private static long nextHandle = 1;
	private static boolean fontsReady;

	private final long window;
	private final long gc;
	private Graphics2D graphics;
	private boolean remove23Pixels;

	/** A context for the given window handle (0 for none). */
	public GrContext(long window) {
		this.window = window;
		synchronized (GrContext.class) {
			gc = nextHandle++;
			CONTEXTS.put(gc, this);
		}
	}

	public static synchronized void GCManagerInit() {
		CONTEXTS.clear();
	}

	/** Loads the fonts the engine draws with. */
	public static synchronized void InitFonts() {
		if (!GraphicsEnvironment.isHeadless()) {
			GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
		}
		fontsReady = true;
		LOGGER.fine("fonts ready");
	}

	public static void InitFontsSizes() {
		new Font(Font.SANS_SERIF, Font.PLAIN, 11).deriveFont(12f);
	}

	/** Returns once the fonts are loaded. */
	public static void waitForFonts() {
		synchronized (GrContext.class) {
			if (!fontsReady) {
				InitFonts();
			}
		}
	}

	/** A graphics to use until a component gives a real one. */
	public static Graphics2D createTempGraphics() {
		return new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
	}

	public void setGraphics(Graphics2D g) {
		graphics = g;
	}

	public Graphics2D getGraphics() {
		return graphics;
	}

	/** The handle under which the engine finds this context. */
	public long getGC() {
		return gc;
	}

	public void setRemove23Pixels(boolean remove) {
		remove23Pixels = remove;
	}

	/** Frees the context; its handle no longer draws. */
	public void DestroyGC() {
		synchronized (GrContext.class) {
			CONTEXTS.remove(gc);
		}
		graphics = null;
	}

	static synchronized GrContext find(long gc) {
		return CONTEXTS.get(gc);
	}
}
