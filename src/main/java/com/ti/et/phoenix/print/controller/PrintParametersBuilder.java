package com.ti.et.phoenix.print.controller;

import com.ti.et.phoenix.document.model.Document;
import com.ti.et.phoenix.document.view.TIDocumentDesktopViewer;
import com.ti.et.phoenix.jni.DocProperty;
import com.ti.et.phoenix.print.PrintAttribute;
import com.ti.et.phoenix.print.PrintControl;
import com.ti.et.phoenix.print.model.PrintableCard;
import com.ti.et.phoenix.print.model.RangeSettings;
import com.ti.et.phoenix.print.model.Sheet;
import com.ti.et.phoenix.print.model.SheetSizeSettings;
import com.ti.et.phoenix.print.model.TICard;
import com.ti.et.phoenix.print.view.Body;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Lays the pages of the document out on sheets, from the print settings: the pages of the range,
 * so many to a sheet, each placed in a cell of the sheet's body.
 */
public class PrintParametersBuilder {

	/** Sheet margin, header and footer heights, space between pages, page label height, in points */
	public static final int MARGIN = 36;
	public static final int HEADER = 22;
	public static final int FOOTER = 22;
	private static final int GAP = 12;
	private static final int LABEL = 14;

	/** Page size used when the document gives none */
	private static final Dimension DEFAULT_CARD = new Dimension(320, 217);

	/** Images of the pages drawn by the engine, by page number, for the current layout */
	private static final Map<Integer, BufferedImage> CARD_IMAGES = new HashMap<Integer, BufferedImage>();

	private Vector<Sheet> sheets = new Vector<Sheet>();

	private static PrintControl control() {
		return PrintControl.getINSTANCE();
	}

	/**
	 * @return the body of a sheet with the current paper size and orientation
	 */
	public Body getBody() {
		Dimension sheet = getSheetSize(control().getPrintAttribute(), false);
		// For Letter portrait (612 x 792) the body is x 36, y 58, 540 wide and 676 high.
		return new Body(MARGIN, MARGIN + HEADER, sheet.width - 2 * MARGIN, sheet.height - 2 * MARGIN - HEADER
				- FOOTER);
	}

	/**
	 * @param publishView true for a publish view document, always printed portrait
	 * @return the size of the sheet in points, turned for landscape
	 */
	public static Dimension getSheetSize(PrintAttribute attribute, boolean publishView) {
		Dimension size = attribute.getSheetSizeSettings().getMediaSize(SheetSizeSettings.POINTS);
		if (!publishView && attribute.getLayoutSettings().isLandscape()) {
			return new Dimension(size.height, size.width);
		}
		return size;
	}

	/**
	 * Lays the pages of the range out on sheets. When the whole content is printed, the sheets are
	 * as many as the engine's layout gave; otherwise the layout's number of pages goes on a sheet.
	 *
	 * @return the sheets, numbered from 1
	 */
	public Vector<Sheet> buildSheets() {
		// Images are cleared so that a new layout never shows pages drawn for the previous one.
		synchronized (CARD_IMAGES) {
			CARD_IMAGES.clear();
		}
		PrintControl control = control();
		PrintAttribute attribute = control.getPrintAttribute();
		List<TICard> cards = selectCards(control, attribute.getRangeSettings());
		int perSheet = attribute.getLayoutSettings().getCardsPerSheet();
		if (attribute.isPrintAll() && control.getNumberOfSheets() > 0) {
			// Ceiling division: 10 pages on 3 sheets gives 4 per sheet, laid out as 4, 4 and 2.
			// The minimum of 1 covers an empty selection.
			perSheet = Math.max(1, (cards.size() + control.getNumberOfSheets() - 1) / control.getNumberOfSheets());
		}
		sheets = new Vector<Sheet>();
		Sheet sheet = null;
		for (TICard card : cards) {
			// A new sheet starts when the current one is full, so only the last sheet can hold
			// fewer pages.
			if (sheet == null || sheet.getCards().size() >= perSheet) {
				sheet = new Sheet(sheets.size() + 1);
				sheets.add(sheet);
			}
			sheet.addCard(card);
		}
		return sheets;
	}

