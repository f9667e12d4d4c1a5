/*
 * Drives the running program's publish view by dragging named icons of the configuration panel
 * onto the first sheet, then checks what each drop adds, which files it writes and which dialogs
 * it shows. One publish view window and its first sheet are opened once and shared by the tests,
 * so items pile up from test to test; most checks count items before acting and compare against
 * that count. The icons are gathered once into a map keyed by component name, and one test
 * rebuilds that map after the gallery changes. Swing state is read through onEdt, and waitFor
 * polls for results that arrive later, such as an answered file chooser or a message dialog.
 */
package com.ti.et.phoenix.publisher.dnd;

import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static com.ti.et.phoenix.app.StartedProgram.waitFor;
import static com.ti.et.phoenix.publisher.PublishViewSession.action;
import static com.ti.et.phoenix.app.StartedProgram.answerChooser;
import static com.ti.et.phoenix.publisher.PublishViewSession.current;
import static com.ti.et.phoenix.publisher.PublishViewSession.drag;
import static com.ti.et.phoenix.publisher.PublishViewSession.dragFiles;
import static com.ti.et.phoenix.publisher.PublishViewSession.dragLater;
import static com.ti.et.phoenix.publisher.PublishViewSession.find;
import static com.ti.et.phoenix.publisher.PublishViewSession.newPublishView;
import static com.ti.et.phoenix.publisher.PublishViewSession.withChooser;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java.util.concurrent.TimeUnit;
import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.AttributeSet;
import javax.swing.text.JTextComponent;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTML;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.StartedProgram;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.publisher.controller.PublishViewLinkDialog;
import com.ti.et.phoenix.publisher.model.NspireObject;
import com.ti.et.phoenix.publisher.view.DrawPanel;
import com.ti.et.phoenix.publisher.view.PublishViewComponent;
import com.ti.et.phoenix.publisher.view.PublishViewImage;
import com.ti.et.phoenix.publisher.view.PublishViewPage;
import com.ti.et.phoenix.publisher.view.PublishViewTextPane;
import com.ti.et.phoenix.publisher.view.PublishViewVideo;
import com.ti.et.phoenix.utils.MessageUtils;

/**
 * The icons of the publish view's gallery (the configuration toolbox panel) dragged
 * onto a sheet: an app becomes a card at the drop point, the image and video icons ask for a file
 * (wrong formats are refused with a message), the text icon gives a text box, the link icon a link; an image of the
 * gallery's folder is dropped as an image; a document file dragged onto a sheet is opened.
 */
@Timeout(value = 5, unit = TimeUnit.MINUTES)
class DrawPanelDropTargetListenerTest {

	/**
	 * The publish view under test; tests that open other documents reactivate it before they
	 * finish, so later drops land in it.
	 */
	private static DocController wnd;
	/**
	 * Draw panel of page 1, the drop target for every drag.
	 */
	private static DrawPanel sheet;
	/**
	 * Named components of the configuration panel, keyed by getName(); a later component with the
	 * same name replaces an earlier one.
	 */
	private static final Map<String, Component> icons = new HashMap<>();

	/**
	 * Runs once, before any test.
	 */
	@BeforeAll
	static void open() throws Exception {
		wnd = newPublishView();
		sheet = onEdt(() -> wnd.getPublishViewPanel().getPagePanel().getPage(1).getDrawPanel());
		// The walk touches Swing components, so it runs on the event thread; the lambda returns
		// null because onEdt expects a result.
		onEdt(() -> {
			collect(config());
			return null;
		});
	}

	/**
	 * Finds the configuration panel by its localised title, so the message key must match the one
	 * the perspective uses.
	 */
	private static Container config() {
		return (Container) Application.getINSTANCE().getPerspective()
				.getPanel(MessageUtils.lookupMessage("app.panel.configuration.name"));
	}

	/**
	 * Depth-first walk; unnamed containers are still descended into, so icons inside unnamed
	 * panels are found too.
	 */
	private static void collect(Container c) {
		for (Component child : c.getComponents()) {
			if (child.getName() != null) {
				icons.put(child.getName(), child);
			}
			if (child instanceof Container) {
				collect((Container) child);
			}
		}
	}

	/** The items of the sheet whose content has this type. */
	private static List<PublishViewComponent> items(Class<?> type) throws Exception {
		return onEdt(() -> {
			List<PublishViewComponent> found = new ArrayList<>();
			for (Component c : sheet.getLayeredPane().getComponents()) {
				// Only direct children of the layered pane are checked, and the match is on the
				// wrapped content, not on the wrapper.
				if (c instanceof PublishViewComponent && type.isInstance(((PublishViewComponent) c).getCompToResize())) {
					found.add((PublishViewComponent) c);
				}
			}
			return found;
		});
	}

