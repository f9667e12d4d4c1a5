/*
 * Draws the bar that opens a problem on a sheet, holds the problem's number and name, and writes
 * them to XML with its height, then reads them back. A click focuses the bar and asks the engine
 * to move to the problem's first card. Gaining focus tells the page panel about the bar and adds
 * an undoable navigation step when the focus target changes. The insertion flag and the last
 * position are static, so every bar shares them, and addAt clears the flag each time a bar is
 * placed. removeProblem takes the bar off its sheet and leaves renumbering the later problems to
 * the page panel.
 */
package com.ti.et.phoenix.publisher.view;

import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.jni.ApplWrapper;
import com.ti.et.phoenix.jni.PublishViewWrapper;
import com.ti.et.phoenix.publisher.model.PublisherViewSerializable;
import com.ti.et.phoenix.publisher.utils.PublishViewUtilities;
import com.ti.et.phoenix.utils.MessageUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The bar that starts a problem on a sheet. Every item below it, up to the next bar (on this or a
 * later sheet), belongs to its problem.
 */
public class ProblemBreak extends JPanel implements PublisherViewSerializable {

	private static final long serialVersionUID = 1L;
	private static final Logger LOG = Logger.getLogger(ProblemBreak.class.getName());

	/** Height of the bar in pixels. */
	public static final int BREAK_HEIGHT = 24;

	private static final Color BAR_COLOR = new Color(230, 236, 245);
	private static final Color FOCUS_COLOR = new Color(190, 210, 240);

	/** Kind of item, used by the undo records. */
	public enum ComponentType {
		NSPIRE_OBJECT, IMAGE, VIDEO, TEXTBOX
	}

	/** Set while a problem is inserted at a chosen place (context menu or drop). */
	private static boolean contextInsertion = false;
	/**
	 * This class only stores and returns these shared coordinates and never reads them itself.
	 */
	private static int lastX = 0;
	private static int lastY = 0;

	private PublishViewPage parentPage;
	private int problemNumber;
	private String problemBreakName;
	/**
	 * Shows the default name followed by the number (for example with number 3), or "3: Intro" for
	 * a bar named Intro.
	 */
	private final JLabel nameLabel = new JLabel();

	public ProblemBreak(PublishViewPage page) {
		this(page, 1);
	}

