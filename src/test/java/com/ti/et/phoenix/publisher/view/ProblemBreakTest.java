/*
 * Inserts a problem break on the first sheet, removes it through its own right-click menu, then
 * checks that Insert > Text still adds a text item to that sheet.
 */
package com.ti.et.phoenix.publisher.view;

import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static com.ti.et.phoenix.app.StartedProgram.waitFor;
import static com.ti.et.phoenix.publisher.PublishViewSession.action;
import static com.ti.et.phoenix.publisher.PublishViewSession.newPublishView;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import com.ti.et.phoenix.app.StartedProgram;
import com.ti.et.phoenix.utils.MessageUtils;

/** A problem break removed from its right-click menu holds the focus no longer: Insert > Text inserts. */
class ProblemBreakTest {

	@Test
	void textIsInsertedAfterARemovedBreak() throws Exception {
		PagePanel pages = newPublishView().getPublishViewPanel().getPagePanel();
		// The components present before the insert are recorded so the new break can be told apart
		// from any break already on the sheet.
		Component[] before = onEdt(() -> pages.getPage(1).getDrawPanel().getLayeredPane().getComponents());
		action("action.publishView.problemBreak");
		// findFirst().get() throws when no new break is there, failing the test at once instead of
		// waiting.
		ProblemBreak added = onEdt(() -> (ProblemBreak) Arrays.stream(pages.getPage(1).getDrawPanel().getLayeredPane().getComponents())
				.filter(c -> c instanceof ProblemBreak && !Arrays.asList(before).contains(c)).findFirst().get());
		onEdt(() -> {
			// The right press and the menu click run in one event-thread task, so the item is
			// clicked without waiting for the menu to show.
			added.dispatchEvent(new MouseEvent(added, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, true, MouseEvent.BUTTON3));
			StartedProgram.find(added.getComponentPopupMenu(), MessageUtils.lookupMessage("action.publishView.removeProblemBreak.text"))
					.doClick();
			return null;
		});
		// A null parent shows the break has left the sheet.
		waitFor(() -> onEdt(() -> added.getParent() == null));
		action("action.publishView.insertText");
		// Passes as soon as any PublishViewComponent is on the first sheet's layered pane.
		waitFor(() -> onEdt(() -> Arrays.stream(pages.getPage(1).getDrawPanel().getLayeredPane().getComponents())
				.anyMatch(c -> c instanceof PublishViewComponent)));
	}
}
