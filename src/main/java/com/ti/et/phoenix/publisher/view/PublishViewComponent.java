/*
 * Wraps one sheet item in a frame panel. The frame draws the selection border, moves the item when
 * its border is dragged and resizes it from eight handles. Each finished move or resize, and each
 * delete of an item that is not a card, becomes an undoable edit. For card items the problem and
 * card numbers and the card viewer come from the wrapped card; other items keep their problem
 * number in this frame. Focus selects the item, updates the page panel and adds a navigation step
 * when the target changes. Cards are copied, cut and deleted by engine page commands; other items
 * use XML on the clipboard and are removed here. The frame also writes itself to XML and reads
 * itself back.
 */
package com.ti.et.phoenix.publisher.view;

import com.ti.et.nspirews.NspireApplication;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.controller.EditableInterface;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.document.view.CardViewer;
import com.ti.et.phoenix.jni.ApplWrapper;
import com.ti.et.phoenix.jni.DocProperty;
import com.ti.et.phoenix.jni.PublishViewWrapper;
import com.ti.et.phoenix.publisher.dnd.CustomBorder;
import com.ti.et.phoenix.publisher.model.NspireListElement;
import com.ti.et.phoenix.publisher.model.NspireObject;
import com.ti.et.phoenix.publisher.model.PublishViewUndoableEdit;
import com.ti.et.phoenix.publisher.model.PublisherViewSerializable;
import com.ti.et.phoenix.publisher.utils.PublishViewUtilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.File;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The frame around every item of a sheet (card, text box, image, video). It shows the selection
 * border, moves the item when its border is dragged and resizes it from the border's handles.
 */
public class PublishViewComponent extends JPanel implements PublisherViewSerializable, EditableInterface {

	private static final long serialVersionUID = 1L;
	private static final Logger LOG = Logger.getLogger(PublishViewComponent.class.getName());

	/** Default width of an item: a card of 320 pixels plus its frame. */
	public static final int DEFAULT_COMPONENT_WIDTH = 340;
	/** Default height of an item: a card of 217 pixels plus its frame. */
	public static final int DEFAULT_COMPONENT_HEIGHT = 237;

	/** How the user is working with the item. */
	public enum PublishViewComponentState {
		STATE_DESELECTED, STATE_SELECTED, STATE_INTERACTIVE
	}

	private static final String TYPE_ATTRIBUTE = "ComponentType";

	/** The sheet surface holding this item (set again by DrawPanel.add). */
	DrawPanel drawPanel;

