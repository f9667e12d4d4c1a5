/*
 * Builds and saves a two-problem .tns in a second document, closes it, then loads it into the
 * publish view's document gallery and drags one card and one whole problem from there onto the
 * first sheet. Gallery parts are reached by component name, gathered by collect over the whole
 * component tree; the test relies on names starting with previewThumbnail,1,1, and
 * previewProblem,2,. Each drag is checked through DocProperty values of the publish view's context
 * and through the sheet's components.
 */
package com.ti.et.phoenix.publisher.view;

import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static com.ti.et.phoenix.app.StartedProgram.waitFor;
import static com.ti.et.phoenix.publisher.PublishViewSession.action;
import static com.ti.et.phoenix.publisher.PublishViewSession.current;
import static com.ti.et.phoenix.publisher.PublishViewSession.drag;
import static com.ti.et.phoenix.app.StartedProgram.find;
import static com.ti.et.phoenix.publisher.PublishViewSession.find;
import static com.ti.et.phoenix.publisher.PublishViewSession.newPublishView;
import static com.ti.et.phoenix.publisher.PublishViewSession.withChooser;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.StartedProgram;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.jni.ApplWrapper;
import com.ti.et.phoenix.jni.DocProperty;
import com.ti.et.phoenix.utils.MessageUtils;

/**
 * The document gallery of the publish view shows the cards and problems of a chosen .tns;
 * a card or a whole problem dragged from it is copied onto the sheet.
 */
@Timeout(value = 5, unit = TimeUnit.MINUTES)
class PublishViewPreviewPanelTest {

	/**
	 * Walks the tree depth first, mapping each named component by name; a later component with the
	 * same name replaces an earlier one, and unnamed containers are still descended into.
	 */
	private static void collect(Container c, Map<String, Component> named) {
		for (Component child : c.getComponents()) {
			if (child.getName() != null) {
				named.put(child.getName(), child);
			}
			if (child instanceof Container) {
				collect((Container) child, named);
			}
		}
	}

	@Test
	void cardsAndProblemsOfADocumentAreDraggedOntoTheSheet() throws Exception {
		DocController pv = newPublishView();
		// a document with Graphs in problem 1 and Notes in problem 2, saved and closed
		action("action.newDocument");
		// newDocument opens a separate controller; waiting for current() to change gives the test
		// that document.
		waitFor(() -> current() != pv);
		DocController source = current();
		long ctx = source.getExecContext().getId();
		onEdt(() -> {
			ApplWrapper.DoCommand(ctx, 2200, 2201);
			ApplWrapper.DoCommand(ctx, 2005, 0);
			ApplWrapper.DoCommand(ctx, 2200, 2203);
			return null;
		});
		File saved = StartedProgram.home().resolve("source").toFile();
		withChooser("action.saveAs", saved);
		// Save As gets the bare name; the file is expected with .tns added.
		File tns = new File(saved.getPath() + ".tns");
		waitFor(() -> tns.isFile() && onEdt(() -> source.getDocument().isSavedFile()));
		onEdt(() -> {
			source.close();
			// The wait below confirms the publish view is current again before the gallery is
			// used.
			pv.activate();
			return null;
		});
		waitFor(() -> current() == pv);

		// the document's path typed into the gallery, then Enter
		Map<String, Component> named = new HashMap<>();
		onEdt(() -> {
			Container gallery = (Container) Application.getINSTANCE().getPerspective()
					.getPanel(MessageUtils.lookupMessage("app.panel.configuration.name"));
			collect(gallery, named);
			// The path field is the first JTextField inside the component named
			// gadget.nspireDocuments; postActionEvent fires its action as Enter would.
			JTextField path = find((Container) named.get("gadget.nspireDocuments"), JTextField.class);
			path.setText(tns.getPath());
			path.postActionEvent();
			// The map is rebuilt so it holds the components the gallery added for the loaded
			// document.
			named.clear();
			collect(gallery, named);
			return null;
		});
		// Names are matched by prefix and the first match taken in HashMap order, so any component
		// with that prefix may be picked.
		Component card = named.entrySet().stream().filter(e -> e.getKey().startsWith("previewThumbnail,1,1,"))
				.findFirst().get().getValue();
		Component problem = named.entrySet().stream().filter(e -> e.getKey().startsWith("previewProblem,2,"))
				.findFirst().get().getValue();

		long pvCtx = pv.getExecContext().getId();
		DrawPanel sheet = onEdt(() -> pv.getPublishViewPanel().getPagePanel().getPage(1).getDrawPanel());
		// Dropped at (40, 600); the check then looks at (50, 610), ten pixels right and down of
		// the drop point.
		drag(card, sheet, new Point(40, 600));
		assertEquals(2, DocProperty.getProperty(pvCtx, 1));
		assertTrue(onEdt(() -> sheet.getLayeredPane().getComponentAt(50, 610) instanceof PublishViewComponent));

		drag(problem, sheet, new Point(40, 900));
		// After the problem drag, property 5 reads 2 and property 1 reads 3, one more than after
		// the card, and the page panel holds a problem 2.
		assertEquals(2, DocProperty.getProperty(pvCtx, 5));
		assertEquals(3, DocProperty.getProperty(pvCtx, 1));
		assertTrue(onEdt(() -> pv.getPublishViewPanel().getPagePanel().getProblem(2)) != null);
	}
}
