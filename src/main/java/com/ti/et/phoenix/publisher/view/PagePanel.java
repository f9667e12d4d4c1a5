package com.ti.et.phoenix.publisher.view;

import com.ti.et.phoenix.document.view.CardViewer;
import com.ti.et.phoenix.jni.PublishViewWrapper;
import com.ti.et.phoenix.publisher.dnd.DrawPanelDropTargetListener;
import com.ti.et.phoenix.publisher.model.NspireObject;
import com.ti.et.phoenix.publisher.model.PublishViewUndoableEdit;
import com.ti.et.phoenix.publisher.model.PublisherViewSerializable;
import com.ti.et.phoenix.publisher.model.ZoomModel;
import com.ti.et.phoenix.publisher.utils.PublishViewUtilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The editing surface of a publish view document: the column of sheets, inside the zoom layer and
 * a scroll pane. It places new items and problem breaks, finds items by card or by sheet index,
 * keeps the show/hide switches, and runs the space bar mode (drag on a sheet to insert or remove
 * vertical space).
 */
public class PagePanel extends JPanel implements PublisherViewSerializable {

	private static final long serialVersionUID = 1L;
	private static final Logger LOG = Logger.getLogger(PagePanel.class.getName());

	/** Gap in pixels between two sheets. */
	public static final int PAGE_GAP = 15;

	/** Kind of item, used by the undo records of z-order and space changes. */
	public enum CompTypeForUndoRedoSpace {
		NSPIRE_OBJECT, MULTIMEDIA, PROBLEM_BREAK
	}

	private static final Color BACKGROUND = new Color(196, 196, 196);
	private static final String DEFAULT_FONT_NAME = "TI-Nspire";
	private static final int DEFAULT_FONT_SIZE = 12;

	private final PublishViewPanel mParent;
	private final List<PublishViewPage> reportPages = new ArrayList<PublishViewPage>();
	private int currentReportPageIndex = 0;

	private final TransformLayer transformLayer;
	private final JScrollPane scroll;
	private final ZoomModel zoomModel;
	private final DrawPanelDropTargetListener drawPanelDropTargetListener;

	private boolean showProblemBreaks = true;
	private boolean showBorders = true;
	private boolean showHeaders = true;
	private boolean showFooters = true;

	private Document headerDocument;
	private Document footerDocument;
	private String lastUsedFontName = DEFAULT_FONT_NAME;
	private int lastUsedFontSize = DEFAULT_FONT_SIZE;

	private CardViewer currentCardViewer;
	private Component itemFocused;
	private PublishViewUtilities.UndoableNavigationAvailableTypes prevTypeForNavigation = PublishViewUtilities.UndoableNavigationAvailableTypes.DEFAULT;
	private int prevParameter1 = -1;
	private int prevParameter2 = -1;

	// space bar mode
	private boolean spaceBarAlive = false;
	private boolean spaceBarZombie = false;
	private DrawPanel spaceBarPanel;
	private int spaceBarStartReal = -1;
	private int spaceBarLastReal = -1;
	private ArrayList<ComponentState> spaceBarInitialState;

	public PagePanel(PublishViewPanel parent) {
		this.mParent = parent;
		// One column of sheets; updateGridRows keeps the row count equal to the number of sheets,
		// at least 1.
		setLayout(new GridLayout(0, 1, 0, PAGE_GAP));
		setBackground(BACKGROUND);
		transformLayer = new TransformLayer(this);
		scroll = new JScrollPane();
		scroll.setViewport(new TransformLayer.ClampedViewport());
		scroll.setViewportView(transformLayer);
		scroll.getVerticalScrollBar().setUnitIncrement(20);
		scroll.getHorizontalScrollBar().setUnitIncrement(20);
		scroll.getViewport().setBackground(BACKGROUND);
		zoomModel = new ZoomModel(this);
		transformLayer.setZoomModel(zoomModel);
		drawPanelDropTargetListener = new DrawPanelDropTargetListener(this);
	}

	public PublishViewPanel getmParent() {
		return mParent;
	}

	// ------------------------------------------------------------------ sheets

	public List<PublishViewPage> getReportPages() {
		return reportPages;
	}

	/**
	 * @return the current sheet; an IndexOutOfBoundsException when it was removed
	 */
	public PublishViewPage getReportPage() {
		// The index is -1 after the last sheet is removed, and this then throws.
		return reportPages.get(currentReportPageIndex);
	}

	public PublishViewPage getLastReportPage() {
		// Throws when there are no sheets.
		return reportPages.get(reportPages.size() - 1);
	}

	/**
	 * @param pageNumber 1-based sheet number
	 */
	public PublishViewPage getPage(int pageNumber) {
		// An out-of-range number gives null rather than an exception.
		if (pageNumber < 1 || pageNumber > reportPages.size()) {
			return null;
		}
		return reportPages.get(pageNumber - 1);
	}

	public void setCurrentReportPageIndex(int index) {
		// Out-of-range indexes are ignored and leave the current sheet as it was.
		if (index >= 0 && index < reportPages.size()) {
			currentReportPageIndex = index;
		}
	}

	/**
	 * Appends an empty sheet and makes it the current one.
	 */
	public PublishViewPage createNewReportPage() {
		PublishViewPage page = new PublishViewPage(this, reportPages.size() + 1);
		Document header = headerDocument;
		Document footer = footerDocument;
		if (!reportPages.isEmpty()) {
			// Later sheets get copies of sheet 1's header and footer, so each sheet owns its
			// document but shows the same text.
			header = reportPages.get(0).getHeaderPanel().getHeaderTextField().getDocumentClone();
			footer = reportPages.get(0).getFooterPanel().getFooterTextField().getDocumentClone();
		}
		if (header != null) {
			page.getHeaderPanel().getHeaderTextField().setDocument(header);
		} else {
			// The first sheet takes the stored document, or when none is stored, its own document
			// becomes the stored one.
			headerDocument = page.getHeaderPanel().getHeaderTextField().getDocument();
		}
		if (footer != null) {
			page.getFooterPanel().getFooterTextField().setDocument(footer);
		} else {
			footerDocument = page.getFooterPanel().getFooterTextField().getDocument();
		}
		page.getHeaderPanel().getHeaderTextField().setVisible(showHeaders);
		page.getFooterPanel().getFooterTextField().setVisible(showFooters);
		reportPages.add(page);
		add(page);
		updateGridRows();
		// Only the very first sheet becomes current here; appending later sheets leaves the
		// current index alone.
		if (reportPages.size() == 1) {
			currentReportPageIndex = 0;
		}
		revalidate();
		transformLayer.revalidate();
		repaint();
		return page;
	}

