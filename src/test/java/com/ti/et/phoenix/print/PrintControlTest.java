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
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.StreamPrintServiceFactory;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.ti.et.nspirews.NspireApplication;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.StartedProgram;
import com.ti.et.phoenix.jni.ApplWrapper;
import com.ti.et.phoenix.utils.MessageUtils;

/**
 * File > Print: with no printer the program says so; with one, the print dialog lays the pages out on
 * sheets and "Save as PDF" writes one PDF page per sheet.
 */
class PrintControlTest {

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

	private static JDialog dialog(String name) {
		for (Window w : Window.getWindows()) {
			if (w instanceof JDialog && w.isShowing() && (named((Container) w, name) != null || name.equals(w.getName()))) {
				return (JDialog) w;
			}
		}
		return null;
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

		if (PrintServiceLookup.lookupPrintServices(null, null).length == 0) {
			SwingUtilities.invokeLater(print);
			waitFor(() -> StartedProgram.clickInDialog("OK"));
			assertNull(PrintControl.getINSTANCE());
			// a printer for the rest: the JDK's PostScript writer under a printer's guise
			PrintService ps = StreamPrintServiceFactory.lookupStreamPrintServiceFactories(
					DocFlavor.SERVICE_FORMATTED.PAGEABLE, "application/postscript")[0]
					.getPrintService(new ByteArrayOutputStream());
			assertTrue(PrintServiceLookup.registerService((PrintService) Proxy.newProxyInstance(
					getClass().getClassLoader(), new Class<?>[] { PrintService.class },
					(proxy, method, args) -> method.invoke(ps, args))));
		}

		SwingUtilities.invokeLater(print);
		waitFor(() -> onEdt(() -> dialog("printDialog") != null && !app.getMainFrame().isVisible()));
		PrintControl control = PrintControl.getINSTANCE();
		for (int perSheet : new int[] { 1, 2 }) {
			onEdt(() -> {
				((JComboBox<?>) named(dialog("printDialog"), "printDialogPagesPerSheet")).setSelectedItem(perSheet);
				return null;
			});
			assertEquals(4 - perSheet, (int) onEdt(control::getNumberOfPrintableSheets));
		}
		assertEquals(2, control.getPrintableSheets().get(0).getCards().size());

		File pdf = StartedProgram.home().resolve("sheets.pdf").toFile();
		SwingUtilities.invokeLater(() -> ((AbstractButton) named(dialog("printDialog"), "printDialogSaveAsPdf")).doClick());
		waitFor(() -> onEdt(() -> dialog("saveAsPdfChooser") != null));
		onEdt(() -> {
			JFileChooser chooser = (JFileChooser) named(dialog("saveAsPdfChooser"), "saveAsPdfChooser");
			chooser.setSelectedFile(new File(pdf.getParentFile(), "sheets"));
			chooser.approveSelection();
			return null;
		});
		waitFor(() -> onEdt(() -> PrintControl.getINSTANCE() == null && app.getMainFrame().isVisible()));
		String text = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
		assertTrue(text.startsWith("%PDF-"));
		assertTrue(text.trim().endsWith("%%EOF"));
		Matcher pages = Pattern.compile("/Type\\s*/Page[^s]").matcher(text);
		int n = 0;
		while (pages.find()) {
			n++;
		}
		assertEquals(2, n);
		assertFalse(onEdt(() -> dialog(errorTitle) != null));
	}
}