	/**
	 * File.list returns null when the resource folder is not a directory.
	 */
	private static String[] resources() {
		return new File(wnd.getPublishViewPanel().getPublisherViewTempDir().getAbsolutePath(), "tnsp_resource").list();
	}

	/** Waits for the program's message dialog, checks its text and closes it. */
	private static void expectMessage(String key) throws Exception {
		waitFor(() -> find(JOptionPane.class) != null);
		JOptionPane message = find(JOptionPane.class);
		assertEquals(MessageUtils.lookupMessage(key), message.getMessage());
		// The click is queued on the event thread instead of being run through onEdt, so the test
		// thread does not wait on the click itself; it then polls until the pane is gone.
		SwingUtilities.invokeLater(() -> StartedProgram.find(message, "OK").doClick());
		waitFor(() -> find(JOptionPane.class) == null);
	}

	@Test
	void appIconsBecomeCardsWhereTheyAreDropped() throws Exception {
		// the names the palettes give their icons are the ones the drop handler acts on
		assertTrue(icons.keySet().containsAll(List.of("menuInsertCalculator", "menuInsertGraphs", "menuInsertGeometry",
				"menuInsertListsSpreadsheet", "menuInsertDataStatistics", "menuInsertNotes", "menuInsertVernierDataQuest",
				"showQuestionPickerDialog", "showImageDialog", "showVideoDialog", "draggedTextBox", "draggedHyperlink")),
				icons.keySet().toString());
		// The count taken before the drops lets the test run after others that already added
		// cards.
		int before = items(NspireObject.class).size();
		drag(icons.get("menuInsertGraphs"), sheet, new Point(40, 600));
		drag(icons.get("menuInsertNotes"), sheet, new Point(440, 600));
		List<PublishViewComponent> cards = items(NspireObject.class);
		assertEquals(before + 2, cards.size());
		// The drop point becomes the card's top-left corner.
		assertTrue(cards.stream().anyMatch(c -> c.getLocation().equals(new Point(40, 600))), cards.toString());

		// a dropped card paints only where it is shown (Swing gives it the sheets' visible part as
		// clip), not over the main window around the sheets
		Component viewer = cards.get(0).getCompToResize();
		// clipRect intersects with the image's full default clip, so only the top half can be
		// painted; for a 400x300 viewer that is rows 0 to 149.
		BufferedImage shown = onEdt(() -> {
			BufferedImage image = new BufferedImage(viewer.getWidth(), viewer.getHeight(), BufferedImage.TYPE_INT_RGB);
			Graphics2D g = image.createGraphics();
			g.clipRect(0, 0, viewer.getWidth(), viewer.getHeight() / 2);
			viewer.paint(g);
			g.dispose();
			return image;
		});
		// A new TYPE_INT_RGB image starts black, so the pixel at three quarters of the height
		// (200,225 in the 400x300 case) stays 0 unless the viewer painted outside its clip.
		assertEquals(0, shown.getRGB(viewer.getWidth() / 2, viewer.getHeight() * 3 / 4) & 0xffffff);
	}

	@Test
	void imageIconInsertsTheChosenImageAndRefusesOtherFiles() throws Exception {
		// The upper-case extension checks that the format is accepted whatever the case, and that
		// the copy is named in lower case.
		File png = StartedProgram.home().resolve("pic.PNG").toFile();
		// 400x200 gives a 2:1 ratio, so at the default height the width is twice that height.
		ImageIO.write(new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB), "png", png);
		int images = items(PublishViewImage.class).size();
		drag(icons.get("showImageDialog"), sheet, new Point(500, 300));
		answerChooser(png);
		// The image is inserted only after the chooser is answered, so the count is polled.
		waitFor(() -> items(PublishViewImage.class).size() == images + 1);
		// kept at the default height with its aspect ratio, copied under a generic lower-case name
		assertTrue(items(PublishViewImage.class).stream()
				.anyMatch(c -> c.getWidth() == PublishViewComponent.DEFAULT_COMPONENT_HEIGHT * 2));
		// The copy's index is the number of images already present: with one earlier image it must
		// be rsrcimg_1.png.
		assertTrue(Arrays.asList(resources()).contains("rsrcimg_" + images + ".png"), Arrays.toString(resources()));
		assertEquals(png.getParent(), Application.getINSTANCE().getApp().getUserPropertyManager()
				.getUserProperty("publishView.image.lastFolder"));