	/**
	 * Appends the given number of empty sheets.
	 */
	public void CreateSheets(int count) {
		for (int i = 0; i < count; i++) {
			createNewReportPage();
		}
	}

	private void updateGridRows() {
		((GridLayout) getLayout()).setRows(Math.max(1, reportPages.size()));
	}

	/**
	 * Removes a sheet and renumbers the sheets after it.
	 */
	public void removePublishViewPage(PublishViewPage page) {
		int index = reportPages.indexOf(page);
		if (index < 0) {
			return;
		}
		reportPages.remove(index);
		remove(page);
		// Sheet and surface numbers must stay equal to list position + 1, so every later sheet
		// moves down one.
		for (int i = index; i < reportPages.size(); i++) {
			PublishViewPage p = reportPages.get(i);
			p.setPageNumber(i + 1);
			p.getDrawPanel().setPageNumber(i + 1);
		}
		updateGridRows();
		// Clamped to the new last sheet; it becomes -1 when the list is empty.
		if (currentReportPageIndex >= reportPages.size()) {
			currentReportPageIndex = reportPages.size() - 1;
		}
		revalidate();
		transformLayer.revalidate();
		repaint();
	}

	/**
	 * Gives every footer the number of its sheet again.
	 */
	public void modifyFooterNumber() {
		updateGridRows();
		for (int i = 0; i < reportPages.size(); i++) {
			reportPages.get(i).setPageNumber(i + 1);
			reportPages.get(i).getDrawPanel().setPageNumber(i + 1);
		}
		transformLayer.revalidate();
	}

	/**
	 * Records the sheet just appended by the user as an undoable edit.
	 */
	public void publishViewAddSheetUndoRedo() {
		// Must run right after the sheet is appended: the last sheet is taken to be the one added.
		final PublishViewPage added = getLastReportPage();
		PublishViewWrapper.AddPVSimpleGenericAction(new SimpleEdit() {
			public void Undo() {
				removePublishViewPage(added);
				setScrollAddRemoveSheet(reportPages.size());
				PublishViewWrapper.enableUndoRedoCmds();
			}

			public void Redo() {
				// The same page object goes back at the end, and modifyFooterNumber renumbers it.
				reportPages.add(added);
				add(added);
				modifyFooterNumber();
				revalidate();
				setScrollAddRemoveSheet(added.getPageNumber());
				PublishViewWrapper.enableUndoRedoCmds();
			}
		});
	}

	/**
	 * Records the removal of an empty sheet as an undoable edit.
	 */
	public void publishViewRemoveSheetUndoRedo(final PublishViewPage removed, final int pageNumber, PublishViewPage lastReportPage) {
		PublishViewWrapper.AddPVSimpleGenericAction(new SimpleEdit() {
			public void Undo() {
				// Put back at its old place, or at the end when there are fewer sheets now.
				int index = Math.min(pageNumber - 1, reportPages.size());
				reportPages.add(index, removed);
				add(removed, index);
				modifyFooterNumber();
				revalidate();
				setScrollAddRemoveSheet(pageNumber);
				PublishViewWrapper.enableUndoRedoCmds();
			}

			public void Redo() {
				removePublishViewPage(removed);
				// Scrolls to the sheet before the removed one, and never above sheet 1.
				setScrollAddRemoveSheet(Math.max(1, pageNumber - 1));
				PublishViewWrapper.enableUndoRedoCmds();
			}
		});
	}

	// ------------------------------------------------------------------ finding things

	/**
	 * @return the bar of the given problem, or null
	 */
	public ProblemBreak getProblem(int problemNumber) {
		for (PublishViewPage page : reportPages) {
			for (Component c : page.getDrawPanel().getLayeredPane().getComponents()) {
				// The first match in sheet order wins.
				if (c instanceof ProblemBreak && ((ProblemBreak) c).getProblemNumber() == problemNumber) {
					return (ProblemBreak) c;
				}
			}
		}
		return null;
	}

	private List<ProblemBreak> getAllProblemBreaks() {
		List<ProblemBreak> list = new ArrayList<ProblemBreak>();
		for (PublishViewPage page : reportPages) {
			for (Component c : page.getDrawPanel().getLayeredPane().getComponents()) {
				if (c instanceof ProblemBreak) {
					list.add((ProblemBreak) c);
				}
			}
		}
		return list;
	}

	private List<PublishViewComponent> getAllComponents() {
		List<PublishViewComponent> list = new ArrayList<PublishViewComponent>();
		for (PublishViewPage page : reportPages) {
			for (Component c : page.getDrawPanel().getLayeredPane().getComponents()) {
				if (c instanceof PublishViewComponent) {
					list.add((PublishViewComponent) c);
				}
			}
		}
		return list;
	}

	/**
	 * The problem a point of a sheet belongs to: the nearest bar above it on that sheet, else the
	 * last bar of an earlier sheet.
	 */
	public int getProblemFromLocation(int pageNumber, Point p) {
		PublishViewPage page = getPage(pageNumber);
		if (page == null) {
			return 1;
		}
		// -1 means there is no bar above the point on this sheet.
		int problem = page.getDrawPanel().getProblemFromLocation(p);
		for (int n = pageNumber - 1; problem == -1 && n >= 1; n--) {
			DrawPanel dp = getPage(n).getDrawPanel();
			// The bottom of an earlier sheet stands for the point after all of that sheet's bars.
			problem = dp.getProblemFromLocation(new Point(0, dp.getHeight()));
		}
		// With no bar anywhere above, the point belongs to problem 1; an unknown sheet also gives
		// 1.
		return problem == -1 ? 1 : problem;
	}

	/**
	 * @return the problem of the focused bar or item, or -1 when none has the focus
	 */
	public int getProblemWithFocus() {
		// A removed item, one with no parent, no longer counts as focused.
		if (itemFocused instanceof ProblemBreak && itemFocused.getParent() != null) {
			return ((ProblemBreak) itemFocused).getProblemNumber();
		} else if (itemFocused instanceof PublishViewComponent && itemFocused.getParent() != null) {
			return ((PublishViewComponent) itemFocused).getProblemNumber();
		}
		return -1;
	}

