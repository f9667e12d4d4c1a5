package com.ti.et.phoenix.app;

import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.jni.GrContext;

/**
 * Drawing native content: the engine paints the current page into Swing graphics through the
 * paint event, at the viewer's scale, and only inside the clip.
 */
class RenderingInfoTest {

	/**
	 * Masks out the alpha byte that getRGB adds to each pixel.
	 */
	private static final int WHITE = 0xffffff;
	/** The colour of the page's title band (18 pixels high at scale 1). */
	private static final int BAND = 0xe8eef6;

	@Test
	void pageIsPaintedAtTheViewerScaleInsideTheClip() throws Exception {
		Application app = StartedProgram.start("teacher");
		DocController wnd = onEdt(() -> app.getDocumentApp().getWindows().firstElement());
		BufferedImage plain = onEdt(() -> paint(wnd, 1, 600));
		// At scale 1 the 18-pixel band covers y=10, and y=25 is below it.
		assertEquals(BAND, plain.getRGB(5, 10) & WHITE);
		assertEquals(WHITE, plain.getRGB(5, 25) & WHITE);
		BufferedImage scaled = onEdt(() -> paint(wnd, 2, 600));
		// At scale 2 the band is 36 pixels high, so y=25 still falls inside it.
		assertEquals(BAND, scaled.getRGB(5, 25) & WHITE);
		BufferedImage clipped = onEdt(() -> paint(wnd, 1, 50));
		assertEquals(BAND, clipped.getRGB(5, 10) & WHITE);
		// x=60 lies past the 50-pixel clip, so the white fill stays there.
		assertEquals(WHITE, clipped.getRGB(60, 10) & WHITE);
	}

	/** Paints the page as a card viewer does into a white 600x400 image clipped to the given width. */
	private static BufferedImage paint(DocController wnd, double scale, int clipWidth) {
		BufferedImage image = new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 600, 400);
		// Only the clip limits the drawing. The image itself is always 600 wide.
		g.setClip(0, 0, clipWidth, 400);
		RenderingInfo info = new RenderingInfo();
		info.setGrContext(new GrContext(0L));
		info.setMScale(scale);
		info.renderContentOnCard(wnd.getDocumentMode(), wnd.getExecContext().getId(), g, 0);
		g.dispose();
		return image;
	}
}