		// A non-image file under the same icon must be refused.
		File text = Files.writeString(StartedProgram.home().resolve("notes.txt"), "x").toFile();
		drag(icons.get("showImageDialog"), sheet, new Point(500, 300));
		answerChooser(text);
		expectMessage("insertImagedialog.notSupportedImage");
		// The refusal leaves the image count unchanged.
		assertEquals(images + 1, items(PublishViewImage.class).size());
	}

	@Test
	void folderImageOfTheGalleryIsDroppedOnTheSheet() throws Exception {
		File folder = Files.createDirectories(StartedProgram.home().resolve("gallery")).toFile();
		File square = new File(folder, "square.jpg");
		ImageIO.write(new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB), "jpg", square);
		// the folder typed into the gallery's path field, then Enter
		onEdt(() -> {
			// Relies on the gallery's path field being the JTextField that find returns for this
			// panel.
			JTextField path = StartedProgram.find(config(), JTextField.class);
			path.setText(folder.getPath());
			// postActionEvent fires the field's action listeners, as Enter does.
			path.postActionEvent();
			return null;
		});
		// Gallery icons are named "image," followed by the file's absolute path.
		String name = "image," + square.getAbsolutePath();
		// The gallery fills later; the map is cleared and rebuilt on each poll so components that
		// were replaced drop out.
		waitFor(() -> onEdt(() -> {
			icons.clear();
			collect(config());
			return icons.containsKey(name);
		}));
		assertEquals(folder.getPath(), Application.getINSTANCE().getApp().getUserPropertyManager()
				.getUserProperty("publishView.imageAndVideoPanel.lastFolder"));
		int images = items(PublishViewImage.class).size();
		drag(icons.get(name), sheet, new Point(600, 40));
		assertEquals(images + 1, items(PublishViewImage.class).size());
		// The 300x300 source is square, so the inserted image's width equals its height.
		assertTrue(items(PublishViewImage.class).stream().anyMatch(c -> c.getWidth() == c.getHeight()));
	}

	@Test
	void videoIconAcceptsOnlyFlvAndMp4() throws Exception {
		// Sixty-four zero bytes are enough, since the .avi extension alone decides the refusal.
		File avi = Files.write(StartedProgram.home().resolve("clip.avi"), new byte[64]).toFile();
		drag(icons.get("showVideoDialog"), sheet, new Point(40, 40));
		answerChooser(avi);
		expectMessage("insertVideodialog.notSupportedVideo");
		// Expects no video at all on the sheet, so no earlier test may have added one.
		assertEquals(0, items(PublishViewVideo.class).size());

		File mp4 = Files.write(StartedProgram.home().resolve("clip.mp4"), new byte[64]).toFile();
		drag(icons.get("showVideoDialog"), sheet, new Point(40, 40));
		answerChooser(mp4);
		waitFor(() -> items(PublishViewVideo.class).size() == 1);
		// The first video's resource takes index 0.
		assertTrue(Arrays.asList(resources()).contains("rsrcvid_0.mp4"), Arrays.toString(resources()));
	}

	@Test
	void textIconGivesATextBoxWithItsDefaultText() throws Exception {
		drag(icons.get("draggedTextBox"), sheet, new Point(40, 300));
		// The box is picked by its drop point; get() throws if no box sits there.
		PublishViewComponent box = items(PublishViewTextPane.class).stream()
				.filter(c -> c.getLocation().equals(new Point(40, 300))).findFirst().get();
		JTextComponent text = (JTextComponent) box.getCompToResize();
		assertEquals(MessageUtils.lookupMessage("publishView.textPane.defaultText"), onEdt(text::getText));
	}

	@Test
	void documentFileDroppedOnTheSheetIsOpened() throws Exception {
		action("action.newDocument");
		// The new document becomes current, replacing wnd.
		waitFor(() -> current() != wnd);
		DocController other = current();
		File saved = StartedProgram.home().resolve("dropped").toFile();
		withChooser("action.saveAs", saved);
		File tns = new File(saved.getPath() + ".tns");
		// Save As appends .tns, so the wait is on that name and on the document being marked
		// saved.
		waitFor(() -> tns.isFile() && onEdt(() -> other.getDocument().isSavedFile()));
		// The saved document is closed and wnd made current again, so the dropped file is not
		// already open.
		onEdt(() -> {
			other.close();
			wnd.activate();
			return null;
		});
		waitFor(() -> current() == wnd);

		// A file list is dropped instead of a component.
		dragFiles(List.of(tns), sheet, new Point(600, 900));
		// Opening the file makes a new window current whose document file is the dropped one.
		waitFor(() -> current() != wnd && tns.equals(current().getDocument().getDocumentFile()));
		DocController opened = current();
		// Closing it restores wnd as current for the other tests.
		onEdt(() -> {
			opened.close();
			wnd.activate();
			return null;
		});
		waitFor(() -> current() == wnd);
	}

	@Test
	void hyperlinkIconAsksForTheLinkAndInsertsItsText() throws Exception {
		// Kept so the new box can be isolated with removeAll later.
		List<PublishViewComponent> before = items(PublishViewTextPane.class);
		int boxes = before.size();
		// dragLater, because the link dialog opened by the drop would block a plain drag.
		dragLater(icons.get("draggedHyperlink"), sheet, new Point(600, 560));
		PublishViewLinkDialog dialog = linkDialog();
		// no address: the dialog says so and stays
		onEdt(() -> {
			dialog.getNameField().setText("Example");
			return null;
		});
		// With a name but no address the program shows the empty-URL message, and the dialog stays
		// open for a second try.
		SwingUtilities.invokeLater(() -> dialog.getOkButton().doClick());
		expectMessage("publishView.linkDialog.emptyURL");
		onEdt(() -> {
			dialog.getaddressField().setText("https://example.org");
			return null;
		});
		SwingUtilities.invokeLater(() -> dialog.getOkButton().doClick());
		waitFor(() -> items(PublishViewTextPane.class).size() == boxes + 1);
		List<PublishViewComponent> added = items(PublishViewTextPane.class);
		// removeAll leaves only the box that the link added.
		added.removeAll(before);
		PublishViewTextPane link = (PublishViewTextPane) added.get(0).getCompToResize();
		assertEquals("Example", onEdt(link::getText).trim());
		// The first character carries the link's attributes: its HREF and the underline.
		AttributeSet attributes = onEdt(() -> link.getStyledDocument().getCharacterElement(0).getAttributes());
		assertEquals("https://example.org", attributes.getAttribute(HTML.Attribute.HREF).toString());
		assertTrue(StyleConstants.isUnderline(attributes));
	}

	@Test
	void cancelledLinkLeavesNoDropPointForTheNextInsert() throws Exception {
		// Cancelling must clear the drop point kept for the link.
		dragLater(icons.get("draggedHyperlink"), sheet, new Point(600, 900));
		PublishViewLinkDialog dialog = linkDialog();
		String cancel = MessageUtils.lookupMessage("publishView.linkDialog.cancelButton.text");
		SwingUtilities.invokeLater(() -> StartedProgram.find(dialog, cancel).doClick());
		// Polls until the dialog is hidden after Cancel.
		waitFor(() -> !onEdt(dialog::isShowing));
		// the drop goes on once the dialog's event loop has ended
		Thread.sleep(500);
		// An empty onEdt call runs only after the events queued before it, so the rest of the drop
		// is done before the insert.
		onEdt(() -> null);
		// Insert > Graphs has no drop point: the card is centred on a sheet, not put where the link was dropped
		List<PublishViewComponent> before = cards();
		action("action.insertGrapher");
		List<PublishViewComponent> added = cards();
		added.removeAll(before);
		assertEquals(1, added.size());
		// A centred card has x = (sheet width - card width) / 2 with integer division; a 600-wide
		// sheet and a 400-wide card give x = 100.
		assertEquals((PublishViewPage.LETTER_WIDTH - added.get(0).getWidth()) / 2, added.get(0).getX());
	}

	/** The cards on all sheets. */
	private static List<PublishViewComponent> cards() throws Exception {
		// Unlike items(), this covers cards on every sheet, because a centred card may land on
		// another sheet.
		return onEdt(() -> {
			List<PublishViewComponent> found = new ArrayList<>();
			for (PublishViewPage page : wnd.getPublishViewPanel().getPagePanel().getReportPages()) {
				for (Component c : page.getDrawPanel().getLayeredPane().getComponents()) {
					if (c instanceof PublishViewComponent && ((PublishViewComponent) c).getCompToResize() instanceof NspireObject) {
						found.add((PublishViewComponent) c);
					}
				}
			}
			return found;
		});
	}

	/**
	 * Waits until some button is showing, then returns the showing link dialog from all open
	 * windows, or null if there is none.
	 */
	private static PublishViewLinkDialog linkDialog() throws Exception {
		waitFor(() -> find(JButton.class) != null);
		return onEdt(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof PublishViewLinkDialog && w.isShowing()) {
					return (PublishViewLinkDialog) w;
				}
			}
			return null;
		});
	}
}