	/**
	 * The problem the next insert goes into: the context menu point, the drop point, the focused
	 * problem, or the middle of the visible area, in that order.
	 */
	public int getProblemForInsertion() {
		try {
			DrawPanelPopupMenu popup = getReportPage().getDrawPanel().getDrawPanelPopUpMenu();
			if (popup != null && popup.isInsertOriginator() && popup.getLastLocation() != null) {
				return getProblemFromLocation(getReportPage().getPageNumber(), popup.getLastLocation());
			}
		} catch (IndexOutOfBoundsException e) {
			// With no current sheet, the drop point, the focus and the middle of the view are
			// tried instead.
			LOG.fine("no current sheet");
		}
		if (drawPanelDropTargetListener.isDropAccepted() && drawPanelDropTargetListener.getDropPoint() != null) {
			return getProblemFromLocation(drawPanelDropTargetListener.getDropPage(), drawPanelDropTargetListener.getDropPoint());
		}
		int focused = getProblemWithFocus();
		if (focused != -1) {
			return focused;
		}
		PublishViewUtilities.DrawPanelPosition dp = PublishViewUtilities.translateToDrawPanelDisplacement(getPointAtMiddleOfPage());
		// The middle point can lie in a gap or past the last sheet, so the sheet is clamped to
		// 1..size and y to 0 or more.
		int page = Math.max(1, Math.min(dp.pageNumber, reportPages.size()));
		return getProblemFromLocation(page, new Point(dp.x, Math.max(0, dp.y)));
	}

	/**
	 * @return the item showing the card (problem, card), or null
	 */
	public PublishViewComponent getPVComponentOfCard(int problem, int card) {
		for (PublishViewComponent pvc : getAllComponents()) {
			if (pvc.getCompToResize() instanceof NspireObject) {
				NspireObject obj = (NspireObject) pvc.getCompToResize();
				if (obj.getProblemNumber() == problem && obj.getCardNumber() == card) {
					return pvc;
				}
			}
		}
		return null;
	}

	/**
	 * @return the item with the given insertion index on the given sheet, or null
	 */
	public PublishViewComponent getPVComponentOfMM(int sheet, int indexInPage) {
		PublishViewPage page = getPage(sheet);
		if (page == null) {
			return null;
		}
		for (Component c : page.getDrawPanel().getLayeredPane().getComponents()) {
			if (c instanceof PublishViewComponent && ((PublishViewComponent) c).getIndexInPage() == indexInPage) {
				return (PublishViewComponent) c;
			}
		}
		return null;
	}

	// ------------------------------------------------------------------ numbering

	/**
	 * Makes room for a new problem number: bars and items of that problem and after move up one.
	 */
	public void reindexProblemsAfterAdd(int problemNumber) {
		for (ProblemBreak pb : getAllProblemBreaks()) {
			// Greater or equal, so the given number becomes free. Example: bars 1, 2, 3 and a
			// problem added as 2 give 1, 3, 4.
			if (pb.getProblemNumber() >= problemNumber) {
				pb.setProblemNumber(pb.getProblemNumber() + 1);
			}
		}
		for (PublishViewComponent pvc : getAllComponents()) {
			if (pvc.getProblemNumber() >= problemNumber) {
				pvc.setProblemNumber(pvc.getProblemNumber() + 1);
			}
		}
	}

	/**
	 * A problem was removed: its cards are gone with it, its other items join the problem before,
	 * later numbers move down one.
	 */
	public void reindexProblemsAfterRemove(int problemNumber) {
		for (ProblemBreak pb : getAllProblemBreaks()) {
			// Only later bars move; a bar that still carries the removed number keeps it.
			if (pb.getProblemNumber() > problemNumber) {
				pb.setProblemNumber(pb.getProblemNumber() - 1);
			}
		}
		for (PublishViewComponent pvc : getAllComponents()) {
			boolean card = pvc.getCompToResize() instanceof NspireObject;
			// Cards of the removed problem go with it, and the card viewer is dropped so nothing
			// still points at a removed card.
			if (card && pvc.getProblemNumber() == problemNumber) {
				DrawPanel dp = pvc.getDrawPanel();
				if (currentCardViewer != null && currentCardViewer == pvc.getCardViewer()) {
					currentCardViewer = null;
				}
				dp.remove(pvc);
				dp.revalidate();
				dp.repaint();
			} else if (pvc.getProblemNumber() >= problemNumber && pvc.getProblemNumber() > 1) {
				// Other items of the removed problem fall into the one before, and problem 1 never
				// becomes 0. Example: removing 2 moves a text of problem 2 into 1 and a card of 3
				// into 2.
				pvc.setProblemNumber(pvc.getProblemNumber() - 1);
			}
		}
	}

	/**
	 * A card was removed: the later cards of its problem move down one number.
	 */
	public void renumberCardsAfterRemove(int problem, int card) {
		for (PublishViewComponent pvc : getAllComponents()) {
			if (pvc.getCompToResize() instanceof NspireObject) {
				NspireObject obj = (NspireObject) pvc.getCompToResize();
				// Only cards after the removed one move down.
				if (obj.getProblemNumber() == problem && obj.getCardNumber() > card) {
					obj.setCardNumber(obj.getCardNumber() - 1);
				}
			}
		}
	}

	/**
	 * A card is inserted at (problem, card): that card and the later ones of the problem move up
	 * one number.
	 */
	public void renumberCardsBeforeAdd(int problem, int card) {
		for (PublishViewComponent pvc : getAllComponents()) {
			if (pvc.getCompToResize() instanceof NspireObject) {
				NspireObject obj = (NspireObject) pvc.getCompToResize();
				// The card already at the insert number moves too, which frees that number.
				if (obj.getProblemNumber() == problem && obj.getCardNumber() >= card) {
					obj.setCardNumber(obj.getCardNumber() + 1);
				}
			}
		}
	}

	// ------------------------------------------------------------------ placement