	/**
	 * The wrapped item, placed in the center of the frame; its type decides how most methods
	 * behave.
	 */
	private Component compToResize;
	private CardViewer cardViewer;
	/**
	 * Only items that are not cards use this number; a card item gets and sets its numbers through
	 * the card.
	 */
	private int problemNumber = 1;
	/**
	 * Stays -1 until set; for items that are not cards it is the second coordinate of their
	 * navigation records.
	 */
	private int indexInPage = -1;
	private int savedZOrder = -1;
	/**
	 * True from the first move drag that creates a ghost until finishMove ends the move.
	 */
	private boolean componentMoved = false;
	/**
	 * Lower bounds applied while resizing; a video read from XML replaces them with its own
	 * minimums.
	 */
	private int minimumComponentWidth = 40;
	private int minimumComponentHeight = 30;
	private PublishViewComponentState userInteractionState = PublishViewComponentState.STATE_DESELECTED;
	private PublishViewComponentListener componentListener;
	/**
	 * The empty border has the same inset on every side as the selection border, so the content
	 * does not shift when the item is selected. The framed border keeps that inset too, with a
	 * one-pixel inset less plus a one-pixel line.
	 */
	private final Border deselectedBorder = BorderFactory.createEmptyBorder(CustomBorder.dist, CustomBorder.dist,
			CustomBorder.dist, CustomBorder.dist);
	/** Thin frame of a deselected item while the sheets show borders. */
	private final Border framedBorder = BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(CustomBorder.dist - 1,
			CustomBorder.dist - 1, CustomBorder.dist - 1, CustomBorder.dist - 1), BorderFactory.createLineBorder(Color.LIGHT_GRAY));
	private final Border selectedBorder = new CustomBorder(CustomBorder.dist);

	public PublishViewComponent(Component component, DrawPanel drawPanel, Point position) {
		this(drawPanel);
		setCompToResize(component);
		if (position != null) {
			setLocation(position);
		}
	}

	public PublishViewComponent(DrawPanel drawPanel) {
		this.drawPanel = drawPanel;
		setLayout(new BorderLayout());
		setOpaque(false);
		setBackground(Color.WHITE);
		setFocusable(true);
		// At this point no page panel can be found, which counts as borders shown, so a new item
		// starts with the thin frame.
		setUserInteractionState(PublishViewComponentState.STATE_DESELECTED);
		setSize(DEFAULT_COMPONENT_WIDTH, DEFAULT_COMPONENT_HEIGHT);
		componentListener = new PublishViewComponentListener();
		addListeners();
		addFocusListener(new PublishViewComponentFocusListener());
	}

	public Component getCompToResize() {
		return compToResize;
	}

	public void setCompToResize(Component component) {
		// The old content is removed only while it is still a child of this frame.
		if (compToResize != null && compToResize.getParent() == this) {
			remove(compToResize);
		}
		compToResize = component;
		if (component != null) {
			add(component, BorderLayout.CENTER);
			// Only card items provide a viewer; the viewer links the frame to the card for focus,
			// removal and relayout.
			if (component instanceof NspireObject) {
				cardViewer = ((NspireObject) component).getCardViewer();
			}
		}
	}

	public CardViewer getCardViewer() {
		return cardViewer;
	}

	public void setCardViewer(CardViewer cardViewer) {
		this.cardViewer = cardViewer;
	}

	public DrawPanel getDrawPanel() {
		return drawPanel;
	}

	public int getProblemNumber() {
		if (compToResize instanceof NspireObject) {
			return ((NspireObject) compToResize).getProblemNumber();
		}
		return problemNumber;
	}

	public void setProblemNumber(int problemNumber) {
		this.problemNumber = problemNumber;
		if (compToResize instanceof NspireObject) {
			((NspireObject) compToResize).setProblemNumber(problemNumber);
		}
	}

	/**
	 * @return the card number inside its problem for a card, else -1
	 */
	public int getCardNumber() {
		if (compToResize instanceof NspireObject) {
			return ((NspireObject) compToResize).getCardNumber();
		}
		return -1;
	}

	public int getIndexInPage() {
		return indexInPage;
	}

	public void setIndexInPage(int indexInPage) {
		this.indexInPage = indexInPage;
	}

	public int getSavedZOrder() {
		return savedZOrder;
	}

	public void setSavedZOrder(int savedZOrder) {
		this.savedZOrder = savedZOrder;
	}

	public boolean isComponentMoved() {
		return componentMoved;
	}

	public void setMinimumComponentWidth(int width) {
		this.minimumComponentWidth = width;
	}

	public void setMinimumComponentHeight(int height) {
		this.minimumComponentHeight = height;
	}

	public PublishViewComponentListener getComponentListener() {
		return componentListener;
	}

	public PublishViewComponentState getUserInteractionState() {
		return userInteractionState;
	}

	public void setUserInteractionState(PublishViewComponentState state) {
		this.userInteractionState = state;
		PagePanel pagePanel = getPagePanel();
		// Without a page panel, borders count as shown.
		boolean bordersShown = pagePanel == null || pagePanel.isShowBorders();
		if (state != PublishViewComponentState.STATE_DESELECTED) {
			setBorder(selectedBorder);
		} else if (bordersShown) {
			setBorder(framedBorder);
		} else {
			setBorder(deselectedBorder);
		}
		repaint();
	}

	public void addListeners() {
		// Removing first means repeated calls never register the listener twice.
		removeListeners();
		if (componentListener == null) {
			componentListener = new PublishViewComponentListener();
		}
		addMouseListener(componentListener);
		addMouseMotionListener(componentListener);
	}

	public void removeListeners() {
		if (componentListener != null) {
			removeMouseListener(componentListener);
			removeMouseMotionListener(componentListener);
		}
	}

	/**
	 * Keeps the item inside its sheet and out of the problem bars.
	 */
	public void adjustPVCompsize() {
		if (drawPanel == null) {
			return;
		}
		// Keeps x inside the sheet: with a sheet 600 wide and an item 340 wide, x 400 becomes 260
		// and x -10 becomes 0. An item wider than the sheet goes to x 0.
		int x = Math.max(0, Math.min(getX(), drawPanel.getWidth() - getWidth()));
		setLocation(x, getY());
		// The vertical position is left to the draw panel.
		drawPanel.adjustPVCompsize(this, false);
		revalidate();
	}

	/**
	 * Removes the card (problem, card) from its sheet; the later cards of the problem move up one
	 * number.
	 */
	public void RemovePVComponent(int problem, int card) {
		DrawPanel panel = drawPanel;
		if (panel == null) {
			return;
		}
		PagePanel pagePanel = panel.getmParent().getmParent();
		// The page panel forgets this card's viewer if it is the current one.
		if (pagePanel.getCurrentCardViewer() != null && pagePanel.getCurrentCardViewer() == cardViewer) {
			pagePanel.setCurrentCardViewer(null);
		}
		DocController wnd = pagePanel.getmParent().getmWnd();
		// The viewer leaves the document's mediator only when that mediator is a
		// CardViewerDirector.
		if (wnd != null && wnd.getMediator() instanceof com.ti.et.phoenix.publisher.model.CardViewerDirector && cardViewer != null) {
			((com.ti.et.phoenix.publisher.model.CardViewerDirector) wnd.getMediator()).removeColleague(cardViewer);
		}
		panel.remove(this);
		// Renumbering runs after the frame is off the sheet.
		pagePanel.renumberCardsAfterRemove(problem, card);
		panel.revalidate();
		panel.repaint();
	}

	/**
	 * Moves this item onto another sheet surface, keeping its place in the undo records.
	 */
	void moveToDrawPanel(DrawPanel target, Point location) {
		DrawPanel old = drawPanel;
		// The frame leaves the old sheet only when the sheet changes. The location is set before
		// it joins the target, and within the same sheet it only moves.
		if (old != null && old != target) {
			old.remove(this);
		}
		setLocation(location);
		if (old != target) {
			target.add(this);
		}
		if (cardViewer != null) {
			// The card is laid out again for its new place.
			cardViewer.resizeCard();
		}
	}

	@Override
	public Element createDOMElement(Document doc) {
		PublisherViewSerializer serializer = new PublisherViewSerializer();
		Element element = doc.createElement("PublishViewComponent");
		String type;
		if (compToResize instanceof NspireObject) {
			type = "NspireObject";
		} else if (compToResize instanceof PublishViewTextPane) {
			type = "PublishViewTextPane";
		} else if (compToResize instanceof PublishViewImage) {
			type = "PublishViewImage";
		} else {
			// Any content that is not a card, text pane or image is written as a video.
			type = "PublishViewVideo";
		}
		// The type must be the only attribute: readers take the first one.
		element.setAttribute(TYPE_ATTRIBUTE, type);
		element.appendChild(serializer.createNodeElement(doc, "PublishViewComponent_Width", Integer.toString(getWidth()), false));
		element.appendChild(serializer.createNodeElement(doc, "PublishViewComponent_Height", Integer.toString(getHeight()), false));
		element.appendChild(serializer.createNodeElement(doc, "PublishViewComponent_X", Integer.toString(getX()), false));
		element.appendChild(serializer.createNodeElement(doc, "PublishViewComponent_Y", Integer.toString(getY()), false));
		element.appendChild(serializer.createNodeElement(doc, "PublishViewComponent_ProblemNumber", Integer.toString(getProblemNumber()), false));
		// Card items store only their numbers and an empty marker element, with no content. Other
		// serializable content adds its own element.
		if (compToResize instanceof NspireObject) {
			element.appendChild(serializer.createNodeElement(doc, "PublishViewComponent_CardNumber", Integer.toString(getCardNumber()), false));
			element.appendChild(doc.createElement("PublishViewNspireAppPanel"));
		} else if (compToResize instanceof PublisherViewSerializable) {
			element.appendChild(((PublisherViewSerializable) compToResize).createDOMElement(doc));
		}
		return element;
	}

	@Override
	public void domDeserializerHandler(Node node) {
		if (!node.getNodeName().equalsIgnoreCase("PublishViewComponent")) {
			return;
		}
		// Missing or unreadable values keep the current size and put the item at 0,0.
		int width = getWidth();
		int height = getHeight();
		int x = 0;
		int y = 0;
		PublishViewPanel root = drawPanel.getRootComponent();
		NodeList children = node.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			String name = child.getNodeName();
			if (name.equalsIgnoreCase("PublishViewComponent_Width")) {
				width = parse(child, width);
			} else if (name.equalsIgnoreCase("PublishViewComponent_Height")) {
				height = parse(child, height);
			} else if (name.equalsIgnoreCase("PublishViewComponent_X")) {
				x = parse(child, x);
			} else if (name.equalsIgnoreCase("PublishViewComponent_Y")) {
				y = parse(child, y);
			} else if (name.equalsIgnoreCase("PublishViewComponent_ProblemNumber")) {
				// The problem number reaches only the content read after it, because each content
				// element takes the value current when it is read. With the number after a text
				// pane, that text keeps the earlier value.
				problemNumber = parse(child, problemNumber);
			} else if (name.equalsIgnoreCase("PublishViewTextPane")) {
				PublishViewTextPane text = new PublishViewTextPane(" ", PublishViewTextPane.TYPE_DEFAULT, root.getPublisherViewTempDir());
				text.setPagePanel(root.getPagePanel());
				text.domDeserializerHandler(child);
				text.setProblemNumber(problemNumber);
				text.setPreviousSheet(drawPanel.getPageNumber());
				setCompToResize(text);
			} else if (name.equalsIgnoreCase("PublishViewImagePanel")) {
				PublishViewImage image = new PublishViewImage(root);
				image.domDeserializerHandler(child);
				image.setProblemNumber(problemNumber);
				setCompToResize(image);
			} else if (name.equalsIgnoreCase("PublishViewVideoPanel")) {
				PublishViewVideo video = new PublishViewVideo(root.getPublisherViewTempDir());
				video.domDeserializerHandler(child);
				video.setProblemNumber(problemNumber);
				// A video brings its own minimum size before it becomes the content.
				setMinimumComponentWidth(PublishViewVideo.MINIMUM_COMPONENT_WIDTH);
				setMinimumComponentHeight(PublishViewVideo.MINIMUM_COMPONENT_HEIGHT);
				setCompToResize(video);
			}
		}
		// Bounds are applied once, after every child has been read.
		setBounds(x, y, width, height);
	}

	/**
	 * Reads a saved card item into a pending card placement; the card itself is built when the
	 * engine has opened the document.
	 */
	public static void deserializeInNspireListElement(Node node, NspireListElement element) {
		// Only the fields present in the XML change; the others keep the element's values.
		NodeList children = node.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			String name = child.getNodeName();
			if (name.equalsIgnoreCase("PublishViewComponent_Width")) {
				element.setWidth(parse(child, element.getWidth()));
			} else if (name.equalsIgnoreCase("PublishViewComponent_Height")) {
				element.setHeight(parse(child, element.getHeight()));
			} else if (name.equalsIgnoreCase("PublishViewComponent_X")) {
				element.setX(parse(child, element.getX()));
			} else if (name.equalsIgnoreCase("PublishViewComponent_Y")) {
				element.setY(parse(child, element.getY()));
			} else if (name.equalsIgnoreCase("PublishViewComponent_ProblemNumber")) {
				element.setProblemNumber(parse(child, element.getProblemNumber()));
			} else if (name.equalsIgnoreCase("PublishViewComponent_CardNumber")) {
				element.setCardNumber(parse(child, element.getCardNumber()));
			}
		}
	}

	private static int parse(Node node, int fallback) {
		try {
			// For example " 42 " gives 42, while "abc" returns the fallback.
			return Integer.parseInt(PublisherViewSerializer.getNodeValue(node).trim());
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	/**
	 * Page panel of this item, or null before it is on a sheet.
	 */
	private PagePanel getPagePanel() {
		// Walks from the sheet surface up two parents to the page panel; null while either link is
		// missing.
		if (drawPanel == null || drawPanel.getmParent() == null) {
			return null;
		}
		return drawPanel.getmParent().getmParent();
	}

	/**
	 * Focus makes the item the selected one of its sheet.
	 */
	private class PublishViewComponentFocusListener implements FocusListener {

		public void focusGained(FocusEvent e) {
			PagePanel pagePanel = getPagePanel();
			// An item that is not on a sheet ignores focus.
			if (pagePanel == null) {
				return;
			}
			Application.getINSTANCE().getDocumentApp().getFocusManager().setCurrentFocusedComponent(PublishViewComponent.this);
			PublishViewUtilities.publishViewFocusChanged();
			// Only a deselected item is promoted, so an interactive one stays interactive.
			if (userInteractionState == PublishViewComponentState.STATE_DESELECTED) {
				setUserInteractionState(PublishViewComponentState.STATE_SELECTED);
			}
			// Zero-based index: sheet 2 becomes index 1.
			pagePanel.setCurrentReportPageIndex(drawPanel.getPageNumber() - 1);
			pagePanel.updateItemFocused(PublishViewComponent.this);
			if (cardViewer != null) {
				pagePanel.setCurrentCardViewer(cardViewer);
			}
			PublishViewUtilities.UndoableNavigationAvailableTypes type;
			int first;
			int second;
			// Cards are identified by problem and card (card 2 of problem 3 gives 3,2); other
			// items by sheet number and index in the sheet.
			if (compToResize instanceof NspireObject) {
				type = PublishViewUtilities.UndoableNavigationAvailableTypes.NSPIRE_OBJECT;
				first = getProblemNumber();
				second = getCardNumber();
			} else {
				type = PublishViewUtilities.UndoableNavigationAvailableTypes.MULTIMEDIA;
				first = drawPanel.getPageNumber();
				second = indexInPage;
			}
			// A record is added only when the target differs from the last one and a press has set
			// the flag. The flag is then cleared, so one press adds at most one record.
			if (pagePanel.getPrevTypeForNavigation() != type || pagePanel.getPrevParameter1() != first
					|| pagePanel.getPrevParameter2() != second) {
				if (PublishViewWrapper.isRegisterUndoableFocus()) {
					PublishViewWrapper.AddPVSimpleGenericAction(new UndoableNavigation(first, second, type));
					PublishViewWrapper.setRegisterUndoableFocus(false);
				}
				pagePanel.setPrevTypeForNavigation(type);
				pagePanel.setPrevParameter1(first);
				pagePanel.setPrevParameter2(second);
			}
		}

		public void focusLost(FocusEvent e) {
			// the selection stays until another item of the page panel is focused
		}
	}

	/**
	 * Mouse handling of the frame: select, move (drag the border), resize (drag a handle) and the
	 * item's pop-up menu.
	 */
	public class PublishViewComponentListener implements MouseListener, MouseMotionListener {

		private PublishViewComponentPopUpMenu popUp;
		private PublishViewGhost ghost;
		/**
		 * The press point, in sheet coordinates; null when no press is in progress, so drags and
		 * releases are ignored.
		 */
		private Point pressPoint;
		private Rectangle startBounds;
		/**
		 * Holds a cursor constant; MOVE_CURSOR means a move and the other values name the edge or
		 * corner being resized.
		 */
		private int resizeDirection = Cursor.DEFAULT_CURSOR;
		private boolean dragging = false;

		public PublishViewComponentListener() {
			if (Application.getINSTANCE().getDocumentApp() instanceof NspireApplication) {
				// If building the menu fails, the failure is logged and popUp stays null, and
				// pop-up triggers then act as ordinary presses.
				try {
					popUp = new PublishViewComponentPopUpMenu();
				} catch (RuntimeException e) {
					LOG.fine("no pop-up menu for the item: " + e);
				}
			}
		}

		public PublishViewComponentPopUpMenu getPopUp() {
			return popUp;
		}

		public void setPopUp(PublishViewComponentPopUpMenu popUp) {
			this.popUp = popUp;
		}

		/**
		 * Removes the drag ghost from its sheet.
		 */
		public void removeGhosts() {
			if (ghost != null) {
				ghost.dispose();
				ghost = null;
			}
			if (drawPanel != null) {
				drawPanel.setDrawAxis(false);
			}
		}

		private boolean maybeShowPopUp(MouseEvent e) {
			if (e.isPopupTrigger() && popUp != null) {
				popUp.setResizableComponent(PublishViewComponent.this);
				popUp.show(e.getComponent(), e.getX(), e.getY());
				return true;
			}
			return false;
		}

		private int directionAt(Point p) {
			// The handle zone reaches d pixels in from each edge. Corners are checked first. An
			// edge handle counts only within d of the edge's middle: on a frame 340 wide the top
			// handle covers x from 170-d to 170+d, while a top point at x 100 means move.
			int d = CustomBorder.dist + 2;
			boolean west = p.x <= d;
			boolean east = p.x >= getWidth() - d;
			boolean north = p.y <= d;
			boolean south = p.y >= getHeight() - d;
			if (north && west) {
				return Cursor.NW_RESIZE_CURSOR;
			} else if (north && east) {
				return Cursor.NE_RESIZE_CURSOR;
			} else if (south && west) {
				return Cursor.SW_RESIZE_CURSOR;
			} else if (south && east) {
				return Cursor.SE_RESIZE_CURSOR;
			}
			int midX = getWidth() / 2;
			int midY = getHeight() / 2;
			if ((north || south) && Math.abs(p.x - midX) <= d) {
				return north ? Cursor.N_RESIZE_CURSOR : Cursor.S_RESIZE_CURSOR;
			}
			if ((west || east) && Math.abs(p.y - midY) <= d) {
				return west ? Cursor.W_RESIZE_CURSOR : Cursor.E_RESIZE_CURSOR;
			}
			return Cursor.MOVE_CURSOR;
		}

		private boolean spaceBarMode(MouseEvent e) {
			PagePanel pagePanel = getPagePanel();
			if (pagePanel != null && (pagePanel.isSpaceBarAlive() || pagePanel.isSpaceBarZombie())) {
				// Space-bar mode hands the event to the page panel in sheet coordinates instead of
				// moving or resizing.
				pagePanel.processMouseInputEvent(getX() + e.getX(), getY() + e.getY(), PublishViewComponent.this, e);
				return true;
			}
			return false;
		}

		public void mouseClicked(MouseEvent e) {
		}

		public void mousePressed(MouseEvent e) {
			if (spaceBarMode(e)) {
				return;
			}
			// The flag must come before requestFocus so the focus listener records this press.
			PublishViewWrapper.setRegisterUndoableFocus(true);
			requestFocus();
			if (maybeShowPopUp(e)) {
				return;
			}
			// The press point is kept in sheet coordinates because resizing moves the frame
			// itself, which would shift frame-local points.
			pressPoint = SwingUtilities.convertPoint(PublishViewComponent.this, e.getPoint(), drawPanel);
			startBounds = getBounds();
			resizeDirection = directionAt(e.getPoint());
			dragging = false;
		}

		public void mouseReleased(MouseEvent e) {
			if (spaceBarMode(e)) {
				return;
			}
			if (maybeShowPopUp(e) || pressPoint == null) {
				return;
			}
			if (dragging) {
				// The start bounds and sheet are captured before finishing, because finishMove can
				// change both.
				Rectangle before = startBounds;
				DrawPanel beforePanel = drawPanel;
				if (resizeDirection == Cursor.MOVE_CURSOR) {
					finishMove(e);
				} else {
					finishResize();
				}
				registerBoundsEdit(beforePanel, before, drawPanel, getBounds());
			}
			dragging = false;
			pressPoint = null;
		}

		public void mouseEntered(MouseEvent e) {
		}

		public void mouseExited(MouseEvent e) {
			// During a drag the resize or move cursor stays on even after the pointer leaves the
			// frame.
			if (!dragging) {
				setCursor(Cursor.getDefaultCursor());
			}
		}

		public void mouseDragged(MouseEvent e) {
			if (spaceBarMode(e) || pressPoint == null) {
				return;
			}
			Point p = SwingUtilities.convertPoint(PublishViewComponent.this, e.getPoint(), drawPanel);
			int dx = p.x - pressPoint.x;
			int dy = p.y - pressPoint.y;
			if (!dragging) {
				// A movement below 3 pixels on both axes counts as a click: dx 2, dy 2 is ignored,
				// while dx 3 starts the drag.
				if (Math.abs(dx) < 3 && Math.abs(dy) < 3) {
					return;
				}
				dragging = true;
				// A move drag creates a ghost only for JComponent content of non-zero size. The
				// frame stays put until release while the ghost follows the pointer.
				if (resizeDirection == Cursor.MOVE_CURSOR && getWidth() > 0 && getHeight() > 0
						&& compToResize instanceof JComponent) {
					componentMoved = true;
					ghost = new PublishViewGhost((JComponent) compToResize, drawPanel);
					ghost.setLocation(startBounds.getLocation());
					ghost.setSize(startBounds.getSize());
				}
			}
			if (resizeDirection == Cursor.MOVE_CURSOR) {
				if (ghost != null) {
					ghost.setLocation(startBounds.x + dx, startBounds.y + dy);
					drawPanel.setCurrentComponent(ghost);
					drawPanel.setDrawAxis(true);
				}
			} else {
				// Resizing changes the frame live from the start bounds on every drag event.
				resize(dx, dy);
			}
			drawPanel.repaint();
		}

		public void mouseMoved(MouseEvent e) {
			PagePanel pagePanel = getPagePanel();
			if (pagePanel != null && (pagePanel.isSpaceBarAlive() || pagePanel.isSpaceBarZombie())) {
				return;
			}
			setCursor(Cursor.getPredefinedCursor(directionAt(e.getPoint())));
		}

		private void resize(int dx, int dy) {
			Rectangle r = new Rectangle(startBounds);
			switch (resizeDirection) {
			case Cursor.E_RESIZE_CURSOR:
				// For example, an east drag of 20 on width 340 gives 360; a west drag of 30 from x
				// 100 gives x 130 and width 310.
				r.width += dx;
				break;
			case Cursor.W_RESIZE_CURSOR:
				r.x += dx;
				r.width -= dx;
				break;
			case Cursor.S_RESIZE_CURSOR:
				r.height += dy;
				break;
			case Cursor.N_RESIZE_CURSOR:
				r.y += dy;
				r.height -= dy;
				break;
			case Cursor.SE_RESIZE_CURSOR:
				r.width += dx;
				r.height += dy;
				break;
			case Cursor.SW_RESIZE_CURSOR:
				r.x += dx;
				r.width -= dx;
				r.height += dy;
				break;
			case Cursor.NE_RESIZE_CURSOR:
				r.y += dy;
				r.height -= dy;
				r.width += dx;
				break;
			case Cursor.NW_RESIZE_CURSOR:
				r.x += dx;
				r.width -= dx;
				r.y += dy;
				r.height -= dy;
				break;
			default:
				break;
			}
			if (r.width < minimumComponentWidth) {
				// When the moving edge is the left one, x is pinned so the right edge stays: start
				// x 100, width 340, minimum 40, west drag 320 gives x 400 and width 40.
				if (r.x != startBounds.x) {
					r.x = startBounds.x + startBounds.width - minimumComponentWidth;
				}
				r.width = minimumComponentWidth;
			}
			if (r.height < minimumComponentHeight) {
				if (r.y != startBounds.y) {
					r.y = startBounds.y + startBounds.height - minimumComponentHeight;
				}
				r.height = minimumComponentHeight;
			}
			setBounds(r);
			revalidate();
		}

		private void finishResize() {
			Rectangle r = getBounds();
			// The origin is kept non-negative and the width within the sheet. Height is left to
			// the draw panel, which is told whether the top edge stayed where it started.
			r.x = Math.max(0, r.x);
			r.y = Math.max(0, r.y);
			r.width = Math.min(r.width, drawPanel.getWidth() - r.x);
			setBounds(r);
			drawPanel.adjustPVCompsize(PublishViewComponent.this, r.y == startBounds.y);
			// A card is laid out again at its new size.
			applyCardSize();
			revalidate();
		}

		private void finishMove(MouseEvent e) {
			Point target = ghost != null ? ghost.getLocation() : getLocation();
			removeGhosts();
			componentMoved = false;
			PagePanel pagePanel = getPagePanel();
			DrawPanel targetPanel = drawPanel;
			Point screen = e.getLocationOnScreen();
			// Searches the showing sheets for the one under the pointer on screen; the first match
			// wins, and with none the item stays on its own sheet.
			for (PublishViewPage page : pagePanel.getReportPages()) {
				DrawPanel dp = page.getDrawPanel();
				if (!dp.isShowing()) {
					continue;
				}
				Point p = new Point(screen);
				SwingUtilities.convertPointFromScreen(p, dp);
				if (dp.contains(p)) {
					if (dp != drawPanel) {
						// Keeps the grab offset on the new sheet: the start position plus the
						// pointer's offset from the press point, both measured in the target
						// sheet.
						Point inOld = SwingUtilities.convertPoint(drawPanel, pressPoint, dp);
						target = new Point(startBounds.x + p.x - inOld.x, startBounds.y + p.y - inOld.y);
					}
					targetPanel = dp;
					break;
				}
			}
			// Clamps into the target sheet: with a sheet 800 high and an item 237 high, y 700
			// becomes 563.
			target.x = Math.max(0, Math.min(target.x, targetPanel.getWidth() - getWidth()));
			target.y = Math.max(0, Math.min(target.y, targetPanel.getHeight() - getHeight()));
			moveToDrawPanel(targetPanel, target);
			drawPanel.adjustPVCompsize(PublishViewComponent.this, false);
			if (!(compToResize instanceof NspireObject)) {
				// Items that are not cards join the problem at their new place; a result that is
				// not positive keeps the old number. Cards keep their numbers.
				int problem = pagePanel.getProblemFromLocation(drawPanel.getPageNumber(), getLocation());
				if (problem > 0) {
					setProblemNumber(problem);
				}
			}
			drawPanel.arrangeZOrder();
			drawPanel.revalidate();
			drawPanel.repaint();
			requestFocus();
		}
	}

	// ------------------------------------------------------------------ edit menu

	/** Clipboard type of the publish view items. */
	public static final String CLIPBOARD_TYPE = "desktop/x-ti-pvcomponet";

	/** Engine commands on the current page: copy, cut and delete. */
	private static final int COPY_PAGE = 2021;
	private static final int CUT_PAGE = 2003;
	private static final int DELETE_PAGE = 2006;

	/**
	 * Makes this card the engine's current page and runs the command on it.
	 */
	private void cardCommand(int command) {
		PagePanel pagePanel = getPagePanel();
		if (pagePanel == null) {
			return;
		}
		long id = pagePanel.getmParent().getmWnd().getExecContext().getId();
		// The selecting command is skipped when the overall index is not positive or already
		// equals the engine property read here. The page command runs in both cases.
		int overall = DocProperty.getOverallCardIndex(id, getProblemNumber(), getCardNumber());
		if (overall > 0 && overall != DocProperty.getProperty(id, 4)) {
			ApplWrapper.DoCommand(id, 2036, overall);
		}
		ApplWrapper.DoCommand(id, command, 0);
	}

	/**
	 * Cards are copied by the engine; other items go onto the clipboard as XML naming the file
	 * that holds their content, which the paste reads back.
	 */
	@Override
	public void doCopy() {
		if (compToResize instanceof NspireObject) {
			cardCommand(COPY_PAGE);
			return;
		}
		// Content that is not serializable, or an item off any sheet, copies nothing.
		if (!(compToResize instanceof PublisherViewSerializable) || drawPanel == null) {
			return;
		}
		// This wrapper lets the serializer write the clipboard form. Its reader is empty, since
		// paste goes through the draw panel.
		PublisherViewSerializable clip = new PublisherViewSerializable() {
			public Element createDOMElement(Document doc) {
				return createClipboardElement(doc);
			}

			public void domDeserializerHandler(Node node) {
			}
		};
		String xml = new PublisherViewSerializer().serialize(clip, false);
		Application.getINSTANCE().getClipboardManager().setClipboardContents(CLIPBOARD_TYPE, xml);
	}

	@Override
	public void doCut() {
		if (compToResize instanceof NspireObject) {
			cardCommand(CUT_PAGE);
			return;
		}
		// Cutting an item that is not a card leaves the copy on the clipboard and makes the
		// removal an undoable delete.
		doCopy();
		doDelete();
	}

	@Override
	public void doPaste() {
		if (drawPanel != null) {
			drawPanel.doPaste();
		}
	}

	/**
	 * Cards are deleted by the engine (which then removes them from the sheet); other items are
	 * removed here as an undoable edit.
	 */
	@Override
	public void doDelete() {
		if (compToResize instanceof NspireObject) {
			cardCommand(DELETE_PAGE);
			return;
		}
		final DrawPanel panel = drawPanel;
		if (panel == null) {
			return;
		}
		// The depth is recorded before removal so undo can put the item back at the same depth. It
		// is clamped to the current count: depth 5 on a sheet left with 3 items becomes 3.
		final int zOrder = panel.getLayeredPane().getComponentZOrder(this);
		panel.remove(this);
		// The removed item can no longer be the focused one.
		Application.getINSTANCE().getDocumentApp().getFocusManager().setCurrentFocusedComponent(null);
		panel.revalidate();
		panel.repaint();
		panel.requestFocus();
		PublishViewPanel.setPublishViewDocDirty(true);
		PublishViewWrapper.AddPVSimpleGenericAction(new PublishViewUndoableEdit() {
			// Empty because the removal has already been done above.
			public void Do() {
			}

			public void Undo() {
				panel.add(PublishViewComponent.this, Math.max(0, Math.min(zOrder, panel.getLayeredPane().getComponentCount())));
				panel.revalidate();
				panel.repaint();
				requestFocus();
				PublishViewWrapper.enableUndoRedoCmds();
			}

			public void Redo() {
				panel.remove(PublishViewComponent.this);
				panel.revalidate();
				panel.repaint();
				panel.requestFocus();
				PublishViewWrapper.enableUndoRedoCmds();
			}

			public void setInfoToKeep(long info) {
			}

			public long getInfoToKeep() {
				return 0;
			}
		});
	}

	@Override
	public void doRename() {
	}

	@Override
	public boolean isCutEnabled() {
		return true;
	}

	@Override
	public boolean isCopyEnabled() {
		return true;
	}

	@Override
	public boolean isPasteEnabled() {
		return PublishViewUtilities.isPasteEnabled();
	}

	@Override
	public boolean isRenameEnabled() {
		return false;
	}

	@Override
	public boolean isDeleteEnabled() {
		return true;
	}

	/**
	 * The clipboard form of this item: its size, and its content element led by the path of the
	 * file that holds the content.
	 */
	private Element createClipboardElement(Document doc) {
		PublisherViewSerializer serializer = new PublisherViewSerializer();
		Element root = doc.createElement("PublishViewComponent");
		root.appendChild(serializer.createNodeElement(doc, "PublishViewComponent_Width", Integer.toString(getWidth()), false));
		root.appendChild(serializer.createNodeElement(doc, "PublishViewComponent_Height", Integer.toString(getHeight()), false));
		Element content = ((PublisherViewSerializable) compToResize).createDOMElement(doc);
		String resource = null;
		// The content path depends on the type: a text pane's file in the resource folder (named
		// by the first child of its element), an image's path, or a video's URL converted to a
		// file path. A URL that does not convert gives no path.
		PublisherViewDirHandler dir = drawPanel.getRootComponent().getPublisherViewTempDir();
		if (compToResize instanceof PublishViewTextPane) {
			resource = dir.getResouceDirAbsolutePath() + File.separator + PublisherViewSerializer.getNodeValue(content.getFirstChild());
		} else if (compToResize instanceof PublishViewImage) {
			resource = ((PublishViewImage) compToResize).getImagePath();
		} else if (compToResize instanceof PublishViewVideo && ((PublishViewVideo) compToResize).getUrlPlayer() != null) {
			try {
				resource = new File(((PublishViewVideo) compToResize).getUrlPlayer().toURI()).getAbsolutePath();
			} catch (java.net.URISyntaxException e) {
				LOG.fine("video address is not a file: " + e);
			}
		}
		if (resource != null) {
			// The path goes first in the content element, ahead of the content's own children.
			content.insertBefore(serializer.createNodeElement(doc, "MultimediaFolder_Name", resource, false), content.getFirstChild());
		}
		root.appendChild(content);
		return root;
	}

	/**
	 * A card item changed size: its viewer lays the card out again.
	 */
	void applyCardSize() {
		// Only a card with a viewer is laid out again.
		if (compToResize instanceof NspireObject && cardViewer != null) {
			cardViewer.resizeCard();
		}
	}

	private void registerBoundsEdit(final DrawPanel beforePanel, final Rectangle before, final DrawPanel afterPanel,
			final Rectangle after) {
		// A drag that ends where it began, on the same sheet, adds no edit.
		if (before.equals(after) && beforePanel == afterPanel) {
			return;
		}
		PublishViewWrapper.AddPVSimpleGenericAction(new PublishViewUndoableEdit() {
			public void Do() {
			}

			public void Undo() {
				apply(beforePanel, before);
			}

			public void Redo() {
				apply(afterPanel, after);
			}

			// Undo and redo both go through here: move to the recorded sheet and place, restore
			// the size, lay out a card, then refresh the undo and redo commands.
			private void apply(DrawPanel panel, Rectangle bounds) {
				moveToDrawPanel(panel, bounds.getLocation());
				setSize(bounds.getSize());
				applyCardSize();
				panel.revalidate();
				panel.repaint();
				PublishViewWrapper.enableUndoRedoCmds();
			}

			public void setInfoToKeep(long info) {
			}

			public long getInfoToKeep() {
				return 0;
			}
		});
	}
}