	public ProblemBreak(PublishViewPage page, int problemNumber) {
		this.parentPage = page;
		this.problemNumber = problemNumber;
		this.problemBreakName = MessageUtils.lookupMessage("problemBreak.defaultName");
		setLayout(new BorderLayout());
		setBackground(BAR_COLOR);
		setOpaque(true);
		setFocusable(true);
		setBorder(BorderFactory.createMatteBorder(0, 0, 2, 0, Color.GRAY));
		nameLabel.setHorizontalAlignment(SwingConstants.LEFT);
		nameLabel.setFont(nameLabel.getFont().deriveFont(Font.BOLD));
		nameLabel.setBorder(BorderFactory.createEmptyBorder(0, 6, 0, 6));
		add(nameLabel, BorderLayout.CENTER);
		// The bar starts at letter width; addAt widens it to the sheet's width once the sheet has
		// been laid out.
		setSize(PublishViewPage.LETTER_WIDTH, BREAK_HEIGHT);
		updateLabel();
		// The pop-up menu holds a single entry, the application's remove-problem-break action.
		setComponentPopupMenu(new JPopupMenu());
		getComponentPopupMenu().add(Application.getINSTANCE().getDocumentApp().actionManager().getAction("action.publishView.removeProblemBreak"));

		addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				PagePanel pagePanel = getParentPage().getmParent();
				// In space-bar mode the press goes to the page panel in sheet coordinates (the
				// bar's location plus the event point). The bar then takes no focus and the
				// current problem stays as it is.
				if (pagePanel.isSpaceBarAlive() || pagePanel.isSpaceBarZombie()) {
					pagePanel.processMouseInputEvent(getX() + e.getX(), getY() + e.getY(), ProblemBreak.this, e);
					return;
				}
				// The flag has to be set before requestFocus, because focusGained reads it to
				// decide whether this press adds an undo record, and then clears it.
				PublishViewWrapper.setRegisterUndoableFocus(true);
				requestFocus();
				goToProblem();
			}
		});
		addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
				setBackground(FOCUS_COLOR);
				PagePanel pagePanel = getParentPage().getmParent();
				Application.getINSTANCE().getDocumentApp().getFocusManager().setCurrentFocusedComponent(ProblemBreak.this);
				// The report page index is zero-based, so page 2 becomes index 1.
				pagePanel.setCurrentReportPageIndex(getParentPage().getPageNumber() - 1);
				pagePanel.updateItemFocused(ProblemBreak.this);
				// Refocusing the bar of the same problem adds no record. The -1 in the second
				// parameter marks that a bar uses only one coordinate.
				if (pagePanel.getPrevTypeForNavigation() != PublishViewUtilities.UndoableNavigationAvailableTypes.PROBLEM_BREAK
						|| pagePanel.getPrevParameter1() != ProblemBreak.this.problemNumber) {
					if (PublishViewWrapper.isRegisterUndoableFocus()) {
						PublishViewWrapper.AddPVSimpleGenericAction(new UndoableNavigation(getParentPage().getPageNumber(),
								ProblemBreak.this.problemNumber, PublishViewUtilities.UndoableNavigationAvailableTypes.PROBLEM_BREAK));
						PublishViewWrapper.setRegisterUndoableFocus(false);
					}
					pagePanel.setPrevTypeForNavigation(PublishViewUtilities.UndoableNavigationAvailableTypes.PROBLEM_BREAK);
					pagePanel.setPrevParameter1(ProblemBreak.this.problemNumber);
					pagePanel.setPrevParameter2(-1);
				}
			}

			public void focusLost(FocusEvent e) {
				setBackground(BAR_COLOR);
			}
		});
	}

	/**
	 * Makes this problem the engine's current problem (when the user clicks its bar), so the next
	 * insert goes into it.
	 */
	private void goToProblem() {
		DocController wnd = getParentPage().getmParent().getmParent().getmWnd();
		if (wnd == null || wnd.getExecContext() == null) {
			return;
		}
		try {
			long id = wnd.getExecContext().getId();
			// A result that is not positive sends no engine command, so a problem whose first card
			// cannot be found leaves the engine as it is.
			int card = PublishViewUtilities.getFirstCardOfProblem(problemNumber);
			if (card > 0) {
				ApplWrapper.DoCommand(id, 2036, card);
			}
		} catch (RuntimeException e) {
			// Engine errors are only logged, so a click still focuses the bar even when the move
			// fails.
			LOG.fine("could not go to problem " + problemNumber + ": " + e);
		}
	}

	private void updateLabel() {
		String defaultName = MessageUtils.lookupMessage("problemBreak.defaultName");
		// A null name and the default name both count as unnamed, so both show the number after
		// the default text.
		if (problemBreakName == null || problemBreakName.equals(defaultName)) {
			nameLabel.setText(defaultName + " " + problemNumber);
		} else {
			nameLabel.setText(problemNumber + ": " + problemBreakName);
		}
	}

	/**
	 * Places the bar at the given height of its sheet.
	 */
	public void addAt(int y) {
		DrawPanel drawPanel = parentPage.getDrawPanel();
		// Before the sheet is laid out its width is 0, and letter width is used instead.
		setBounds(0, y, drawPanel.getWidth() > 0 ? drawPanel.getWidth() : PublishViewPage.LETTER_WIDTH, BREAK_HEIGHT);
		// The bar is re-added only when it is not already in the sheet's layered pane; otherwise
		// it is detached from any other parent and added. A repeated call only changes its bounds.
		if (getParent() != drawPanel.getLayeredPane()) {
			if (getParent() != null) {
				getParent().remove(this);
			}
			drawPanel.add(this);
		}
		// Visibility follows the page panel's show-problem-breaks setting, so a hidden bar keeps
		// its place.
		setVisible(parentPage.getmParent().isShowProblemBreaks());
		contextInsertion = false;
		drawPanel.revalidate();
		drawPanel.repaint();
	}

	/**
	 * Places the bar where its location already says (after reading it from a file).
	 */
	public void addAt() {
		// domDeserializerHandler stores the saved height with setLocation, so this call places the
		// bar at that height.
		addAt(getY());
	}

	/**
	 * Removes this problem from the sheets: its items join the problem before, later problems are
	 * renumbered.
	 */
	public void removeProblem() {
		PagePanel pagePanel = parentPage.getmParent();
		DrawPanel drawPanel = parentPage.getDrawPanel();
		drawPanel.remove(this);
		// The bar is taken off the sheet first; after that the page panel shifts the numbers of
		// the later problems.
		pagePanel.reindexProblemsAfterRemove(problemNumber);
		drawPanel.revalidate();
		drawPanel.repaint();
	}

	public int getProblemNumber() {
		return problemNumber;
	}

	public void setProblemNumber(int problemNumber) {
		this.problemNumber = problemNumber;
		updateLabel();
	}

	public PublishViewPage getParentPage() {
		return parentPage;
	}

	public void setParentPage(PublishViewPage parentPage) {
		this.parentPage = parentPage;
	}

	public void setProblemName(String name) {
		setProblemBreakName(name);
	}

	public String getProblemBreakName() {
		return problemBreakName;
	}

	public void setProblemBreakName(String name) {
		this.problemBreakName = name;
		updateLabel();
	}

	public static boolean isContextInsertion() {
		return contextInsertion;
	}

	public static void setContextInsertion(boolean context) {
		contextInsertion = context;
	}

	public static int getLastX() {
		return lastX;
	}

	public static void setLastX(int x) {
		lastX = x;
	}

	public static int getLastY() {
		return lastY;
	}

	public static void setLastY(int y) {
		lastY = y;
	}

	@Override
	public Element createDOMElement(Document doc) {
		PublisherViewSerializer serializer = new PublisherViewSerializer();
		Element element = doc.createElement("PublishViewProblemBreak");
		element.appendChild(serializer.createNodeElement(doc, "ProblemBreak_ProblemNumber", Integer.toString(problemNumber), false));
		element.appendChild(serializer.createNodeElement(doc, "ProblemBreak_Name", problemBreakName, false));
		element.appendChild(serializer.createNodeElement(doc, "ProblemBreak_Y", Integer.toString(getY()), false));
		return element;
	}

	@Override
	public void domDeserializerHandler(Node node) {
		if (!node.getNodeName().equalsIgnoreCase("PublishViewProblemBreak")) {
			return;
		}
		NodeList children = node.getChildNodes();
		// Children are matched by name without regard to case, and unknown ones are skipped. Each
		// setter refreshes the label, so the order of the elements does not change the final text.
		// A number element that is not an integer throws NumberFormatException.
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			String name = child.getNodeName();
			if (name.equalsIgnoreCase("ProblemBreak_ProblemNumber")) {
				setProblemNumber(Integer.parseInt(PublisherViewSerializer.getNodeValue(child).trim()));
			} else if (name.equalsIgnoreCase("ProblemBreak_Name")) {
				setProblemBreakName(PublisherViewSerializer.getNodeValue(child));
			} else if (name.equalsIgnoreCase("ProblemBreak_Y")) {
				// Only the height counts here, since x is always 0; addAt() later puts the bar at
				// this height.
				setLocation(0, Integer.parseInt(PublisherViewSerializer.getNodeValue(child).trim()));
			}
		}
	}
}