	/**
	 * Puts a new item (card, text box, image or video) into the given problem at the given point
	 * of the given sheet. The item is kept inside the sheet and below the problem's bar; when it
	 * does not fit on the sheet it goes onto the next one (a sheet is added if needed), and the
	 * items of later problems move down to make room.
	 */
	public PublishViewUtilities.ReturnInfo addObjectAfterProblem(Object newComponent, int problemToInsert, int pageNumber, Point point) {
		PublishViewUtilities.ReturnInfo info = new PublishViewUtilities.ReturnInfo();
		boolean sheetAdded = false;
		int width;
		int height;
		// A precalculated size set elsewhere wins over the defaults for every kind of item.
		boolean sized = PublishViewUtilities.sizeForInsertionPrecalculated && PublishViewUtilities.precalculatedSize != null;
		if (sized) {
			width = PublishViewUtilities.precalculatedSize.width;
			height = PublishViewUtilities.precalculatedSize.height;
		} else if (newComponent instanceof PublishViewTextPane) {
			width = PublishViewTextPane.TEXT_COMPONENT_WIDTH;
			height = PublishViewTextPane.TEXT_COMPONENT_HEIGHT;
		} else {
			width = PublishViewComponent.DEFAULT_COMPONENT_WIDTH;
			height = PublishViewComponent.DEFAULT_COMPONENT_HEIGHT;
		}
		if (newComponent instanceof NspireObject) {
			// a card stays in the problem the engine put it in
			problemToInsert = ((NspireObject) newComponent).getProblemNumber();
		}
		if (pageNumber < 1) {
			pageNumber = 1;
		}
		while (pageNumber > reportPages.size()) {
			createNewReportPage();
			sheetAdded = true;
		}
		Point p = point == null ? new Point(0, 0) : new Point(point);
		PublishViewPage page = getPage(pageNumber);
		DrawPanel drawPanel = page.getDrawPanel();
		// Before the first layout the surface has size 0, and the sheet constants are used
		// instead.
		int sheetHeight = drawPanel.getHeight() > 0 ? drawPanel.getHeight() : PublishViewPage.DRAW_PANEL_HEIGHT;
		int sheetWidth = drawPanel.getWidth() > 0 ? drawPanel.getWidth() : PublishViewPage.LETTER_WIDTH;
		// Keeps the item within the sheet width; an item wider than the sheet goes to x 0.
		p.x = Math.max(0, Math.min(p.x, sheetWidth - width));
		p.y = Math.max(0, p.y);

		ProblemBreak own = getProblem(problemToInsert);
		if (own != null && own.getParentPage() == page && p.y <= own.getY()) {
			// pointed at the problem's bar: the item goes after the problem's content
			int h = getDrawPanelHeight();
			// end is a position along the column of surfaces (see getRealCoordinates). Example:
			// surface height 1000, bar on sheet 1 at y 100 with height 20, problem items ending at
			// 1450: end becomes 1460, which is sheet 2 at y 460.
			int end = (own.getParentPage().getPageNumber() - 1) * h + own.getY() + own.getHeight();
			for (PublishViewComponent pvc : getAllComponents()) {
				if (pvc.getProblemNumber() == problemToInsert && pvc.getDrawPanel() != null) {
					end = Math.max(end, (pvc.getDrawPanel().getPageNumber() - 1) * h + pvc.getY() + pvc.getHeight());
				}
			}
			// Leaves a gap of 10 between the problem's content and the new item.
			end += 10;
			pageNumber = end / h + 1;
			while (pageNumber > reportPages.size()) {
				createNewReportPage();
				sheetAdded = true;
			}
			page = getPage(pageNumber);
			drawPanel = page.getDrawPanel();
			p.y = end % h;
		} else if (own != null && own.getParentPage() == page) {
			// keep out of the bar of the problem itself
			int barBottom = own.getY() + own.getHeight();
			if (p.y < barBottom && p.y + height > own.getY()) {
				// Moves the item to one pixel below the bar.
				p.y = barBottom + 1;
			}
		}
		// not enough room on this sheet: top of the next one
		if (p.y + height > sheetHeight) {
			pageNumber++;
			if (pageNumber > reportPages.size()) {
				createNewReportPage();
				sheetAdded = true;
			}
			page = getPage(pageNumber);
			drawPanel = page.getDrawPanel();
			p.y = 0;
			for (Component c : drawPanel.getLayeredPane().getComponents()) {
				// Only one sheet is advanced. The item starts below any bar of this or an earlier
				// problem that lies within the item's height from the top; an item taller than a
				// sheet still runs past its bottom.
				if (c instanceof ProblemBreak && c.getY() <= height && ((ProblemBreak) c).getProblemNumber() <= problemToInsert) {
					p.y = Math.max(p.y, c.getY() + c.getHeight() + 1);
				}
			}
		}
		// the next problem's bar must stay below the new item
		ProblemBreak next = getProblem(problemToInsert + 1);
		// Only a bar inside the item's vertical span is pushed. Example: item at y 200 with height
		// 150 and next bar at 300 gives needed = 51, so the bar ends at 351.
		if (next != null && next.getParentPage() == page && next.getY() >= p.y && next.getY() < p.y + height) {
			int needed = p.y + height + 1 - next.getY();
			int before = reportPages.size();
			MoveComponentsBellowDown(getRealCoordinates(pageNumber, 0, next.getY()).y, needed);
			// The push can append sheets; comparing with the count before tells whether it did.
			sheetAdded |= reportPages.size() > before;
		}

		if (newComponent instanceof NspireObject) {
			NspireObject obj = (NspireObject) newComponent;
			// Renumbered before the card is placed, so the new card itself is not shifted and its
			// number is free.
			renumberCardsBeforeAdd(obj.getProblemNumber(), obj.getCardNumber());
			obj.addToSheet(p, drawPanel, -1);
			if (sized) {
				// addToSheet takes no size, so the card's wrapper is sized afterwards.
				Component parent = obj.getParent();
				if (parent != null) {
					parent.setSize(width, height);
				}
			}
		} else if (newComponent instanceof PublishViewTextPane) {
			((PublishViewTextPane) newComponent).addToSheet(p, drawPanel, width, height);
		} else if (newComponent instanceof PublishViewImage) {
			((PublishViewImage) newComponent).addToSheet(p, drawPanel, width, height);
		} else if (newComponent instanceof PublishViewVideo) {
			((PublishViewVideo) newComponent).addToSheet(p, drawPanel, width, height);
		}
		// The sheet the item landed on becomes current.
		currentReportPageIndex = pageNumber - 1;
		moveScrollToVisibleArea(pageNumber, new Rectangle(p.x, p.y, width, height));

		info.setReturnPoint(p);
		info.setReturnSheet(pageNumber);
		info.setReturnProblemToInsert(problemToInsert > 0 ? problemToInsert : getProblemFromLocation(pageNumber, p));
		info.setIsSheetAdded(sheetAdded);
		return info;
	}

	/**
	 * @return a point to put an item of the given width at, centred on the sheet, at height y
	 */
	public Point getLocationForNoContextInsertion(PublishViewPage page, int width, int y) {
		int sheetWidth = page.getDrawPanel().getWidth() > 0 ? page.getDrawPanel().getWidth() : PublishViewPage.LETTER_WIDTH;
		// Centred; an item wider than the sheet starts at x 0.
		return new Point(Math.max(0, (sheetWidth - width) / 2), y);
	}

	/**
	 * @return the sheet at the middle of the visible area
	 */
	public PublishViewPage getPageForNoContextInsertion() {
		PublishViewUtilities.DrawPanelPosition dp = PublishViewUtilities.translateToDrawPanelDisplacement(getPointAtMiddleOfPage());
		int page = Math.max(1, Math.min(dp.pageNumber, reportPages.size()));
		return getPage(page);
	}

