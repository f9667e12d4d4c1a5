package com.ti.et.phoenix.publisher.model;

import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.jni.ApplWrapper;
import com.ti.et.phoenix.jni.DocProperty;
import com.ti.et.phoenix.publisher.view.PublishViewComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

/**
 * The cards of one problem of a publish view, sorted in reading order (sheet, then top to bottom,
 * then left to right), used to give the problem's pages that order in the engine.
 */
public class PublishViewNspireComparableComponentList {

	private static final Logger LOG = Logger.getLogger(PublishViewNspireComparableComponentList.class.getName());

	/** Engine command that moves the current page to the given overall position. */
	private static final int MOVE_PAGE_COMMAND = 2012;
	/** Engine command that goes to the page with the given overall index. */
	private static final int GO_TO_PAGE_COMMAND = 2036;

	private final List<PublishViewNspireComparableComponent> list = new ArrayList<PublishViewNspireComparableComponent>();

	public void addPublishViewComponent(PublishViewComponent component) {
		list.add(new PublishViewNspireComparableComponent(component));
	}

	public void sortList() {
		Collections.sort(list);
		for (int i = 0; i < list.size(); i++) {
			// Positions are 1-based and follow the sorted order.
			list.get(i).setNewCardNumberPosition(i + 1);
		}
	}

	public int size() {
		return list.size();
	}

	public PublishViewNspireComparableComponent get(int index) {
		return list.get(index);
	}

	/**
	 * Moves the pages of this problem in the given document so their order is the reading order of
	 * the cards on the sheets.
	 */
	public void modifyHierarchyStructureAccordingListOrder(DocController doc) {
		// With no cards, no engine command is sent.
		if (list.isEmpty()) {
			return;
		}
		sortList();
		long id = doc.getExecContext().getId();
		// The first card's problem stands for the whole list, which holds one problem only.
		int problem = list.get(0).getCurrentProblemNumber();
		// current card numbers, position by position, as the engine has them
		List<Integer> order = new ArrayList<Integer>();
		int cardsInProblem = DocProperty.getProperty(id, problem, 6);
		for (int card = 1; card <= cardsInProblem; card++) {
			order.add(Integer.valueOf(card));
		}
		for (int k = 1; k <= list.size(); k++) {
			PublishViewNspireComparableComponent element = list.get(k - 1);
			if (element.isAlredyOrdered() && order.indexOf(Integer.valueOf(element.getCurrentCardNumber())) == k - 1) {
				continue;
			}
			int pos = order.indexOf(Integer.valueOf(element.getCurrentCardNumber())) + 1;
			// A card number the engine does not list gives pos 0 and is skipped; pos == k means
			// the card is already in place.
			if (pos <= 0 || pos == k) {
				continue;
			}
			int from = DocProperty.getOverallCardIndex(id, problem, pos);
			int to = DocProperty.getOverallCardIndex(id, problem, k);
			// Go to the page first: the move command acts on the current page.
			ApplWrapper.DoCommand(id, GO_TO_PAGE_COMMAND, from);
			ApplWrapper.DoCommand(id, MOVE_PAGE_COMMAND, to);
			// The local list makes the same move so later lookups match the engine. Example: order
			// [1,2,3] with card 3 wanted first gives k = 1, pos = 3, and order becomes [3,1,2].
			Integer moved = order.remove(pos - 1);
			order.add(k - 1, moved);
			LOG.fine("problem " + problem + ": page " + pos + " moved to " + k);
		}
	}
}
