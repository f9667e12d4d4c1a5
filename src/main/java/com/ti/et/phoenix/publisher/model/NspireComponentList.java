package com.ti.et.phoenix.publisher.model;

import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.publisher.view.PagePanel;
import com.ti.et.phoenix.publisher.view.PublishViewPage;
import com.ti.et.phoenix.publisher.view.PublishViewPanel;

import java.awt.Component;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/**
 * The cards of a publish view waiting for the engine: filled while a .tnsp is read or a .tns is
 * converted, then put on the sheets by {@link #setComponentsUsingListNTnsFile()} once the engine
 * has opened the document.
 */
public class NspireComponentList {

	private static final Logger LOG = Logger.getLogger(NspireComponentList.class.getName());

	private PublishViewPanel mParent;
	private final List<NspireListElement> elements = new ArrayList<NspireListElement>();
	/** Index of the last card put on a sheet, -1 when none is pending. */
	private int lastInsertedObjIndex = -1;

	public NspireComponentList(PublishViewPanel parent) {
		this.mParent = parent;
	}

	public void setmParent(PublishViewPanel parent) {
		this.mParent = parent;
	}

	public PublishViewPanel getmParent() {
		return mParent;
	}

	public NspireListElement addListElement(int cardNumber, int problemNumber, int pageNumber, int width, int height, int x,
			int y, int indexInProblem) {
		NspireListElement element = new NspireListElement(cardNumber, problemNumber, pageNumber, width, height, x, y,
				indexInProblem);
		elements.add(element);
		return element;
	}

	/**
	 * @return a new empty element, to be filled by the caller
	 */
	public NspireListElement addListElement() {
		NspireListElement element = new NspireListElement();
		elements.add(element);
		return element;
	}

	public int getSize() {
		return elements.size();
	}

	public NspireListElement getListElement(int index) {
		return elements.get(index);
	}

	/**
	 * Puts every pending card on its sheet, at its place and size, and empties the list.
	 */
	public void setComponentsUsingListNTnsFile() {
		if (mParent == null) {
			return;
		}
		DocController wnd = mParent.getmWnd();
		PagePanel pagePanel = mParent.getPagePanel();
		int inserted = 0;
		for (NspireListElement element : elements) {
			// Missing sheets are created first. A card for sheet 3 with one sheet present creates
			// two.
			while (element.getPageNumber() > pagePanel.getReportPages().size()) {
				pagePanel.createNewReportPage();
			}
			// Page numbers below 1 go to sheet 1.
			PublishViewPage page = pagePanel.getPage(Math.max(1, element.getPageNumber()));
			NspireObject obj = new NspireObject(element.getProblemNumber(), element.getCardNumber(), wnd);
			obj.addToSheet(new Point(element.getX(), element.getY()), page.getDrawPanel(), element.getZOrder());
			// addToSheet sets the default size. The stored size replaces it only when the card
			// ended up inside a frame.
			Component frame = obj.getParent();
			if (frame != null) {
				frame.setSize(element.getWidth(), element.getHeight());
			}
			inserted++;
		}
		LOG.fine(inserted + " cards put on the sheets");
		// An empty list leaves this at -1.
		lastInsertedObjIndex = inserted - 1;
		// The list is emptied so a second call does not place the same cards again.
		elements.clear();
		// The view returns to the first sheet after loading.
		pagePanel.setCurrentReportPageIndex(0);
		pagePanel.revalidate();
		pagePanel.repaint();
	}

	public int getLastInsertedObjIndex() {
		return lastInsertedObjIndex;
	}

	public void setLastInsertedObjIndex(int lastInsertedObjIndex) {
		this.lastInsertedObjIndex = lastInsertedObjIndex;
	}
}