	/**
	 * @return the middle of the visible area, in unscaled page panel coordinates
	 */
	public Point getPointAtMiddleOfPage() {
		Rectangle view = scroll.getViewport().getViewRect();
		double scale = zoomModel.getScale();
		// Viewport coordinates are zoomed: dividing by the scale gives unscaled ones, then the
		// view's offset is taken off. Example: scale 2, view x 400 and width 800 give (400 + 400)
		// / 2 = 400 before the offset.
		int x = (int) Math.round((view.x + view.width / 2.0) / scale) - transformLayer.getView().getX();
		int y = (int) Math.round((view.y + view.height / 2.0) / scale) - transformLayer.getView().getY();
		return new Point(x, y);
	}

	/**
	 * Converts a point of a sheet surface to a position along the whole column of surfaces (sheet
	 * after sheet, without headers, footers and gaps).
	 */
	public Point getRealCoordinates(int pageNumber, int x, int y) {
		// Every sheet is taken to have the height of sheet 1. Example: height 1000, sheet 3, y 50
		// gives 2050.
		return new Point(x, (pageNumber - 1) * getDrawPanelHeight() + y);
	}

	private int getDrawPanelHeight() {
		// Before layout the height is 0, so the constant is used.
		if (!reportPages.isEmpty() && reportPages.get(0).getDrawPanel().getHeight() > 0) {
			return reportPages.get(0).getDrawPanel().getHeight();
		}
		return PublishViewPage.DRAW_PANEL_HEIGHT;
	}

	/**
	 * Moves every bar and item whose top is at or below the given position (see
	 * {@link #getRealCoordinates}) down by dy; items that would cross the bottom of their sheet go
	 * to the top of the next sheet, which is added when missing.
	 */
	public void MoveComponentsBellowDown(int realY, int dy) {
		int h = getDrawPanelHeight();
		// Everything is collected first, then moved: moving changes parents and sheets, and
		// reading positions during the moves would mix old and new places.
		List<Component> toMove = new ArrayList<Component>();
		List<Integer> reals = new ArrayList<Integer>();
		for (PublishViewPage page : reportPages) {
			for (Component c : page.getDrawPanel().getLayeredPane().getComponents()) {
				if (c instanceof ProblemBreak || c instanceof PublishViewComponent) {
					int real = (page.getPageNumber() - 1) * h + c.getY();
					// At or below, so a bar or item starting exactly at realY moves too.
					if (real >= realY) {
						toMove.add(c);
						reals.add(Integer.valueOf(real));
					}
				}
			}
		}
		for (int i = 0; i < toMove.size(); i++) {
			// dy can be negative, as when a space bar drag goes back up; placeAtReal clamps at 0.
			placeAtReal(toMove.get(i), reals.get(i).intValue() + dy);
		}
		revalidate();
		repaint();
	}

	/**
	 * Puts a bar or item at a position along the column of sheet surfaces.
	 */
	private void placeAtReal(Component c, int real) {
		int h = getDrawPanelHeight();
		real = Math.max(0, real);
		int pageNumber = real / h + 1;
		int y = real % h;
		// An item that would cross the bottom starts the next sheet, unless it is taller than a
		// sheet. Example: surface height 1000, real 1950, height 100: sheet 2 y 950 would cross,
		// so it goes to sheet 3 y 0.
		if (y + c.getHeight() > h && c.getHeight() <= h) {
			pageNumber++;
			y = 0;
		}
		while (pageNumber > reportPages.size()) {
			createNewReportPage();
		}
		PublishViewPage page = getPage(pageNumber);
		if (c instanceof ProblemBreak) {
			ProblemBreak pb = (ProblemBreak) c;
			if (pb.getParentPage() != page) {
				// A bar is taken off its old surface and given its new sheet before addAt.
				pb.getParentPage().getDrawPanel().remove(c);
				pb.setParentPage(page);
			}
			pb.addAt(y);
		} else {
			((PublishViewComponent) c).moveToDrawPanel(page.getDrawPanel(), new Point(c.getX(), y));
		}
	}

	/**
	 * Moves items that overlap a problem bar off it: below the bar, or above it when alignTop is
	 * set.
	 */
	public void FixIntersections(boolean alignTop) {
		// Loops over a copy because placeAtReal can append sheets during the loop.
		for (PublishViewPage page : new ArrayList<PublishViewPage>(reportPages)) {
			DrawPanel dp = page.getDrawPanel();
			for (Component bar : dp.getLayeredPane().getComponents()) {
				if (!(bar instanceof ProblemBreak)) {
					continue;
				}
				for (Component c : dp.getLayeredPane().getComponents()) {
					if (c instanceof PublishViewComponent && c.getBounds().intersects(bar.getBounds())) {
						int real;
						if (alignTop) {
							// The item's bottom goes one pixel above the bar; near the top of
							// sheet 1, placeAtReal clamps to 0.
							real = (page.getPageNumber() - 1) * getDrawPanelHeight() + bar.getY() - c.getHeight() - 1;
						} else {
							real = (page.getPageNumber() - 1) * getDrawPanelHeight() + bar.getY() + bar.getHeight() + 1;
						}
						placeAtReal(c, real);
					}
				}
			}
		}
	}

	/**
	 * @return the last sheet holding a bar or an item, or null
	 */
	public PublishViewPage getLastSheetWithComponents() {
		for (int i = reportPages.size() - 1; i >= 0; i--) {
			for (Component c : reportPages.get(i).getDrawPanel().getLayeredPane().getComponents()) {
				if (c instanceof ProblemBreak || c instanceof PublishViewComponent) {
					return reportPages.get(i);
				}
			}
		}
		return null;
	}

	/**
	 * @return the point just below the lowest bar or item of the sheet
	 */
	public Point getProblemBreakBottomPosition(PublishViewPage page) {
		int bottom = 0;
		for (Component c : page.getDrawPanel().getLayeredPane().getComponents()) {
			if (c instanceof ProblemBreak || c instanceof PublishViewComponent) {
				bottom = Math.max(bottom, c.getY() + c.getHeight());
			}
		}
		// An empty sheet gives (0, 10).
		return new Point(0, bottom + 10);
	}

	// ------------------------------------------------------------------ scrolling and zoom

	public JScrollPane getScroll() {
		return scroll;
	}

	public JScrollPane getScrolledPagePanel() {
		return scroll;
	}

	public TransformLayer getTransformLayer() {
		return transformLayer;
	}

	public ZoomModel getZoomModel() {
		return zoomModel;
	}

