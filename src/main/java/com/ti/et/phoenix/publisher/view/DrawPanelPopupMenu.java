/*
 * Builds the right-click menu of a sheet and makes its insert items act at the clicked point. The
 * insert, problem-bar and paste items wrap their action in a new one that first calls
 * prepareContextInsert, then runs the original with the same event; contextItems pairs each
 * wrapper with its original. The wrappers do not follow the originals' enabled state, so the popup
 * listener refreshes the action states when the menu opens and copies them onto the items.
 * lastLocation and insertOriginator are set from outside, and PagePanel.getProblemForInsertion
 * reads them to pick the problem for an insert.
 */
package com.ti.et.phoenix.publisher.view;

import com.ti.et.nspirews.controller.NspireActionManager;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.controller.IActionManager;
import com.ti.et.phoenix.publisher.utils.PublishViewUtilities;
import com.ti.et.phoenix.utils.MessageUtils;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * The right-click menu of a sheet. Inserting from it puts the new card, item or problem at the
 * point that was clicked ({@link #getLastLocation()}); {@link #isInsertOriginator()} tells the
 * insert code that the insert came from here.
 */
public class DrawPanelPopupMenu extends PublishViewPopupMenu {

	private static final long serialVersionUID = 1L;

	/** Card inserts offered in the "insert" sub-menu. */
	private static final String[] APP_ACTIONS = { "action.insertScratchPad", "action.insertGrapher", "action.insertGeometry",
			"action.insertTabulator", "action.insertNotepad", "action.insertDataStatistics", "action.insertVernierDataQuest" };
	/** Item inserts offered in the "insert" sub-menu. */
	private static final String[] ITEM_ACTIONS = { "action.publishView.insertText", "action.insertImage",
			"action.publishView.insertVideo" };

	/**
	 * Clicked point, read as a point on the current sheet's surface; null until set, and while
	 * null prepareContextInsert does nothing.
	 */
	private Point lastLocation;
	/**
	 * When true and a location is set, PagePanel.getProblemForInsertion takes the problem at the
	 * clicked point ahead of the drop point and the focused item.
	 */
	private boolean insertOriginator = false;
	/** The items and the actions whose state they follow. */
	private final Map<JMenuItem, Action> contextItems = new HashMap<JMenuItem, Action>();

	public DrawPanelPopupMenu() {
		IActionManager actionManager = Application.getINSTANCE().getDocumentApp().actionManager();
		JMenu insert = new JMenu(com.ti.et.phoenix.utils.MessageUtils.lookupMessage("publishView.drawPanelPopup.insert"));
		for (String key : APP_ACTIONS) {
			addContextItem(insert, actionManager.getAction(key), false);
		}
		insert.addSeparator();
		for (String key : ITEM_ACTIONS) {
			addContextItem(insert, actionManager.getAction(key), false);
		}
		add(insert);
		// The only item marked as a problem insert, so its click stores the point on ProblemBreak
		// instead of preparing an item insert.
		addContextItem(this, actionManager.getAction("action.publishView.problemBreak"), true);
		addSeparator();
		Action paste = actionManager.getAction("action.Paste");
		if (paste != null) {
			addContextItem(this, paste, false);
		}
		// Space bar and show/hide are bound to their actions directly, so they follow the actions'
		// enabled state by themselves and stay out of contextItems; each is skipped when the
		// action manager lacks it.
		Action spaceBar = actionManager.getAction("action.publishView.spaceBar");
		if (spaceBar != null) {
			add(new JMenuItem(spaceBar));
		}
		Action showHide = actionManager.getAction("action.publishView.showHide");
		if (showHide != null) {
			add(new JMenuItem(showHide));
		}
		addSeparator();
		add(MessageUtils.lookupMessage("publishView.drawPanelPopup.addSheet"))
				.addActionListener(e -> PublishViewUtilities.publishViewAddSheet());
		add(MessageUtils.lookupMessage("publishView.drawPanelPopup.removeSheet"))
				.addActionListener(e -> PublishViewUtilities.publishViewRemoveSheet());
		addPopupMenuListener(new PopupMenuListener() {
			// the actions' state is brought up to date as the main menu does when it opens
			public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
				// The action manager must be an NspireActionManager here, or the cast throws when
				// the menu opens.
				NspireActionManager actions = (NspireActionManager) Application.getINSTANCE().getDocumentApp().actionManager();
				actions.updateEditableActions();
				actions.updateCardLayoutActions();
				actions.updateMultimediaActions();
				actions.updateWidgetActions();
				for (Map.Entry<JMenuItem, Action> item : contextItems.entrySet()) {
					item.getKey().setEnabled(item.getValue().isEnabled());
				}
			}

			public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
			}

			public void popupMenuCanceled(PopupMenuEvent e) {
			}
		});
	}

	/**
	 * Adds an item that runs the action as an insert at the clicked point.
	 */
	private void addContextItem(Component menu, final Action action, final boolean problemInsert) {
		if (action == null) {
			return;
		}
		// A new action with the original's name and icon, so the click can prepare the insert
		// before the original runs.
		JMenuItem item = new JMenuItem(new AbstractAction((String) action.getValue(Action.NAME), (javax.swing.Icon) action
				.getValue(Action.SMALL_ICON)) {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e) {
				prepareContextInsert(problemInsert);
				action.actionPerformed(e);
			}
		});
		// Kept so the original's enabled state can be copied onto this item each time the popup
		// opens.
		contextItems.put(item, action);
		if (menu instanceof JMenu) {
			((JMenu) menu).add(item);
		} else {
			add(item);
		}
	}

	/**
	 * Marks the next insert as one at the clicked point.
	 */
	private void prepareContextInsert(boolean problemInsert) {
		if (lastLocation == null || !PublishViewUtilities.isCurrentDocPublishView()) {
			return;
		}
		// Copied so later changes to the stored point do not reach the insert code.
		Point p = new Point(lastLocation);
		if (problemInsert) {
			ProblemBreak.setContextInsertion(true);
			ProblemBreak.setLastX(p.x);
			ProblemBreak.setLastY(p.y);
		} else {
			PagePanel pagePanel = Application.getINSTANCE().getDocumentApp().focusManager().getCurrentDocController()
					.getPublishViewPanel().getPagePanel();
			// The problem is found on the current sheet, falling back to bars of earlier sheets
			// and then to problem 1.
			int problem = pagePanel.getProblemFromLocation(pagePanel.getReportPage().getPageNumber(), p);
			PublishViewUtilities.prepareForContextInsert(problem, p);
		}
	}

	public Point getLastLocation() {
		return lastLocation;
	}

	public void setLastLocation(Point lastLocation) {
		this.lastLocation = lastLocation;
	}

	public boolean isInsertOriginator() {
		return insertOriginator;
	}

	public void setInsertOriginator(boolean insertOriginator) {
		this.insertOriginator = insertOriginator;
	}
}
