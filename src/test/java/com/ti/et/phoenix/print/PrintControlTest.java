/*
 * Drives File > Print in the started program. If no printer is installed, it expects a message
 * dialog and no PrintControl instance, then registers a PostScript stream service as a printer.
 * The first test builds three pages, checks the sheet count at one and two pages per sheet, and
 * saves a PDF whose page objects it counts. The second builds a publish view with a black image on
 * its second sheet, prints only the current page to PDF and checks the embedded JPEG is dark.
 * Dialog parts are found by component name, and Print and Save as PDF run through invokeLater so
 * the test thread can answer them.
 */
package com.ti.et.phoenix.print;

import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static com.ti.et.phoenix.app.StartedProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.StreamPrintServiceFactory;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.ti.et.nspirews.NspireApplication;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.StartedProgram;
import com.ti.et.phoenix.jni.ApplWrapper;
import com.ti.et.phoenix.publisher.PublishViewSession;
import com.ti.et.phoenix.publisher.view.DrawPanel;
import com.ti.et.phoenix.publisher.view.PagePanel;
import com.ti.et.phoenix.publisher.view.PublishViewImage;
import com.ti.et.phoenix.utils.MessageUtils;

/**
 * File > Print: with no printer the program says so; with one, the print dialog lays the pages out on
 * sheets and "Save as PDF" writes one PDF page per sheet.
 */
class PrintControlTest {

