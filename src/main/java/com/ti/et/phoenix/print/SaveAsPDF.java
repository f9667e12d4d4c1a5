/*
 * Turns each sheet of a print Book into one PDF page holding a picture of it. createPDF opens the
 * file and calls write. write emits the header, a catalog and a page tree, then for each sheet a
 * page object, a content stream, and a JPEG image made by render and toJpeg. Every object goes
 * through writeObject or writeStream, which record its byte offset. Every byte goes through
 * writeAscii or advances position, so the cross-reference table at the end can point at each
 * object. offsets and position are shared state, reset at the start of each write.
 */
package com.ti.et.phoenix.print;

import com.ti.et.phoenix.utils.MessageUtils;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;

/**
 * Writes the sheets of a print book into a PDF file: each sheet is drawn into an image, which
 * becomes one page of the file at the sheet's paper size.
 */
public class SaveAsPDF {

    private static final Logger LOGGER = Logger.getLogger(SaveAsPDF.class.getName());

    /** Resolution the sheets are drawn at */
    private static final int DPI = 150;

    private final File file;
    private final Book book;
    private final PrintAttribute printAttribute;
    private final boolean publishView;

    /** Byte offset of each object, by object number - 1 */
    private final List<Long> offsets = new ArrayList<Long>();
    /**
     * Count of bytes written so far; every write must add to it, or the recorded offsets and
     * startxref point at the wrong bytes.
     */
    private long position = 0;

    /**
     * @param file the PDF file to write
     * @param book the sheets and their page formats
     * @param printAttribute the print settings
     * @param publishView true for a publish view document
     */
    public SaveAsPDF(File file, Book book, PrintAttribute printAttribute, boolean publishView) {
        this.file = file;
        this.book = book;
        this.printAttribute = printAttribute;
        this.publishView = publishView;
    }