	/**
	 * Scrolls so that the given area of a sheet surface can be seen.
	 */
	public void moveScrollToVisibleArea(int pageNumber, Rectangle bounds) {
		PublishViewPage page = getPage(pageNumber);
		if (page == null || bounds == null) {
			return;
		}
		// sheets are laid out one below the other: header, surface, footer, gap
		int top = (pageNumber - 1) * (PublishViewPage.LETTER_HEIGHT + PAGE_GAP) + DocumentData.TEXTFIELD_HEIGHT;
		double scale = zoomModel.getScale();
		int left = transformLayer.getView().getX();
		Rectangle scaled = new Rectangle((int) ((left + bounds.x) * scale), (int) ((top + bounds.y) * scale),
				(int) Math.ceil(bounds.width * scale), (int) Math.ceil(bounds.height * scale));
		// Validated first so newly added sheets have their size before scrolling.
		transformLayer.revalidate();
		scroll.validate();
		transformLayer.scrollRectToVisible(scaled);
	}

	/**
	 * Scrolls to the top of the given sheet.
	 */
	public void setScrollAddRemoveSheet(int pageNumber) {
		PublishViewPage page = getPage(Math.max(1, Math.min(pageNumber, reportPages.size())));
		if (page == null) {
			return;
		}
		transformLayer.revalidate();
		scroll.validate();
		double scale = zoomModel.getScale();
		int top = (int) ((page.getPageNumber() - 1) * (PublishViewPage.LETTER_HEIGHT + PAGE_GAP) * scale);
		transformLayer.scrollRectToVisible(new Rectangle(scroll.getViewport().getViewPosition().x, top,
				Math.max(1, scroll.getViewport().getWidth()), Math.max(1, scroll.getViewport().getHeight())));
	}

	// ------------------------------------------------------------------ show / hide

	public void showHideProblemBreak(boolean show) {
		showProblemBreaks = show;
		for (ProblemBreak pb : getAllProblemBreaks()) {
			pb.setVisible(show);
		}
		repaint();
	}

	public void showHideBorders(boolean show) {
		showBorders = show;
		for (PublishViewComponent pvc : getAllComponents()) {
			// Setting the same state again redraws the border under the new switch.
			pvc.setUserInteractionState(pvc.getUserInteractionState());
		}
		for (PublishViewPage page : reportPages) {
			page.getPublishViewPageListener().updateComponents(false, false);
		}
		repaint();
	}

	public boolean isShowProblemBreaks() {
		return showProblemBreaks;
	}

	public boolean isShowBorders() {
		return showBorders;
	}

	public boolean isShowHeaders() {
		return showHeaders;
	}

	public void setShowHeaders(boolean show) {
		showHeaders = show;
		for (PublishViewPage page : reportPages) {
			// Only the text is hidden; the strip keeps its fixed size.
			page.getHeaderPanel().getHeaderTextField().setVisible(show);
		}
		repaint();
	}

	public boolean isShowFooters() {
		return showFooters;
	}

	public void setShowFooters(boolean show) {
		showFooters = show;
		for (PublishViewPage page : reportPages) {
			page.getFooterPanel().getFooterTextField().setVisible(show);
		}
		repaint();
	}

	public Document getHeaderDocument() {
		return headerDocument;
	}

	public void setHeaderDocument(Document headerDocument) {
		this.headerDocument = headerDocument;
	}

	public Document getFooterDocument() {
		return footerDocument;
	}

	public void setFooterDocument(Document footerDocument) {
		this.footerDocument = footerDocument;
	}

	public String getLastUsedFontName() {
		return lastUsedFontName;
	}

	public int getLastUsedFontSize() {
		return lastUsedFontSize;
	}

	// ------------------------------------------------------------------ focus and navigation

	/**
	 * The given sheet surface, bar, item or header/footer text got the focus: the item selected
	 * before is deselected.
	 */
	public void updateItemFocused(Component item) {
		if (itemFocused != item && itemFocused instanceof PublishViewComponent) {
			PublishViewComponent old = (PublishViewComponent) itemFocused;
			old.setUserInteractionState(PublishViewComponent.PublishViewComponentState.STATE_DESELECTED);
			// The old item is deselected and its ghosts removed before the focus moves.
			old.getComponentListener().removeGhosts();
		}
		itemFocused = item;
		if (!(item instanceof PublishViewComponent) || ((PublishViewComponent) item).getCardViewer() == null) {
			// The card viewer is cleared when the new focus has none; it is never set here.
			currentCardViewer = null;
		}
	}

	public PublishViewUtilities.UndoableNavigationAvailableTypes getPrevTypeForNavigation() {
		return prevTypeForNavigation;
	}

	public void setPrevTypeForNavigation(PublishViewUtilities.UndoableNavigationAvailableTypes type) {
		this.prevTypeForNavigation = type;
	}

	public int getPrevParameter1() {
		return prevParameter1;
	}

	public void setPrevParameter1(int prevParameter1) {
		this.prevParameter1 = prevParameter1;
	}

	public int getPrevParameter2() {
		return prevParameter2;
	}

	public void setPrevParameter2(int prevParameter2) {
		this.prevParameter2 = prevParameter2;
	}

	public CardViewer getCurrentCardViewer() {
		return currentCardViewer;
	}

	public void setCurrentCardViewer(CardViewer cardViewer) {
		this.currentCardViewer = cardViewer;
	}

	// ------------------------------------------------------------------ listeners and drops

	/**
	 * Stops the sheets and their items from taking mouse and keyboard input.
	 */
	public void removeAllListeners() {
		removeAllListeners(true);
	}

	public void removeAllListeners(boolean includeItems) {
		for (PublishViewPage page : reportPages) {
			page.getDrawPanel().removeListeners();
			if (includeItems) {
				for (Component c : page.getDrawPanel().getLayeredPane().getComponents()) {
					if (c instanceof PublishViewComponent) {
						((PublishViewComponent) c).removeListeners();
					}
				}
			}
		}
	}

	public void addAllListeners() {
		addAllListeners(true);
	}

	public void addAllListeners(boolean includeItems) {
		for (PublishViewPage page : reportPages) {
			// The sheet's listeners are removed first so repeated calls do not register them
			// twice.
			page.getDrawPanel().removeListeners();
			page.getDrawPanel().addListeners();
			if (includeItems) {
				for (Component c : page.getDrawPanel().getLayeredPane().getComponents()) {
					if (c instanceof PublishViewComponent) {
						((PublishViewComponent) c).addListeners();
					}
				}
			}
		}
	}

	public DrawPanelDropTargetListener getDrawPanelDropTargetListener() {
		return drawPanelDropTargetListener;
	}

	/**
	 * Where every bar and item is now, to be completed by
	 * {@link #updateFinalStateOfComponents(ArrayList)} after a change.
	 */
	@SuppressWarnings("rawtypes")
	public ArrayList createInitialStateListOfComponents() {
		ArrayList<ComponentState> list = new ArrayList<ComponentState>();
		for (PublishViewPage page : reportPages) {
			for (Component c : page.getDrawPanel().getLayeredPane().getComponents()) {
				if (c instanceof ProblemBreak || c instanceof PublishViewComponent) {
					list.add(new ComponentState(c, page.getPageNumber()));
				}
			}
		}
		return list;
	}

