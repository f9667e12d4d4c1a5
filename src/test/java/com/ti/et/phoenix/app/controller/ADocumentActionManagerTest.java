/*
 * Drives the Documents workspace of the teacher edition through its document action manager: each
 * page command runs on the event thread, then the enabled states of Previous Page and Next Page
 * are read back as one string and compared.
 */
package com.ti.et.phoenix.app.controller;

import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.StartedProgram;

/**
 * Document action registry and menu enabling: the page actions follow the document's
 * current page, as the engine reports it after each command.
 */
class ADocumentActionManagerTest {

	@Test
	void pageActionsFollowTheCurrentPage() throws Exception {
		Application app = StartedProgram.startPastWelcome("teacher", true);
		IActionManager actions = app.getDocumentApp().getActionManager();
		assertNotNull(actions.getAction("action.documentSettings"));
		// One page: no previous, no next.
		assertEquals("false false", states(actions));

		// After inserting a page the document has two and the new one is current: previous is
		// possible, next is not.
		run(actions, "action.insertCard");
		assertEquals("true false", states(actions));
		run(actions, "action.prevPage");
		assertEquals("false true", states(actions));
		run(actions, "action.nextPage");
		assertEquals("true false", states(actions));
		assertTrue(onEdt(() -> actions.getAction("action.insertCard").isEnabled()));
		assertFalse(onEdt(() -> actions.getAction("action.group").isEnabled()));
	}

	private static void run(IActionManager actions, String id) throws Exception {
		onEdt(() -> {
			actions.getAction(id).actionPerformed(null);
			return null;
		});
	}

	/**
	 * Joins the two enabled flags as "prev next", e.g. "true false" on the last of two pages, so
	 * one assertion checks both.
	 */
	private static String states(IActionManager actions) throws Exception {
		return onEdt(() -> actions.getAction("action.prevPage").isEnabled() + " "
				+ actions.getAction("action.nextPage").isEnabled());
	}
}