    /**
     * Writes the file; a failure is shown to the user.
     *
     * @return true when the file was written
     */
    public boolean createPDF() {
        // The try block closes the stream on success and failure alike; a failure is logged, shown
        // in a dialog with no parent window, and answered with false.
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
            write(out);
            LOGGER.log(Level.INFO, "Saved " + book.getNumberOfPages() + " sheet(s) "
                    + (publishView ? "of a publish view document " : "") + "as PDF: " + file.getAbsolutePath()
                    + (printAttribute.isPrintAll() ? " (whole page content)" : ""));
            return true;
        } catch (IOException | PrinterException e) {
            LOGGER.log(Level.SEVERE, "Cannot save as PDF: " + file, e);
            JOptionPane.showMessageDialog(null, MessageUtils.formatMessage("printDialog.error.saveAsPdf",
                    file.getAbsolutePath()), MessageUtils.lookupMessage("printDialog.error.title"),
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }

    /**
     * Objects must be written in number order 1, 2, 3 and so on, because offsets holds them by
     * list index and the xref table lists them in that order.
     */
    private void write(OutputStream out) throws IOException, PrinterException {
        // Reset so a second call on the same instance counts offsets from the start of the new
        // file.
        offsets.clear();
        position = 0;
        int pages = book.getNumberOfPages();
        writeAscii(out, "%PDF-1.4\n");
        out.write(new byte[] { '%', (byte) 0xE2, (byte) 0xE3, (byte) 0xCF, (byte) 0xD3, '\n' });
        // These six bytes bypass writeAscii, so position is advanced by hand.
        position += 6;

        // 1 catalog, 2 page tree, then three objects per page: page, content, image
        StringBuilder kids = new StringBuilder();
        // Page objects are 3, 6, 9 and so on; two sheets give Kids [3 0 R 6 0 R], which must match
        // pageObject below.
        for (int i = 0; i < pages; i++) {
            kids.append(3 + 3 * i).append(" 0 R ");
        }
        writeObject(out, 1, "<< /Type /Catalog /Pages 2 0 R >>");
        writeObject(out, 2, "<< /Type /Pages /Kids [" + kids.toString().trim() + "] /Count " + pages + " >>");

        for (int i = 0; i < pages; i++) {
            PageFormat format = book.getPageFormat(i);
            Printable printable = book.getPrintable(i);
            float width = (float) format.getWidth();
            float height = (float) format.getHeight();
            BufferedImage image = render(printable, format, i);
            byte[] jpeg = toJpeg(image);

            int pageObject = 3 + 3 * i;
            int contentObject = pageObject + 1;
            int imageObject = pageObject + 2;
            writeObject(out, pageObject, "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + number(width) + " "
                    + number(height) + "] /Resources << /XObject << /Sheet " + imageObject + " 0 R >> >> /Contents "
                    + contentObject + " 0 R >>");
            // The cm operator stretches the image, drawn in a unit square, over the whole page; a
            // Letter page gives 612.00 0 0 792.00 0 0 cm.
            byte[] content = ("q " + number(width) + " 0 0 " + number(height) + " 0 0 cm /Sheet Do Q\n")
                    .getBytes(StandardCharsets.US_ASCII);
            writeStream(out, contentObject, "<< /Length " + content.length + " >>", content);
            writeStream(out, imageObject, "<< /Type /XObject /Subtype /Image /Width " + image.getWidth() + " /Height "
                    + image.getHeight() + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /DCTDecode /Length "
                    + jpeg.length + " >>", jpeg);
        }

        // The offset of the xref keyword itself, which startxref must give.
        long xref = position;
        StringBuilder table = new StringBuilder();
        // The count includes the free object 0, so two sheets give 0 9: objects 1 to 8 plus object
        // 0; each entry is 20 bytes long.
        table.append("xref\n0 ").append(offsets.size() + 1).append("\n0000000000 65535 f \n");
        for (Long offset : offsets) {
            table.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        }
        table.append("trailer\n<< /Size ").append(offsets.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        writeAscii(out, table.toString());
    }

    /**
     * Draws a sheet into an image of its paper size.
     */
    private static BufferedImage render(Printable printable, PageFormat format, int index) throws PrinterException {
        // At 150 DPI a point becomes 150/72 pixels, so a 612 x 792 Letter sheet gives a 1275 x
        // 1650 image.
        double scale = DPI / 72.0;
        int w = (int) Math.ceil(format.getWidth() * scale);
        int h = (int) Math.ceil(format.getHeight() * scale);
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        // White fill first, since a new TYPE_INT_RGB image starts black and the sheet may leave
        // areas undrawn.
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, w, h);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        // Scaling after the fill lets the Printable draw in points; the clip is in points too,
        // rounded up.
        g.scale(scale, scale);
        g.setClip(0, 0, (int) Math.ceil(format.getWidth()), (int) Math.ceil(format.getHeight()));
        printable.print(g, format, index);
        g.dispose();
        return image;
    }

    private static byte[] toJpeg(BufferedImage image) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // ImageIO.write returns false when no writer handles the format; that becomes an
        // IOException so createPDF reports it.
        if (!ImageIO.write(image, "jpg", bytes)) {
            throw new IOException("No JPEG writer");
        }
        return bytes.toByteArray();
    }

    /**
     * The offset is taken before the object header, as the xref table needs.
     */
    private void writeObject(OutputStream out, int number, String dictionary) throws IOException {
        offsets.add(position);
        writeAscii(out, number + " 0 obj\n" + dictionary + "\nendobj\n");
    }

    /**
     * The Length in dictionary must equal data.length; position counts the raw bytes so later
     * offsets stay right.
     */
    private void writeStream(OutputStream out, int number, String dictionary, byte[] data) throws IOException {
        offsets.add(position);
        writeAscii(out, number + " 0 obj\n" + dictionary + "\nstream\n");
        out.write(data);
        position += data.length;
        writeAscii(out, "\nendstream\nendobj\n");
    }

    private void writeAscii(OutputStream out, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.US_ASCII);
        out.write(bytes);
        position += bytes.length;
    }

    private static String number(float value) {
        // Locale.ROOT keeps a dot as decimal separator whatever the default locale; 612 gives
        // 612.00.
        return String.format(Locale.ROOT, "%.2f", value);
    }
}
