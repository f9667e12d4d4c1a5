/*
 * Wraps a CardViewer for one problem and card number of the window's document in a white panel.
 * Changing either number tears down the old viewer and builds a new one; the teardown removes its
 * focus listener, its other listeners, its place in the panel and its registration with the
 * window's CardViewerDirector. addToSheet puts the panel in a PublishViewComponent on a sheet,
 * links frame and viewer both ways, registers the viewer with the director and focuses the frame.
 * Focus on the viewer selects its frame and sheet and moves the engine to the card. Drags over the
 * card move the drag ghost, and drops are passed to the sheet's drop listener.
 */
package com.ti.et.phoenix.publisher.model;

import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.document.view.CardViewer;
import com.ti.et.phoenix.jni.ApplWrapper;
import com.ti.et.phoenix.jni.DocProperty;
import com.ti.et.phoenix.publisher.dnd.DrawPanelDropTargetListener;
import com.ti.et.phoenix.publisher.view.DrawPanel;
import com.ti.et.phoenix.publisher.view.PagePanel;
import com.ti.et.phoenix.publisher.view.PublishViewComponent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * A card of the document (one page of a problem) shown on a sheet. The engine draws it through
 * its {@link CardViewer}; drops on it go to the sheet under it.
 */
public class NspireObject extends JPanel implements DropTargetListener {

	private static final long serialVersionUID = 1L;
	private static final Logger LOG = Logger.getLogger(NspireObject.class.getName());

	private final DocController mWnd;
	private int problemNumber;
	private int cardNumber;
	private CardViewer cardViewer;
	/**
	 * A single instance, so the same listener can be removed from a viewer that is being replaced.
	 */
	private final FocusListener viewerFocusListener = new ViewerFocusListener();

	public NspireObject(int problem, int card, DocController wnd) {
		this.mWnd = wnd;
		this.problemNumber = problem;
		this.cardNumber = card;
		setLayout(new BorderLayout());
		setBackground(Color.WHITE);
		setOpaque(true);
		// At construction the panel has no parent yet, so setCardViewer skips the frame link and
		// the director registration; addToSheet does both.
		setCardViewer(newCardViewer());
	}

	private CardViewer newCardViewer() {
		return new CardViewer(mWnd.getApplication(), mWnd, problemNumber, cardNumber);
	}

	private void setCardViewer(CardViewer viewer) {
		// The old viewer is detached fully before the new one is added, so the director never
		// reaches a viewer that is no longer shown.
		if (cardViewer != null) {
			cardViewer.removeFocusListener(viewerFocusListener);
			cardViewer.removeListeners();
			remove(cardViewer);
			if (mWnd.getMediator() instanceof CardViewerDirector) {
				((CardViewerDirector) mWnd.getMediator()).removeColleague(cardViewer);
			}
		}
		cardViewer = viewer;
		add(cardViewer, BorderLayout.CENTER);
		cardViewer.addFocusListener(viewerFocusListener);
		// The frame link and the registration happen only when the panel already sits in a frame,
		// as after addToSheet.
		if (getParent() instanceof PublishViewComponent) {
			PublishViewComponent pvc = (PublishViewComponent) getParent();
			pvc.setCardViewer(cardViewer);
			cardViewer.setPublishViewComponent(pvc);
			if (mWnd.getMediator() instanceof CardViewerDirector) {
				((CardViewerDirector) mWnd.getMediator()).addColleague(cardViewer);
			}
		}
		revalidate();
		repaint();
	}

	public CardViewer getCardViewer() {
		return cardViewer;
	}

	public DocController getWnd() {
		return mWnd;
	}

	public int getProblemNumber() {
		return problemNumber;
	}

	/**
	 * The card moved to another problem number: it is shown again from its new place.
	 */
	public void setProblemNumber(int problemNumber) {
		// Setting the same number keeps the existing viewer; only a real change rebuilds it.
		if (this.problemNumber != problemNumber) {
			this.problemNumber = problemNumber;
			setCardViewer(newCardViewer());
		}
	}

	public int getCardNumber() {
		return cardNumber;
	}

	/**
	 * The card moved to another number in its problem: it is shown again from its new place.
	 */
	public void setCardNumber(int cardNumber) {
		if (this.cardNumber != cardNumber) {
			this.cardNumber = cardNumber;
			setCardViewer(newCardViewer());
		}
	}