	private static List<TICard> selectCards(PrintControl control, RangeSettings range) {
		Vector<TICard> all = control.getCards();
		Vector<TICard> selected = new Vector<TICard>();
		if (range.getMode() == RangeSettings.MODE.CURRENT) {
			// The value is compared with global numbers; when no page matches, the selection is
			// empty.
			int current = DocProperty.getProperty(control.getDocument().getWnd().getExecContext().getId(), 4);
			for (TICard card : all) {
				if (card.getGlobalNumber() == current) {
					selected.add(card);
				}
			}
		} else if (range.getMode() == RangeSettings.MODE.RANGE && range.getFirst() instanceof TICard
				&& range.getLast() instanceof TICard) {
			int first = ((TICard) range.getFirst()).getGlobalNumber();
			int last = ((TICard) range.getLast()).getGlobalNumber();
			for (TICard card : all) {
				// The bounds may come in either order.
				if (card.getGlobalNumber() >= Math.min(first, last) && card.getGlobalNumber() <= Math.max(first, last)) {
					selected.add(card);
				}
			}
		} else {
			selected.addAll(all);
		}
		return selected;
	}

	/**
	 * Places the pages of a sheet in the cells of the body.
	 *
	 * @param sheetId the sheet's number, 1-based
	 * @return the pages of the sheet with their places; empty for a sheet that does not exist
	 */
	public Vector<PrintableCard> updateSheet(int sheetId) {
		Vector<PrintableCard> printables = new Vector<PrintableCard>();
		if (sheetId < 1 || sheetId > sheets.size()) {
			return printables;
		}
		PrintAttribute attribute = control().getPrintAttribute();
		List<TICard> cards = sheets.get(sheetId - 1).getCards();
		// A short last sheet still uses the layout's count, so its pages keep the same size as on
		// full sheets.
		int perSheet = Math.max(cards.size(), attribute.isPrintAll() ? cards.size()
				: attribute.getLayoutSettings().getCardsPerSheet());
		Body body = getBody();
		int[] grid = grid(perSheet, body);
		// Example: a body of 540 x 676 with 4 pages gives a 2 x 2 grid and cells of 270 x 338.
		int cellW = body.getWidth() / grid[0];
		int cellH = body.getHeight() / grid[1];
		Dimension card = getCardSize(control().getDocument());
		for (int i = 0; i < cards.size(); i++) {
			int col = i % grid[0];
			int row = i / grid[0];
			int availW = cellW - GAP;
			int availH = cellH - GAP - LABEL;
			// The page fits the cell less the gap and the label. A 320 x 217 page in a 270 x 338
			// cell scales by about 0.806 to 258 x 175.
			double scale = Math.min(availW / (double) card.width, availH / (double) card.height);
			int w = (int) Math.round(card.width * scale);
			int h = (int) Math.round(card.height * scale);
			int x = body.getX() + col * cellW + (cellW - w) / 2;
			// The label height is kept free below the page when centring vertically.
			int y = body.getY() + row * cellH + (cellH - h - LABEL) / 2;
			printables.add(new PrintableCard(cards.get(i), new Rectangle(x, y, w, h)));
		}
		return printables;
	}

	/**
	 * @return columns and rows for so many pages, more columns on a wide body
	 */
	private static int[] grid(int count, Body body) {
		int cols;
		int rows;
		// Eight pages are fixed at 2 x 4, since the square-root rule would give 3 x 3 with an
		// empty cell.
		if (count == 8) {
			cols = 2;
			rows = 4;
		} else {
			cols = (int) Math.ceil(Math.sqrt(count));
			rows = (int) Math.ceil(count / (double) cols);
		}
		boolean wide = body.getWidth() > body.getHeight();
		// The grid is turned to match the body: 2 pages give 2 x 1 on a wide body and 1 x 2 on a
		// tall one.
		if (wide != (cols >= rows)) {
			int t = cols;
			cols = rows;
			rows = t;
		}
		// The minimum of 1 keeps a zero count from producing a zero divisor for the cell size.
		return new int[] { Math.max(1, cols), Math.max(1, rows) };
	}

	private static Dimension getCardSize(Document document) {
		TIDocumentDesktopViewer viewer = document == null ? null : document.getCardViewer();
		Dimension size = viewer == null ? null : viewer.getDocCardSize();
		// Falling back on a missing or non-positive size keeps the page scale free of division by
		// zero.
		return (size == null || size.width <= 0 || size.height <= 0) ? DEFAULT_CARD : size;
	}

	/**
	 * @return the page drawn by the engine, kept until the next layout
	 */
	public static BufferedImage getCardImage(Document document, TICard card) {
		// The cache is static and shared, so it is read and filled under its own lock.
		synchronized (CARD_IMAGES) {
			BufferedImage image = CARD_IMAGES.get(card.getGlobalNumber());
			if (image == null && document != null && document.getCardViewer() != null) {
				image = document.getCardViewer().getCardImage(card.getGlobalNumber(), new Dimension(), false);
				CARD_IMAGES.put(card.getGlobalNumber(), image);
			}
			return image;
		}
	}
}
