/*
 * Draws one sheet in two ways that share drawSheet. paintComponent fits the sheet, with a shadow
 * and padding, into the component. print fits it into the page format's imageable area. Both scale
 * a copy of the graphics so drawSheet works in points. drawSheet draws either a publish view page
 * chosen by number or the placed pages of printableList. The sheet size comes from the current
 * print settings through PrintControl or, without them, from setDimension. The setters repaint, so
 * setting the list or page number refreshes the component.
 */
package com.ti.et.phoenix.print.view;

import com.ti.et.phoenix.document.model.Document;
import com.ti.et.phoenix.print.PrintControl;
import com.ti.et.phoenix.print.controller.PrintParametersBuilder;
import com.ti.et.phoenix.print.model.PrintableCard;
import com.ti.et.phoenix.publisher.view.PublishViewPage;
import com.ti.et.phoenix.publisher.view.PublishViewPanel;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.swing.JComponent;

/**
 * One sheet of the print job. On screen it shows the sheet scaled into the preview; printed (or
 * saved as PDF) it draws the sheet on the page. A sheet holds either pages of the document placed
 * by the layout, or one page of a publish view document.
 */
public class PreviewSheet extends JComponent implements Printable {

	private static final long serialVersionUID = 4612904719183358251L;

	private static final int SHADOW = 4;
	private static final int PAD = 10;

	private final PrintControl control;
	/**
	 * Items that are not PrintableCard are skipped when drawing.
	 */
	private Vector<?> printableList = new Vector<Object>();
	private int publishViewPageNumber = 0;
	/**
	 * Fallback sheet size in points, used only when no print settings are available; 612 x 792 is
	 * Letter portrait.
	 */
	private int sheetWidth = 612;
	private int sheetHeight = 792;

	public PreviewSheet() {
		this.control = PrintControl.getINSTANCE();
		setOpaque(false);
	}

	/**
	 * @param printables the pages of the sheet with their places ({@link PrintableCard})
	 */
	public void setPrintableList(Vector<?> printables) {
		this.printableList = printables == null ? new Vector<Object>() : printables;
		repaint();
	}

	/**
	 * @param pageNumber the publish view page printed on this sheet, 1-based
	 */
	public void setPublishViewPageNumber(int pageNumber) {
		this.publishViewPageNumber = pageNumber;
		repaint();
	}

	/**
	 * @param width the portrait width of the paper in points
	 * @param height the portrait height of the paper in points
	 */
	public void setDimension(int width, int height) {
		this.sheetWidth = width;
		this.sheetHeight = height;
		revalidate();
		repaint();
	}

	private boolean isPublishView() {
		return control != null && control.isPublishView();
	}

	/**
	 * Landscape settings swap width and height, except for publish view documents.
	 */
	private Dimension getSheetSize() {
		if (control == null || control.getPrintAttribute() == null) {
			return new Dimension(sheetWidth, sheetHeight);
		}
		return PrintParametersBuilder.getSheetSize(control.getPrintAttribute(), isPublishView());
	}

	@Override
	public Dimension getPreferredSize() {
		Dimension sheet = getSheetSize();
		// Half the sheet size plus padding on each side: Letter portrait asks for 326 x 416.
		return new Dimension(sheet.width / 2 + 2 * PAD, sheet.height / 2 + 2 * PAD);
	}

	@Override
	protected void paintComponent(Graphics g) {
		Dimension sheet = getSheetSize();
		// The shadow is subtracted once so the offset shadow still fits; a component smaller than
		// the padding gives a scale of zero or less, and nothing is drawn.
		double scale = Math.min((getWidth() - 2.0 * PAD - SHADOW) / sheet.width,
				(getHeight() - 2.0 * PAD - SHADOW) / sheet.height);
		if (scale <= 0) {
			return;
		}
		int w = (int) Math.round(sheet.width * scale);
		int h = (int) Math.round(sheet.height * scale);
		int x = (getWidth() - w) / 2;
		int y = (getHeight() - h) / 2;
		// A copy of the graphics is used so translate, scale and clip do not leak into other
		// painting; it is disposed at the end.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setColor(Color.GRAY);
		g2.fillRect(x + SHADOW, y + SHADOW, w, h);
		g2.setColor(Color.WHITE);
		g2.fillRect(x, y, w, h);
		g2.setColor(Color.DARK_GRAY);
		g2.drawRect(x, y, w, h);
		g2.translate(x, y);
		g2.scale(scale, scale);
		g2.clipRect(0, 0, sheet.width, sheet.height);
		drawSheet(g2, sheet);
		g2.dispose();
	}