	/**
	 * Puts the card on a sheet at the given point, in a frame of the default size.
	 * 
	 * @param zOrder stacking position, or -1 for the front
	 */
	public void addToSheet(Point point, DrawPanel drawPanel, int zOrder) {
		PublishViewComponent pvc = new PublishViewComponent(this, drawPanel, point);
		// Every frame starts at the default size.
		// NspireComponentList.setComponentsUsingListNTnsFile resizes the frame afterwards to the
		// stored width and height.
		pvc.setSize(PublishViewComponent.DEFAULT_COMPONENT_WIDTH, PublishViewComponent.DEFAULT_COMPONENT_HEIGHT);
		pvc.setProblemNumber(problemNumber);
		pvc.setCardViewer(cardViewer);
		cardViewer.setPublishViewComponent(pvc);
		if (mWnd.getMediator() instanceof CardViewerDirector) {
			((CardViewerDirector) mWnd.getMediator()).addColleague(cardViewer);
		}
		// The frame is made the focused component before it is added to the sheet.
		Application.getINSTANCE().getDocumentApp().getFocusManager().setCurrentFocusedComponent(pvc);
		// A non-negative zOrder is passed as the container index; any other value uses the plain
		// add.
		if (zOrder >= 0) {
			drawPanel.add(pvc, zOrder);
		} else {
			drawPanel.add(pvc);
		}
		drawPanel.revalidate();
		drawPanel.repaint();
		pvc.requestFocus();
	}

	/**
	 * The card's viewer got the focus: its frame becomes the selected item and the engine's
	 * current card follows.
	 */
	private class ViewerFocusListener implements FocusListener {
		public void focusGained(FocusEvent e) {
			if (!(getParent() instanceof PublishViewComponent)) {
				return;
			}
			PublishViewComponent pvc = (PublishViewComponent) getParent();
			if (pvc.getDrawPanel() == null || pvc.getDrawPanel().getmParent() == null) {
				return;
			}
			PagePanel pagePanel = pvc.getDrawPanel().getmParent().getmParent();
			// Page numbers start at 1 and the report page index at 0, so page 2 selects index 1.
			pagePanel.setCurrentReportPageIndex(pvc.getDrawPanel().getPageNumber() - 1);
			pagePanel.updateItemFocused(pvc);
			pvc.setUserInteractionState(PublishViewComponent.PublishViewComponentState.STATE_INTERACTIVE);
			pagePanel.setCurrentCardViewer(cardViewer);
			Application.getINSTANCE().getDocumentApp().getFocusManager().setCurrentFocusedComponent(cardViewer);
			if (mWnd.getExecContext() != null) {
				long id = mWnd.getExecContext().getId();
				// The command is sent only when the overall index is positive and differs from
				// document property 4.
				int overall = DocProperty.getOverallCardIndex(id, problemNumber, cardNumber);
				if (overall > 0 && overall != DocProperty.getProperty(id, 4)) {
					ApplWrapper.DoCommand(id, 2036, overall);
				}
			}
		}

		public void focusLost(FocusEvent e) {
		}
	}

	// ------------------------------------------------------------------ drops go to the sheet

	private DrawPanel getDrawPanel() {
		if (getParent() instanceof PublishViewComponent) {
			return ((PublishViewComponent) getParent()).getDrawPanel();
		}
		return null;
	}

	public void dragEnter(DropTargetDragEvent dtde) {
		dtde.acceptDrag(dtde.getDropAction());
	}

	public void dragOver(DropTargetDragEvent dtde) {
		dtde.acceptDrag(dtde.getDropAction());
		// The ghost belongs to the sheet's drop listener. Its position is converted from this
		// panel's coordinates to the sheet's.
		Component ghost = DrawPanelDropTargetListener.getDragGhost();
		DrawPanel drawPanel = getDrawPanel();
		if (ghost != null && drawPanel != null) {
			Point p = SwingUtilities.convertPoint(this, dtde.getLocation(), drawPanel);
			ghost.setLocation(p);
		}
	}

	public void dropActionChanged(DropTargetDragEvent dtde) {
		dtde.acceptDrag(dtde.getDropAction());
	}

	public void dragExit(DropTargetEvent dte) {
	}

	public void drop(DropTargetDropEvent dtde) {
		DrawPanel drawPanel = getDrawPanel();
		// A card outside a frame has no sheet to take the drop, so the drop is rejected.
		if (drawPanel == null) {
			dtde.rejectDrop();
			return;
		}
		// The sheet's parent's parent is the PagePanel.
		PagePanel pagePanel = drawPanel.getmParent().getmParent();
		Point p = SwingUtilities.convertPoint(this, dtde.getLocation(), drawPanel);
		// The sheet under the card becomes the current page before the drop is handed on.
		pagePanel.setCurrentReportPageIndex(drawPanel.getPageNumber() - 1);
		DrawPanelDropTargetListener listener = pagePanel.getDrawPanelDropTargetListener();
		dtde.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
		listener.setDropPoint(p);
		// The new event carries the point in sheet coordinates and the same drop and source
		// actions. The original event was already accepted above.
		listener.drop(new DropTargetDropEvent(dtde.getDropTargetContext(), p, dtde.getDropAction(), dtde.getSourceActions()), false);
		LOG.fine("drop on card " + problemNumber + "." + cardNumber + " handed to its sheet");
	}
}