	/**
	 * Records where the bars and items of the list are after a change.
	 */
	@SuppressWarnings("rawtypes")
	public void updateFinalStateOfComponents(ArrayList states) {
		for (Object o : states) {
			ComponentState state = (ComponentState) o;
			state.recordFinal();
		}
	}

	/**
	 * Puts the bars and items of the list back where they were before (undo) or after (redo) a
	 * change.
	 */
	@SuppressWarnings("rawtypes")
	public void restoreStateOfComponents(ArrayList states, boolean initial) {
		for (Object o : states) {
			ComponentState state = (ComponentState) o;
			state.restore(initial);
		}
		revalidate();
		repaint();
	}

	/**
	 * Place of one bar or item before and after a change.
	 */
	public class ComponentState {
		private final Component component;
		private final CompTypeForUndoRedoSpace type;
		private int initialPage;
		private Point initialLocation;
		private int finalPage;
		private Point finalLocation;

		ComponentState(Component component, int page) {
			this.component = component;
			// Only bars and PublishViewComponents may be passed; anything else fails the cast
			// below.
			if (component instanceof ProblemBreak) {
				type = CompTypeForUndoRedoSpace.PROBLEM_BREAK;
			} else if (((PublishViewComponent) component).getCompToResize() instanceof NspireObject) {
				type = CompTypeForUndoRedoSpace.NSPIRE_OBJECT;
			} else {
				type = CompTypeForUndoRedoSpace.MULTIMEDIA;
			}
			initialPage = page;
			// Component.getLocation returns a new Point, so later moves do not change the recorded
			// place.
			initialLocation = component.getLocation();
			finalPage = page;
			// Until recordFinal runs, redo puts the component where it was before.
			finalLocation = initialLocation;
		}

		public CompTypeForUndoRedoSpace getType() {
			return type;
		}

		void recordFinal() {
			finalPage = pageOf(component);
			finalLocation = component.getLocation();
		}

		void restore(boolean initial) {
			int pageNumber = initial ? initialPage : finalPage;
			Point location = initial ? initialLocation : finalLocation;
			// Restoring may append sheets.
			while (pageNumber > reportPages.size()) {
				createNewReportPage();
			}
			PublishViewPage page = getPage(pageNumber);
			if (component instanceof ProblemBreak) {
				ProblemBreak pb = (ProblemBreak) component;
				if (pb.getParent() == null) {
					// A bar that is no longer on a surface is left out.
					return;
				}
				if (pb.getParentPage() != page) {
					pb.getParentPage().getDrawPanel().remove(component);
					pb.setParentPage(page);
				}
				pb.addAt(location.y);
			} else if (component.getParent() != null) {
				((PublishViewComponent) component).moveToDrawPanel(page.getDrawPanel(), location);
			}
		}
	}

	private int pageOf(Component c) {
		for (PublishViewPage page : reportPages) {
			if (c.getParent() == page.getDrawPanel().getLayeredPane()) {
				return page.getPageNumber();
			}
		}
		// A component on no sheet counts as sheet 1.
		return 1;
	}

	// ------------------------------------------------------------------ space bar mode

	public boolean isSpaceBarAlive() {
		return spaceBarAlive;
	}

	public boolean isSpaceBarZombie() {
		return spaceBarZombie;
	}

	/**
	 * Starts the space bar mode: the next drag on a sheet moves everything below the press point
	 * down (or back up) by the dragged distance.
	 */
	public void startSpaceBar() {
		spaceBarAlive = true;
		spaceBarZombie = false;
		spaceBarPanel = null;
		setSheetCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
	}

	/**
	 * Ends the space bar mode at once.
	 */
	public void killSpaceBar() {
		// Only a press in progress has a change to record.
		if (spaceBarAlive && spaceBarPanel != null) {
			finishSpaceBar();
		}
		spaceBarAlive = false;
		spaceBarZombie = false;
		spaceBarPanel = null;
		setSheetCursor(Cursor.getDefaultCursor());
	}

	private void setSheetCursor(Cursor cursor) {
		for (PublishViewPage page : reportPages) {
			page.getDrawPanel().setCursor(cursor);
		}
	}

	private DrawPanel drawPanelOf(Object source) {
		Component c = source instanceof Component ? (Component) source : null;
		while (c != null && !(c instanceof DrawPanel)) {
			c = c.getParent();
		}
		return (DrawPanel) c;
	}

	public void processMouseMovedAction(int x, int y, Object source) {
		// the cursor of the space bar mode is set on the sheets
	}

	public void processMousePressedAction(int x, int y, Object source) {
		if (!spaceBarAlive) {
			return;
		}
		DrawPanel dp = drawPanelOf(source);
		if (dp == null) {
			return;
		}
		spaceBarPanel = dp;
		spaceBarStartReal = getRealCoordinates(dp.getPageNumber(), x, y).y;
		spaceBarLastReal = spaceBarStartReal;
		// The snapshot taken at the press is the undo state of the whole drag.
		spaceBarInitialState = castStates(createInitialStateListOfComponents());
	}

	public void processMouseDraggedAction(int x, int y, Object source) {
		if (!spaceBarAlive || spaceBarPanel == null) {
			return;
		}
		int real = getRealCoordinates(spaceBarPanel.getPageNumber(), x, y).y;
		// The target never goes above the press point, so a drag can only add space or take back
		// what it added. Moves are relative to the last applied position. Example: press at 500
		// and drag to 560 moves everything at 500 or below by 60; going back to 530 moves
		// everything at 560 or below by -30.
		int target = Math.max(spaceBarStartReal, real);
		int dy = target - spaceBarLastReal;
		if (dy != 0) {
			MoveComponentsBellowDown(spaceBarLastReal, dy);
			spaceBarLastReal = target;
		}
	}