	public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) {
		Dimension sheet = getSheetSize();
		Graphics2D g2 = (Graphics2D) graphics.create();
		g2.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
		// The smaller ratio wins so the whole sheet fits with its proportions kept: a
		// 540-point-wide imageable area for a 612-point sheet gives about 0.88.
		double scale = Math.min(pageFormat.getImageableWidth() / sheet.width, pageFormat.getImageableHeight()
				/ sheet.height);
		g2.scale(scale, scale);
		g2.clipRect(0, 0, sheet.width, sheet.height);
		drawSheet(g2, sheet);
		g2.dispose();
		// PAGE_EXISTS is returned for every pageIndex; pageIndex is not read.
		return PAGE_EXISTS;
	}

	/**
	 * Draws the sheet in points, from its top left corner.
	 */
	private void drawSheet(Graphics2D g2, Dimension sheet) {
		if (control == null) {
			return;
		}
		g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		if (isPublishView()) {
			drawPublishViewPage(g2, sheet);
		} else {
			drawCards(g2, sheet);
		}
	}

	private void drawPublishViewPage(Graphics2D g2, Dimension sheet) {
		Document document = control.getDocument();
		// The sheet stays blank unless the viewer is a publish view panel and the page number is
		// between 1 and the number of report pages.
		if (!(document.getCardViewer() instanceof PublishViewPanel)) {
			return;
		}
		List<PublishViewPage> pages = ((PublishViewPanel) document.getCardViewer()).getPagePanel().getReportPages();
		if (publishViewPageNumber < 1 || publishViewPageNumber > pages.size()) {
			return;
		}
		PublishViewPage page = pages.get(publishViewPageNumber - 1);
		Dimension size = page.getSize();
		// A page not yet laid out may have a zero size; its preferred size is tried next, and if
		// that is empty too the sheet stays blank.
		if (size.width <= 0 || size.height <= 0) {
			size = page.getPreferredSize();
		}
		if (size.width <= 0 || size.height <= 0) {
			return;
		}
		// The page is fitted whole, centred across and kept at the top: a 600 x 900 page on a 612
		// x 792 sheet scales by 0.88 and sits 42 points in.
		double scale = Math.min(sheet.width / (double) size.width, sheet.height / (double) size.height);
		Graphics2D pg = (Graphics2D) g2.create();
		pg.translate((sheet.width - size.width * scale) / 2, 0);
		pg.scale(scale, scale);
		pg.clipRect(0, 0, size.width, size.height);
		page.print(pg);
		pg.dispose();
	}

	private void drawCards(Graphics2D g2, Dimension sheet) {
		Document document = control.getDocument();
		Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 9);
		g2.setFont(font);
		FontMetrics fm = g2.getFontMetrics();
		g2.setColor(Color.BLACK);
		// header: the document's title and the date
		String title = document == null ? "" : document.getDocumentTitle();
		// The header baseline is one ascent below the top margin; the title starts at the left
		// margin and the date ends at the right one.
		int headerY = PrintParametersBuilder.MARGIN + fm.getAscent();
		g2.drawString(title == null ? "" : title, PrintParametersBuilder.MARGIN, headerY);
		String date = DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date());
		g2.drawString(date, sheet.width - PrintParametersBuilder.MARGIN - fm.stringWidth(date), headerY);

		for (Object item : printableList) {
			if (!(item instanceof PrintableCard)) {
				continue;
			}
			PrintableCard printable = (PrintableCard) item;
			Rectangle r = printable.getBounds();
			// Images come from the builder's cache, so a page drawn again reuses its image until
			// the next layout; a missing image leaves only the frame and label.
			BufferedImage image = PrintParametersBuilder.getCardImage(document, printable.getCard());
			if (image != null) {
				g2.drawImage(image, r.x, r.y, r.width, r.height, null);
			}
			g2.setColor(Color.DARK_GRAY);
			g2.setStroke(new BasicStroke(0.5f));
			g2.drawRect(r.x, r.y, r.width, r.height);
			String label = printable.getCard().getLabel();
			g2.setColor(Color.BLACK);
			// The label is centred under the page, its baseline an ascent plus two points below
			// the frame, in the LABEL space the layout left there.
			g2.drawString(label, r.x + (r.width - fm.stringWidth(label)) / 2, r.y + r.height + fm.getAscent() + 2);
		}
	}
}