	/**
	 * Depth-first search by component name, each child checked before its subtree; null if none.
	 */
	private static Component named(Container c, String name) {
		for (Component child : c.getComponents()) {
			Component found = name.equals(child.getName()) ? child
					: child instanceof Container ? named((Container) child, name) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * A showing dialog matches when it holds a component with the name or carries the name itself,
	 * since named looks only below the window.
	 */
	private static JDialog dialog(String name) {
		for (Window w : Window.getWindows()) {
			if (w instanceof JDialog && w.isShowing() && (named((Container) w, name) != null || name.equals(w.getName()))) {
				return (JDialog) w;
			}
		}
		return null;
	}

	/** A printer: the JDK's PostScript writer under a printer's guise. */
	private static void addPrinter() {
		// The first factory that turns pageable data into PostScript, writing into a discarded
		// byte stream.
		PrintService ps = StreamPrintServiceFactory.lookupStreamPrintServiceFactories(
				DocFlavor.SERVICE_FORMATTED.PAGEABLE, "application/postscript")[0]
				.getPrintService(new ByteArrayOutputStream());
		// The proxy exposes only the PrintService interface, so the registered object is not a
		// StreamPrintService, and it forwards every call to ps; registerService returns false when
		// it refuses, which fails the test here.
		assertTrue(PrintServiceLookup.registerService((PrintService) Proxy.newProxyInstance(
				PrintControlTest.class.getClassLoader(), new Class<?>[] { PrintService.class },
				(proxy, method, args) -> method.invoke(ps, args))));
	}

	/** Save as PDF from the open print dialog, under the given name; waits until the dialog has closed. */
	private static File saveAsPdf(Application app, String name) throws Exception {
		// The chooser is given the name without extension and the file expected is name.pdf.
		File pdf = StartedProgram.home().resolve(name + ".pdf").toFile();
		// invokeLater because the click opens a chooser that this thread answers next.
		SwingUtilities.invokeLater(() -> ((AbstractButton) named(dialog("printDialog"), "printDialogSaveAsPdf")).doClick());
		waitFor(() -> onEdt(() -> dialog("saveAsPdfChooser") != null));
		onEdt(() -> {
			JFileChooser chooser = (JFileChooser) named(dialog("saveAsPdfChooser"), "saveAsPdfChooser");
			// approveSelection accepts the file as the chooser's approve button would.
			chooser.setSelectedFile(new File(pdf.getParentFile(), name));
			chooser.approveSelection();
			return null;
		});
		// The dialog is done when the PrintControl singleton is cleared and the main frame, hidden
		// while printing, is visible again.
		waitFor(() -> onEdt(() -> PrintControl.getINSTANCE() == null && app.getMainFrame().isVisible()));
		return pdf;
	}

	@Test
	void pagesAreLaidOutOnSheetsAndSavedAsPdf() throws Exception {
		Application app = StartedProgram.startPastWelcome("teacher", true);
		NspireApplication docs = (NspireApplication) app.getDocumentApp();
		onEdt(() -> {
			long ctx = docs.focusManager().getCurrentDocController().getExecContext().getId();
			// three pages: Calculator, Graphs, Notes
			ApplWrapper.DoCommand(ctx, 2200, 2200);
			ApplWrapper.DoCommand(ctx, 2000, 0);
			ApplWrapper.DoCommand(ctx, 2200, 2201);
			ApplWrapper.DoCommand(ctx, 2000, 0);
			ApplWrapper.DoCommand(ctx, 2200, 2203);
			return null;
		});
		Runnable print = () -> docs.getActionManager().getAction("action.print")
				.actionPerformed(new ActionEvent(app.getMainFrame(), ActionEvent.ACTION_PERFORMED, "print"));
		String errorTitle = MessageUtils.lookupMessage("printDialog.error.title");

		// Only on a machine with no printer: the first print shows an error the test dismisses
		// with OK and leaves no PrintControl, and then the substitute printer is added so the rest
		// runs the same everywhere.
		if (PrintServiceLookup.lookupPrintServices(null, null).length == 0) {
			SwingUtilities.invokeLater(print);
			waitFor(() -> StartedProgram.clickInDialog("OK"));
			assertNull(PrintControl.getINSTANCE());
			addPrinter();
		}

		SwingUtilities.invokeLater(print);
		// While the print dialog is up, the main frame is hidden.
		waitFor(() -> onEdt(() -> dialog("printDialog") != null && !app.getMainFrame().isVisible()));
		PrintControl control = PrintControl.getINSTANCE();
		// perSheet is autoboxed to an Integer for setSelectedItem, so it matches the combo items
		// only if they are Integers.
		for (int perSheet : new int[] { 1, 2 }) {
			onEdt(() -> {
				((JComboBox<?>) named(dialog("printDialog"), "printDialogPagesPerSheet")).setSelectedItem(perSheet);
				return null;
			});
			// Three pages give 3 sheets at one per sheet and 2 at two per sheet, which is 4 -
			// perSheet.
			assertEquals(4 - perSheet, (int) onEdt(control::getNumberOfPrintableSheets));
		}
		// Two per sheet stays selected, so the first sheet holds the first two pages.
		assertEquals(2, control.getPrintableSheets().get(0).getCards().size());

		File pdf = saveAsPdf(app, "sheets");
		// ISO-8859-1 maps each byte to one char, so binary streams survive and text offsets equal
		// byte offsets.
		String text = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
		assertTrue(text.startsWith("%PDF-"));
		assertTrue(text.trim().endsWith("%%EOF"));
		// "/Type /Page" followed by anything but "s" counts the page objects and skips the "/Type
		// /Pages" tree node; two sheets give two matches.
		Matcher pages = Pattern.compile("/Type\\s*/Page[^s]").matcher(text);
		int n = 0;
		while (pages.find()) {
			n++;
		}
		assertEquals(2, n);
		assertFalse(onEdt(() -> dialog(errorTitle) != null));
	}

	@Test
	void currentPageOfAPublishViewIsTheShownSheet() throws Exception {
		// newPublishView starts the program itself.
		PagePanel pages = PublishViewSession.newPublishView().getPublishViewPanel().getPagePanel();
		if (PrintServiceLookup.lookupPrintServices(null, null).length == 0) {
			addPrinter();
		}
		// a second sheet from the first's menu; a black image put on it from its own menu, which shows it
		File png = StartedProgram.home().resolve("black.png").toFile();
		// A new TYPE_INT_RGB image is all zeros, which is black.
		ImageIO.write(new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB), "png", png);
		DrawPanel second = onEdt(() -> {
			DrawPanel first = pages.getPage(1).getDrawPanel();
			// A right-button press at (5,5) with the popup-trigger flag set opens the first
			// sheet's menu, whose add-sheet item creates page 2.
			first.dispatchEvent(new MouseEvent(first, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, true, MouseEvent.BUTTON3));
			StartedProgram.find(first.getDrawPanelPopUpMenu(), MessageUtils.lookupMessage("publishView.drawPanelPopup.addSheet")).doClick();
			DrawPanel two = pages.getPage(2).getDrawPanel();
			// The press at (100,200) opens the second sheet's popup menu at that point.
			two.dispatchEvent(new MouseEvent(two, MouseEvent.MOUSE_PRESSED, 0, 0, 100, 200, 1, true, MouseEvent.BUTTON3));
			return two;
		});
		// The Insert Image menu item is found by the action's display name.
		String insertImage = (String) PublishViewSession.docs.getActionManager().getAction("action.insertImage").getValue(Action.NAME);
		// The item is looked for in the first JMenu of the popup; invokeLater because the click
		// opens a chooser answered on the test thread.
		SwingUtilities.invokeLater(() -> StartedProgram.find(StartedProgram.find(second.getDrawPanelPopUpMenu(), JMenu.class)
				.getPopupMenu(), insertImage).doClick());
		StartedProgram.answerChooser(png);
		// Done once a PublishViewImage is a component of the second sheet.
		waitFor(() -> onEdt(() -> StartedProgram.find(second, PublishViewImage.class) != null));

		// File > Print, range "current page", Save as PDF
		Application app = Application.getINSTANCE();
		SwingUtilities.invokeLater(() -> PublishViewSession.docs.getActionManager().getAction("action.print")
				.actionPerformed(new ActionEvent(app.getMainFrame(), ActionEvent.ACTION_PERFORMED, "print")));
		waitFor(() -> onEdt(() -> dialog("printDialog") != null && !app.getMainFrame().isVisible()));
		onEdt(() -> {
			((AbstractButton) named(dialog("printDialog"), "printDialogRangeCurrent")).doClick();
			return null;
		});
		File pdf = saveAsPdf(app, "current");

		// one page, and it is the second sheet: the image drawn on it is there
		byte[] bytes = Files.readAllBytes(pdf.toPath());
		String text = new String(bytes, StandardCharsets.ISO_8859_1);
		// "/Count 1 " in the page tree means the PDF has exactly one page.
		assertTrue(text.contains("/Count 1 "));
		// Finds the first stream after "/DCTDecode", a JPEG; adding 7 skips the seven characters
		// of "stream\n" to the first image byte, and the length runs up to "\nendstream".
		int from = text.indexOf("stream\n", text.indexOf("/DCTDecode")) + 7;
		BufferedImage sheet = ImageIO.read(new ByteArrayInputStream(bytes, from, text.indexOf("\nendstream", from) - from));
		// Counts pixels whose lowest byte, the blue channel, is below 40 of 255.
		long dark = Arrays.stream(sheet.getRGB(0, 0, sheet.getWidth(), sheet.getHeight(), null, 0, sheet.getWidth()))
				.filter(rgb -> (rgb & 0xff) < 40).count();
		// More than one fiftieth of the pixels must be dark: for a 1000x1000 render that is over
		// 20000 pixels.
		assertTrue(dark > sheet.getWidth() * sheet.getHeight() / 50, "dark pixels: " + dark);
	}
}