	public void processMouseReleasedAction(int x, int y, Object source) {
		if (!spaceBarAlive || spaceBarPanel == null) {
			return;
		}
		// The release point counts as a last drag step.
		processMouseDraggedAction(x, y, source);
		finishSpaceBar();
		spaceBarAlive = false;
		spaceBarPanel = null;
		setSheetCursor(Cursor.getDefaultCursor());
		// the click and focus events of this release still belong to the mode
		spaceBarZombie = true;
		// Runs after the events already queued, so this release's click and focus events still see
		// zombie set.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				spaceBarZombie = false;
			}
		});
	}

	private void finishSpaceBar() {
		if (spaceBarInitialState == null) {
			return;
		}
		final ArrayList<ComponentState> states = spaceBarInitialState;
		// Cleared first, so a second call records nothing.
		spaceBarInitialState = null;
		updateFinalStateOfComponents(states);
		// A drag that ends where it started leaves no undo step and does not mark the document
		// dirty.
		if (spaceBarLastReal == spaceBarStartReal) {
			return;
		}
		PublishViewPanel.setPublishViewDocDirty(true);
		PublishViewWrapper.AddPVSimpleGenericAction(new SimpleEdit() {
			public void Undo() {
				restoreStateOfComponents(states, true);
				PublishViewWrapper.enableUndoRedoCmds();
			}

			public void Redo() {
				restoreStateOfComponents(states, false);
				PublishViewWrapper.enableUndoRedoCmds();
			}
		});
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static ArrayList<ComponentState> castStates(ArrayList list) {
		// Unchecked: createInitialStateListOfComponents fills the list with ComponentState only.
		return list;
	}

	/**
	 * A mouse event of an item or text while the space bar mode runs; x and y are in the
	 * coordinates of the sheet surface.
	 */
	public void processMouseInputEvent(int x, int y, Component source, MouseEvent event) {
		if (event == null) {
			return;
		}
		switch (event.getID()) {
		case MouseEvent.MOUSE_PRESSED:
			processMousePressedAction(x, y, source);
			break;
		case MouseEvent.MOUSE_DRAGGED:
			processMouseDraggedAction(x, y, source);
			break;
		case MouseEvent.MOUSE_RELEASED:
			processMouseReleasedAction(x, y, source);
			break;
		case MouseEvent.MOUSE_MOVED:
			processMouseMovedAction(x, y, source);
			break;
		default:
			break;
		}
	}

	/**
	 * Keys typed on a sheet surface: Escape ends the space bar mode.
	 */
	public void processKeyPressedAction(KeyEvent ke) {
		if (ke.getKeyCode() == KeyEvent.VK_ESCAPE) {
			killSpaceBar();
		}
	}

	// ------------------------------------------------------------------ XML

	@Override
	public Element createDOMElement(org.w3c.dom.Document doc) {
		PublisherViewSerializer serializer = new PublisherViewSerializer();
		Element element = doc.createElement("PagePanel");
		element.appendChild(serializer.createNodeElement(doc, "PagePanel_NumberOfPages", Integer.toString(reportPages.size()), false));
		element.appendChild(serializer.createNodeElement(doc, "PagePanel_ShowProblemBreaks", Boolean.toString(showProblemBreaks), false));
		element.appendChild(serializer.createNodeElement(doc, "PagePanel_ShowBorders", Boolean.toString(showBorders), false));
		if (!reportPages.isEmpty()) {
			Element header = doc.createElement("PagePanel_Header");
			// Header and footer are written once, from sheet 1, because every sheet shows the same
			// text.
			header.appendChild(reportPages.get(0).getHeaderPanel().getHeaderTextField().createDOMElement(doc));
			element.appendChild(header);
			Element footer = doc.createElement("PagePanel_Footer");
			footer.appendChild(reportPages.get(0).getFooterPanel().getFooterTextField().createDOMElement(doc));
			element.appendChild(footer);
		}
		for (PublishViewPage page : reportPages) {
			// One DrawPanel element per sheet, in sheet order; reading assigns them back by that
			// order.
			element.appendChild(page.getDrawPanel().createDOMElement(doc));
		}
		return element;
	}

	@Override
	public void domDeserializerHandler(Node node) {
		// Names are compared without case; any other node leaves the panel unchanged.
		if (node == null || !node.getNodeName().equalsIgnoreCase("PagePanel")) {
			return;
		}
		NodeList children = node.getChildNodes();
		int drawPanelIndex = 0;
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			String name = child.getNodeName();
			if (name.equalsIgnoreCase("PagePanel_NumberOfPages")) {
				// This only adds sheets, never removes them; a value that is not a number throws
				// NumberFormatException.
				int pages = Integer.parseInt(PublisherViewSerializer.getNodeValue(child).trim());
				if (pages > reportPages.size()) {
					CreateSheets(pages - reportPages.size());
				}
			} else if (name.equalsIgnoreCase("PagePanel_ShowProblemBreaks")) {
				showProblemBreaks = Boolean.parseBoolean(PublisherViewSerializer.getNodeValue(child).trim());
			} else if (name.equalsIgnoreCase("PagePanel_ShowBorders")) {
				showBorders = Boolean.parseBoolean(PublisherViewSerializer.getNodeValue(child).trim());
			} else if (name.equalsIgnoreCase("PagePanel_Header") || name.equalsIgnoreCase("PagePanel_Footer")) {
				Node text = PublisherViewSerializer.getFirstChildXmlNode(child);
				// Header or footer text read while there is no sheet is dropped.
				if (text != null && !reportPages.isEmpty()) {
					boolean header = name.equalsIgnoreCase("PagePanel_Header");
					PublishViewTextPane first = header ? reportPages.get(0).getHeaderPanel().getHeaderTextField()
							: reportPages.get(0).getFooterPanel().getFooterTextField();
					first.domDeserializerHandler(text);
					if (header) {
						headerDocument = first.getDocument();
					} else {
						footerDocument = first.getDocument();
					}
					// Sheets appended later copy sheet 1 in createNewReportPage.
					for (int p = 1; p < reportPages.size(); p++) {
						PublishViewTextPane other = header ? reportPages.get(p).getHeaderPanel().getHeaderTextField()
								: reportPages.get(p).getFooterPanel().getFooterTextField();
						other.setDocument(first.getDocumentClone());
					}
				}
			} else if (name.equalsIgnoreCase("DrawPanel")) {
				drawPanelIndex++;
				// More DrawPanel elements than sheets means sheets are appended.
				while (drawPanelIndex > reportPages.size()) {
					createNewReportPage();
				}
				reportPages.get(drawPanelIndex - 1).getDrawPanel().domDeserializerHandler(child);
			}
		}
		// The switches read above are applied to the bars and items now on the sheets.
		showHideProblemBreak(showProblemBreaks);
		showHideBorders(showBorders);
		// the engine has the document open by now: the saved cards go onto their sheets
		if (mParent.getNspireComponentList() != null) {
			mParent.getNspireComponentList().setComponentsUsingListNTnsFile();
		}
		// The first sheet is current after loading.
		currentReportPageIndex = 0;
		revalidate();
		repaint();
	}

	/**
	 * An undoable edit that keeps no engine handle.
	 */
	private abstract static class SimpleEdit implements PublishViewUndoableEdit {
		public void Do() {
		}

		public void setInfoToKeep(long info) {
		}

		public long getInfoToKeep() {
			// There is no engine handle to keep, so this is always 0.
			return 0;
		}
	}
}
