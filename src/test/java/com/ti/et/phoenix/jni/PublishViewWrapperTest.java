package com.ti.et.phoenix.jni;

import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.publisher.PublishViewSession;
import com.ti.et.phoenix.publisher.view.PublishViewComponent;

/**
 * The engine's call-back when an app goes onto the empty (dummy) card of a publish view: the card
 * becomes an object on the sheet, and Edit > Undo / Redo take it off and put it back.
 */
class PublishViewWrapperTest {

	/**
	 * The card at (1, 1) of the page panel; null while problem 1 still has its dummy card.
	 */
	private static PublishViewComponent card(DocController wnd) throws Exception {
		return onEdt(() -> wnd.getPublishViewPanel().getPagePanel().getPVComponentOfCard(1, 1));
	}

	@Test
	void anAppOnTheDummyCardIsConvertedAndUndone() throws Exception {
		DocController wnd = PublishViewSession.newPublishView();
		long ctx = wnd.getExecContext().getId();
		assertTrue(PublishViewWrapper.existDummyCardInProblem(1));
		assertNull(card(wnd));

		// Puts an app onto problem 1; the engine's call-back then turns the dummy card into a real
		// card.
		onEdt(() -> ApplWrapper.DoCommand(ctx, 2200, 2201));
		assertNotNull(card(wnd));
		assertFalse(PublishViewWrapper.existDummyCardInProblem(1));

		// Undo and Redo must move the sheet and the engine's dummy card back and forth together.
		PublishViewSession.action("action.Undo");
		assertNull(card(wnd));
		assertTrue(PublishViewWrapper.existDummyCardInProblem(1));

		PublishViewSession.action("action.Redo");
		assertNotNull(card(wnd));
		assertFalse(PublishViewWrapper.existDummyCardInProblem(1));
	}
}
