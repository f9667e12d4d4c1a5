/*
 * Prints the document that has focus, builds its print preview and saves it as PDF.
 * initPrintProcess must run first: it looks up printers and creates the PrintAttribute, and when a
 * dialog is wanted it loads problems and cards, builds sheets and opens the PrintDialog. Dialog
 * actions then arrive through fireChangeEvent. Preview events either update publish view pages or
 * rebuild sheets through a PrintParametersBuilder. Print and save-as-PDF events first build a
 * request attribute set, which makePrintBook uses to add one PreviewSheet per page. The last
 * constructed instance is held in a static field guarded by LOCK until shutdownPrint clears it and
 * restores the publish view's display flags.
 */
package com.ti.et.phoenix.print;

import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.IDocumentApplication;
import com.ti.et.phoenix.app.ProductConfig;
import com.ti.et.phoenix.document.model.Document;
import com.ti.et.phoenix.jni.DocProperty;
import com.ti.et.phoenix.jni.PrintWrapper;
import com.ti.et.phoenix.print.controller.PrintDialogListenerIterator;
import com.ti.et.phoenix.print.controller.PrintParametersBuilder;
import com.ti.et.phoenix.print.model.LayoutSettings;
import com.ti.et.phoenix.print.model.MetricAmount;
import com.ti.et.phoenix.print.model.PublishViewPrintItem;
import com.ti.et.phoenix.print.model.RangeSettings;
import com.ti.et.phoenix.print.model.Sheet;
import com.ti.et.phoenix.print.model.SheetSizeSettings;
import com.ti.et.phoenix.print.model.TICard;
import com.ti.et.phoenix.print.view.Body;
import com.ti.et.phoenix.print.view.PreviewSheet;
import com.ti.et.phoenix.print.view.PrintDialog;
import com.ti.et.phoenix.print.view.SaveAsPDFDialog;
import com.ti.et.phoenix.publisher.video.AbstractPublishViewVideoPanel;
import com.ti.et.phoenix.publisher.view.PagePanel;
import com.ti.et.phoenix.publisher.view.PublishViewPage;
import com.ti.et.phoenix.publisher.view.PublishViewPanel;
import com.ti.et.phoenix.utils.MessageUtils;
import com.ti.et.phoenix.utils.PlatformManagement;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import sun.awt.AppContext;

public class PrintControl {

    /**
     * Holds the most recently constructed controller; the constructor sets it, and shutdownPrint
     * clears it, as does initPrintProcess when no printer is found. getINSTANCE returns null
     * outside that span.
     */
    private static PrintControl INSTANCE = null;
    private static final Logger  LOG = Logger.getLogger(PrintControl.class.getName());
    /**
     * Monitor used when INSTANCE is written in the constructor, in shutdownPrint and in
     * initPrintProcess, so a new controller and a shutdown do not interleave their writes.
     */
    private static final Object  LOCK = new Object();
    
    /**
     * Built fresh by preparePrintAttributes. makePrintBook reads it for every page format and
     * print() passes it to the job, so it must be prepared before either runs.
     */
    private PrintRequestAttributeSet mRequestAttrSet;

    /**
     * Event codes passed to fireChangeEvent; in publish view only the preview codes reach
     * updatePreviewForPublishView, while print and PDF always use the main switch.
     */
    public static final int EVENT_UPDATE_CURRENT = 0;
    public static final int EVENT_PRINT_MODE = 1;
    public static final int EVENT_UPDATE_ALL = 2;
    public static final int EVENT_PRINT_DOCUMENT = 3;
    public static final int EVENT_CHANGE_PAGE = 4;
    public static final int EVENT_TEST_PRINT_ALL_MODE = 5;
    public static final int EVENT_SAVE_AS_PDF_DOCUMENT = 6;

    /**
     * Created in initPrintProcess and null until then.
     */
    private PrintDialogListenerIterator listenerIterator;
    /**
     * One-based position shown in the preview toolbar. In publish view the real page number is
     * mCurrentPage + mMinRangeValue - 1.
     */
    private int mCurrentPage;
    /**
     * In publish view, the page count shown in the toolbar for the selected range, e.g. 5 for
     * pages 3 to 7.
     */
    private int mCurrentDifference;
    private Document mDocument;
    /**
     * One inner vector of cards per problem, in problem order; loadProblemsAndCards appends to it
     * without clearing, so each call adds another full set.
     */
    private final Vector<Vector<TICard>> mDocumentProblems = new Vector<Vector<TICard>>();
    private boolean mIsPreview;
    private MetricAmount mMetricAmount;
    /**
     * Number of pages the preview can step through. In publish view it can hold the last page
     * number of a range rather than a count.
     */
    private int mNumberOfPrintableSheets = 0;
    /**
     * Sheet count returned by the native print-all calculation; it is only updated in print-all
     * mode or the test event.
     */
    private int mNumberOfSheets = 0;
    protected PrintDialog mPrintDialog;
    private Vector<Sheet> mPrintableSheets;
    private PrintAttribute mPrintAttribute;
    private PrintParametersBuilder mPrintParametersBuilder;
    /**
     * Result of the last lookUpPrintServices call; the getter hands out a copy of the array.
     */
    private PrintService[] mPrintServices;
    private final Vector<Sheet> mSheets = new Vector<Sheet>();
    private boolean printServiceError;
    private boolean mPrintValidationError = false;

    //stores the status of Headers, Footers, Problem Breaks and Borders in application
    private boolean publisherPrintHeaders;
    private boolean publisherPrintFooters;
    private boolean publisherPrintProblemBreaks;
    private boolean publisherPrintBorders;

    /**
     * Offset of the first publish view page being previewed or printed: 1 for all pages, the range
     * start for a range, the shown page for current.
     */
    private int mMinRangeValue;
    private boolean saveSettings = false;

    /**
     * Starts in preview mode on page 1, registers itself as INSTANCE and takes its document from
     * the current document controller, all inside LOCK.
     */
    public PrintControl() {
        this.mIsPreview = true;
        this.mCurrentPage = 1;
        this.mCurrentDifference = 0;
        
        synchronized (LOCK) {
            INSTANCE = this;
            this.mDocument = Application.getINSTANCE().getDocumentApp().focusManager()
                    .getCurrentDocController().getDocument();
        }
    }

    /**
     * @return vector of TICard objects
     */
    public Vector<TICard> getCards() {
        // Flattens the per-problem vectors into one list, keeping problem order and then card
        // order within each problem.
        Vector<TICard> vector = new Vector<TICard>();
        Iterator<Vector<TICard>> iterator = this.mDocumentProblems.iterator();
        while (iterator.hasNext()) {
            for (TICard ticard : iterator.next()) {
                vector.add(ticard);
            }
        }
        return vector;
    }

    /**
     * Return current page
     * @return an int
     */
    public int getCurrentPage() {
        return this.mCurrentPage;
    }

    /**
     * @return the result of lookupDefaultPrintService()
     */
    public PrintService getDefaultPrintService() {
        // Asks javax.print each time, so the result follows the system default and is not cached
        // here.
        return PrintServiceLookup.lookupDefaultPrintService();
    }

    /**
     * Return document
     * 
     * @return a Document
     */
    public Document getDocument() {
        return this.mDocument;
    }

    /**
     * @return INSTANCE
     */
    public static PrintControl getINSTANCE() {
        return INSTANCE;
    }

    /**
     * @return the card order of the last card of the last problem
     */
    public int getLastCard() {
        // Requires at least one problem and a non-empty last problem, since Vector.get on an empty
        // vector throws.
        Vector<TICard> vector = this.mDocumentProblems.get(this.mDocumentProblems.size() - 1);
        return vector.get(vector.size() - 1).getCardOrder();
    }

    public PrintDialogListenerIterator getListenerIterator() {
        return listenerIterator;
    }

    /**
     * @return metric
     */
    public MetricAmount getMetric() {
        return this.mMetricAmount;
    }

    /**
     * @return number of cards
     */
    public int getNumberOfCards() {
        // Sums the sizes of the per-problem vectors; 3 and 2 cards give 5, and no problems give 0.
        int i = 0;
        Iterator<Vector<TICard>> iterator = this.mDocumentProblems.iterator();
        while (iterator.hasNext()) {
            Vector<TICard> vector = iterator.next();
            i += vector.size();
        }
        return i;
    }

    /**
     * @return number of printable sheets
     */
    public int getNumberOfPrintableSheets() {
        return this.mNumberOfPrintableSheets;
    }

    /**
     * @return the number of problems contained into mDocumentProblems
     */
    public int getNumberOfProblems() {
        return this.mDocumentProblems.size();
    }

    /**
     * @return number of sheets
     */
    public int getNumberOfSheets() {
        return this.mNumberOfSheets;
    }

    /**
     * @return list of printable sheets
     */
    public Vector<Sheet> getPrintableSheets() {
        return this.mPrintableSheets;
    }

    /**
     * @return the PrintAttribute instance
     */
    public PrintAttribute getPrintAttribute() {
        return this.mPrintAttribute;
    }

    /**
     * @return the PrintDialog instance
     */
    public PrintDialog getPrintDialog() {
        return this.mPrintDialog;
    }

    /**
     * @return the array of PrintService instances
     */
    public PrintService[] getPrintServices() {
        // Returns null until a lookup has run, otherwise a copy so callers cannot replace entries
        // in the cached array.
        PrintService[] objs = null;
        if (this.mPrintServices != null) {
            objs = this.mPrintServices.clone();
        }
        return objs;
    }

    /**
     * 
     * @return mDocumentProblems
     */
    public Vector<Vector<TICard>> getProblems() {
        // Returns the live vector, so callers' changes alter the problems this controller counts.
        return mDocumentProblems;
    }

    /**
     * @return the mSheets
     */
    public Vector<Sheet> getSheets() {
        return mSheets;
    }

    /**
     * Check if it is preview
     * 
     * @return a boolean value
     */
    public boolean isPreview() {
        return this.mIsPreview;
    }

    /**
     * Load problems and create cards then add to document problems
     */
    public void loadProblemsAndCards() {
        // Card numbers run on across problems while card order restarts at 1 in each. For 2
        // problems with 3 and 2 cards, cards get numbers 1..5 and orders 1,2,3 and 1,2.
        int n = 1;
        // The value read here for the document's exec context is used as the problem count; the
        // inner read below is used as the card count of problem i.
        int pcount = DocProperty.getProperty(mDocument.getWnd().getExecContext().getId(), 5);
        for (int i = 1; pcount >= i; i++) {
            Vector<TICard> cardVector = new Vector<TICard>();
            int ccount = DocProperty.getProperty(mDocument.getWnd().getExecContext().getId(), i,
                    6);
            for (int j = 1; ccount >= j; j++) {
                TICard ticard = new TICard(n++, i);
                ticard.setCardOrder(j);
                cardVector.add(ticard);
            }

            this.mDocumentProblems.add(cardVector);
        }
    }

    /**
     * Look up for printer services
     * 
     * @return array of printer services
     */
    public PrintService[] lookUpPrintServices() {
        PrintService[] objs = null;
        // On macOS the cached service list is dropped first so printers added or removed since the
        // last lookup are seen.
        if (PlatformManagement.isMac()) {
            refreshSystemPrinterList();
        }
        // Null flavor and attributes ask for every installed service; the result also replaces the
        // mPrintServices cache.
        this.mPrintServices = PrintServiceLookup.lookupPrintServices(null, null);
        if (this.mPrintServices != null) {
            objs = this.mPrintServices.clone();
            LOG.log(Level.FINE, (new StringBuilder()).append("Printers found: ").append(objs.length).toString());
        }
        return objs;
    }

    /**
     * Make a print book
     * 
     * @return the paper list
     */
    private Book makePrintBook() {
        // Returns the book built so far even when an exception is logged below, so callers may get
        // fewer pages than requested.
        Book book = new Book();
        try {
            PageFormat pageFormat = null;
            if (isPublishView()) {
                int startPage,
                        endPage;
                // Publish view page numbers come from the range mode: all pages gives
                // 1..mNumberOfPrintableSheets, current gives the one shown page, and range uses
                // the first and last print items.
                if (this.mPrintAttribute.getRangeSettings().getMode() == RangeSettings.MODE.ALL_PAGES) {
                    startPage = 1;
                    endPage = mNumberOfPrintableSheets;
                } else if (this.mPrintAttribute.getRangeSettings().getMode() == RangeSettings.MODE.CURRENT) {
                    // After a current-mode update mCurrentPage is 1 and mMinRangeValue is the
                    // shown page, so for page 4 this gives 1 + 4 - 1 = 4.
                    startPage = mCurrentPage + mMinRangeValue - 1;
                    endPage = mCurrentPage + mMinRangeValue - 1;
                } else {
                    // In range mode the first and last range items are cast to
                    // PublishViewPrintItem; both bounds are inclusive in the loop below.
                    startPage = ((PublishViewPrintItem) this.mPrintAttribute.getRangeSettings()
                            .getFirst()).getPageNumber();
                    endPage = ((PublishViewPrintItem) this.mPrintAttribute.getRangeSettings()
                            .getLast()).getPageNumber();
                }

                for (int i = startPage; i <= endPage; i++) {
                    PreviewSheet previewSheet = new PreviewSheet();
                    previewSheet.setPublishViewPageNumber(i);
                    // The format is rebuilt from mRequestAttrSet for each page, so
                    // preparePrintAttributes must already have run.
                    pageFormat = this.mPrintAttribute.getPageMediaSettings().getPageFormat(
                            mRequestAttrSet);
                    book.append(previewSheet, pageFormat);
                }
            } else {
                pageFormat = this.mPrintAttribute.getPageMediaSettings().getPageFormat(
                        mRequestAttrSet);

                // print() assigns printerJob before building the book, so printed pages are
                // validated against that job; when no job exists yet the format is used unchanged.
                PrinterJob printJob = this.printerJob;
                if (printJob != null) {
                    pageFormat = printJob.validatePage(pageFormat);
                }

                // Each printable sheet becomes one page whose printable list is produced by the
                // builder from the sheet id, all sharing one page format.
                for (Sheet sheet : this.mPrintableSheets) {
                    PreviewSheet previewSheet = new PreviewSheet();
                    previewSheet.setPrintableList(this.mPrintParametersBuilder.updateSheet(sheet
                            .getId()));
                    book.append(previewSheet, pageFormat);
                }
            }

        } catch (Exception e) {
            LOG.log(Level.SEVERE, "cannot print: " + e);
            LOG.log(Level.SEVERE, e.getMessage(), e);
        }

        return book;
    }

    private PrinterJob printerJob = null;

    /**
     * Start printing
     * 
     * @return true if printed successfully otherwise false
     */
    private boolean print() {
        // Returns false when no service matches the chosen name or the job throws
        // PrinterException; errors thrown while building the book are only logged by
        // makePrintBook.
        boolean success = true;
        // Must come first: it builds mRequestAttrSet, which makePrintBook and printerJob.print
        // both read, and it switches mIsPreview off.
        preparePrintAttributes();

        // Printing the document
        ProductConfig config = new ProductConfig();
        // The service is found by the name stored in the service settings, which also refreshes
        // the printer cache.
        PrintService printService = getPrintServiceByName(this.mPrintAttribute.getServiceSettings()
                .getValue());
        if (printService == null)
            return false;
        printerJob = PrinterJob.getPrinterJob();
        printerJob.setPageable(makePrintBook());
        // The job name comes from the product configuration's feature name.
        printerJob.setJobName(config.getFeatureName());

        try {
            if (null != printService) {
                printerJob.setPrintService(printService);
            }
            LOG.log(Level.FINE, "Printing the document...");
            // The wait cursor and preview flag are reset only after print returns normally.
            mPrintDialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            printerJob.print(mRequestAttrSet);
            mIsPreview = true;
            mPrintDialog.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        } catch (PrinterException printerexception) {
            LOG.log(Level.SEVERE, printerexception.getMessage(), printerexception);
            success = false;
        }
        return success;
    }

    /**
     * Show print dialog
     * 
     * @return true if showing print dialog otherwise false
     */
    protected boolean showPrintDialog() {
        boolean success = false;
        // The dialog opens only when a viewer tab is active; otherwise nothing is shown and false
        // is returned.
        IDocumentApplication documentApp = Application.getINSTANCE().getDocumentApp();
        if (documentApp.getDocViewerManager().isActiveViewerTab()) {
            JFrame frame = documentApp.getMainFrame();
            this.mPrintDialog = new PrintDialog(frame);
            this.mPrintDialog.setVisible(true);
            success = true;
            // Once the dialog is shown, all publish view video players are paused and the main
            // frame is hidden.
            AbstractPublishViewVideoPanel.pauseAllPlayers();
            frame.setVisible(false);
        } else {
            success = false;
        }
        return success;
    }

    /**
     * Shut down the print process and restore the publish view display settings
     */
    public void shutdownPrint() {
        // Only restores state in publish view. Problem breaks and borders return to the values
        // saved by initPrintProcess, while headers and footers are switched on without reading the
        // saved flags.
        synchronized (LOCK) {
            INSTANCE = null;
            if (isPublishView()) {
                PublishViewPanel publishView = (PublishViewPanel) mDocument.getCardViewer();
                publishView.getPagePanel().showHideProblemBreak(publisherPrintProblemBreaks);
                publishView.getPagePanel().setShowHeaders(true);
                publishView.getPagePanel().setShowFooters(true);
                publishView.getPagePanel().showHideBorders(publisherPrintBorders);
            }
        }
    }

    /**
     * Process call event to occur action
     * {@link PrintControl#EVENT_UPDATE_CURRENT},
     * {@link PrintControl#EVENT_PRINT_MODE},
     * {@link PrintControl#EVENT_UPDATE_ALL},
     * {@link PrintControl#EVENT_PRINT_DOCUMENT},
     * {@link PrintControl#EVENT_CHANGE_PAGE},
     * {@link PrintControl#EVENT_TEST_PRINT_ALL_MODE},
     * {@link PrintControl#EVENT_SAVE_AS_PDF_DOCUMENT} with corresponding event
     * type
     * 
     * @param event
     *            : event type
     */
    public void fireChangeEvent(int event) {
        // Read once up front in points; it is used to size the preview sheet in the preview
        // branches below.
        Dimension mediaSize = this.mPrintAttribute.getSheetSizeSettings().getMediaSize(SheetSizeSettings.POINTS);

        // Publish view preview events are handled entirely by updatePreviewForPublishView;
        // printing and PDF saving fall through to the shared switch.
        if (isPublishView() && event != PrintControl.EVENT_PRINT_DOCUMENT
                && event != PrintControl.EVENT_SAVE_AS_PDF_DOCUMENT) {
            updatePreviewForPublishView(event, mediaSize);
            return;
        }

        boolean printAll = this.mPrintAttribute.isPrintAll();
        // The native sheet calls use the exec context id of the focused document controller, not
        // of mDocument.
        long oid = Application.getINSTANCE().getDocumentApp().focusManager()
                .getCurrentDocController().getExecContext().getId();
        switch (event) {
            case EVENT_UPDATE_CURRENT:
                // currentPanel page will be changed
                if (printAll) {
                    // In print-all mode the native side recomputes the sheet count for the
                    // builder's body size and the sheets are rebuilt. In visible mode the
                    // previously built sheets are reused.
                    Body body = mPrintParametersBuilder.getBody();
                    long timeStart = Calendar.getInstance().getTimeInMillis();
                    LOG.log(Level.INFO, "Calling print-all, Size of the document body: W="
                                    + body.getWidth() + ", H=" + body.getHeight());
                    mNumberOfSheets = PrintWrapper.getNumberOfSheets(oid, body.getWidth(),
                            body.getHeight());
                    long timeEnd = Calendar.getInstance().getTimeInMillis();
                    LOG.log(Level.INFO, mNumberOfSheets
                                    + " sheet(s) calculated in: " + (timeEnd - timeStart)
                                    + " milliseconds");
                    mPrintableSheets = mPrintParametersBuilder.buildSheets();
                }

                mNumberOfPrintableSheets = mPrintableSheets.size();
                // Keeps the current page within the sheet count; with no sheets it becomes 0.
                if (mCurrentPage > mNumberOfPrintableSheets) {
                    mCurrentPage = mNumberOfPrintableSheets;
                }

                Vector vector = mPrintParametersBuilder.updateSheet(mCurrentPage);
                this.mPrintDialog.getPreviewArea().getPreviewToolBar()
                        .setSheetNumbers(mCurrentPage, mNumberOfPrintableSheets);

                this.mPrintDialog.getPreviewArea().getPreviewSheetArea().getPreviewSheet()
                        .setPrintableList(vector);
                getPrintDialog().getPreviewArea().getPreviewSheetArea().getPreviewSheet()
                        .setDimension(mediaSize.width, mediaSize.height);

                this.mPrintDialog.getPreviewArea().getPreviewSheetArea().repaint();

                break;

            case PrintControl.EVENT_PRINT_MODE:
                // Entering the dialog always restarts at the first sheet before the sheets are
                // rebuilt.
                mCurrentPage = 1; // first entrance to the print dialog

                if (printAll) {
                    Body body = mPrintParametersBuilder.getBody();
                    long timeStart = Calendar.getInstance().getTimeInMillis();
                    LOG.log(Level.INFO, "Entering Print-All mode...");
                    LOG.log(Level.INFO, "Calling print-all, Size of the document body: W="
                                    + body.getWidth() + ", H=" + body.getHeight());
                    mNumberOfSheets = PrintWrapper.getNumberOfSheets(oid, body.getWidth(),
                            body.getHeight());

                    long timeEnd = Calendar.getInstance().getTimeInMillis();
                    LOG.log(Level.INFO, mNumberOfSheets
                                    + " sheet(s) calculated in: " + (timeEnd - timeStart)
                                    + " milliseconds");
                } else {
                    LOG.log(Level.INFO, "Entering Print-Visible mode");
                    // In print-visible mode no sheet count is computed; the native side is told
                    // via printAllDone for this document instead.
                    PrintWrapper.printAllDone(oid);
                }

                // Both modes rebuild the sheet list here, so the printable count always matches
                // the builder's current output.
                mPrintableSheets = mPrintParametersBuilder.buildSheets();
                mNumberOfPrintableSheets = mPrintableSheets.size();
                vector = mPrintParametersBuilder.updateSheet(mCurrentPage); // return
                                                                                  // the
                                                                                  // corresponding
                                                                                  // printableList
                                                                                  // to
                                                                                  // currentPage
                                                                                  // number

                mPrintDialog.getPreviewArea().getPreviewToolBar()
                        .setSheetNumbers(mCurrentPage, mNumberOfPrintableSheets);

                this.mPrintDialog.getPreviewArea().getPreviewSheetArea().getPreviewSheet()
                        .setPrintableList(vector);
                getPrintDialog().getPreviewArea().getPreviewSheetArea().getPreviewSheet()
                        .setDimension(mediaSize.width, mediaSize.height);

                this.mPrintDialog.getPreviewArea().getPreviewSheetArea().repaint();

                break;

            case PrintControl.EVENT_UPDATE_ALL:
                // user clics update button
                if (printAll) {
                    // Unlike the mode-entry case, no timing is logged for the native recount here.
                    Body body = mPrintParametersBuilder.getBody();
                    LOG.log(Level.INFO, "Calling print-all, Size of the document body: W="
                                    + body.getWidth() + ", H=" + body.getHeight());
                    mNumberOfSheets = PrintWrapper.getNumberOfSheets(oid, body.getWidth(),
                            body.getHeight());
                }

                mPrintableSheets = mPrintParametersBuilder.buildSheets();
                mNumberOfPrintableSheets = mPrintableSheets.size();
                // Clamped after the rebuild so a shrinking layout, e.g. 5 sheets down to 3 while
                // on sheet 5, moves the view to sheet 3.
                if (mCurrentPage > mNumberOfPrintableSheets) {
                    mCurrentPage = mNumberOfPrintableSheets;
                }
                vector = mPrintParametersBuilder.updateSheet(mCurrentPage);

                this.mPrintDialog.getPreviewArea().getPreviewSheetArea().getPreviewSheet()
                        .setPrintableList(vector);

                mPrintDialog.getPreviewArea().getPreviewToolBar()
                        .setSheetNumbers(mCurrentPage, mNumberOfPrintableSheets);
                getPrintDialog().getPreviewArea().getPreviewSheetArea().getPreviewSheet()
                        .setDimension(mediaSize.width, mediaSize.height);
                this.mPrintDialog.getPreviewArea().getPreviewSheetArea().repaint();

                break;

            case PrintControl.EVENT_PRINT_DOCUMENT:
                print();
                break;

            case PrintControl.EVENT_CHANGE_PAGE:
                // Relies on setCurrentPage having been called beforehand; sheets are not rebuilt
                // and the preview size is not reset.
                vector = mPrintParametersBuilder.updateSheet(mCurrentPage);
                mPrintDialog.getPreviewArea().getPreviewToolBar()
                        .setSheetNumbers(mCurrentPage, mNumberOfPrintableSheets);
                this.mPrintDialog.getPreviewArea().getPreviewSheetArea().getPreviewSheet()
                        .setPrintableList(vector);
                this.mPrintDialog.getPreviewArea().getPreviewSheetArea().repaint();

                break;

            case EVENT_TEST_PRINT_ALL_MODE:
                mCurrentPage = 1; // first entrance to the print dialog
                // Uses the attribute's page_w and page_h instead of the builder's body size, and
                // takes the printable count from the native sheet count rather than the built
                // list.
                Dimension dim = new Dimension(this.mPrintAttribute.page_w,
                        this.mPrintAttribute.page_h);
                long timeStart = Calendar.getInstance().getTimeInMillis();
                LOG.log(Level.INFO, "Entering Print-All mode...");
                LOG.log(Level.INFO, "Calling print-all, Size of the document body: W="
                                + dim.width + ", H=" + dim.height);
                mNumberOfSheets = PrintWrapper.getNumberOfSheets(oid, dim.width, dim.height);
                mNumberOfPrintableSheets = mNumberOfSheets;
                long timeEnd = Calendar.getInstance().getTimeInMillis();
                LOG.log(Level.INFO, mNumberOfSheets + " sheet(s) calculated in: "
                                + (timeEnd - timeStart) + " milliseconds");
                mPrintableSheets = mPrintParametersBuilder.buildSheets();
                vector = mPrintParametersBuilder.updateSheet(mCurrentPage); // return
                                                                                  // the
                                                                                  // corresponding
                                                                                  // printableList
                                                                                  // to
                                                                                  // currentPage
                                                                                  // number

                mPrintDialog.getPreviewArea().getPreviewToolBar()
                        .setSheetNumbers(mCurrentPage, mNumberOfSheets);

                this.mPrintDialog.getPreviewArea().getPreviewSheetArea().getPreviewSheet()
                        .setPrintableList(vector);
                getPrintDialog().getPreviewArea().getPreviewSheetArea().getPreviewSheet()
                        .setDimension(this.mPrintAttribute.page_w, this.mPrintAttribute.page_h);

                this.mPrintDialog.getPreviewArea().getPreviewSheetArea().repaint();
                break;
                
            case PrintControl.EVENT_SAVE_AS_PDF_DOCUMENT:
                // Cleared first; showSaveAsPDFDialog sets it back to true only after a PDF has
                // been written.
                setSaveSettings(false);
                showSaveAsPDFDialog();
                break;

            default:
                break;
        }
    }

    /**
     * Update preview for publish view.
     * 
     * @param event
     *            the event
     * @param mediaSize
     *            the media size
     */
    private void updatePreviewForPublishView(int event, Dimension mediaSize) {
        // The preview sheet is resized for every event before the per-event handling.
        PreviewSheet previewSheet = getPrintDialog().getPreviewArea().getPreviewSheetArea()
                .getPreviewSheet();

        previewSheet.setDimension(mediaSize.width, mediaSize.height);

        switch (event) {
            case EVENT_UPDATE_CURRENT:
                // currentPanel page will be changed
                // here we only update properties of the preview panel and its
                // buttons
                mPrintDialog.getPreviewArea().getPreviewToolBar()
                        .setSheetNumbers(mCurrentPage, mNumberOfPrintableSheets);
                getPrintDialog().getPreviewArea().getPreviewSheetArea().getPreviewSheet()
                        .setDimension(mediaSize.width, mediaSize.height);
                break;

            case PrintControl.EVENT_PRINT_MODE:
            case PrintControl.EVENT_UPDATE_ALL:
                // user clicks update button
                mCurrentPage = ((PublishViewPrintItem) this.mPrintAttribute.getRangeSettings()
                        .getFirst()).getPageNumber();
                if (this.mPrintAttribute.getRangeSettings().getMode().equals(RangeSettings.MODE.RANGE)) {
                    mMinRangeValue = ((PublishViewPrintItem) this.mPrintAttribute
                            .getRangeSettings().getFirst()).getPageNumber();
                    mNumberOfPrintableSheets = ((PublishViewPrintItem) this.mPrintAttribute
                            .getRangeSettings().getLast()).getPageNumber();
                    // For a range of pages 3 to 7: min 3, count 7, difference 7 - 3 + 1 = 5, and
                    // current page 5 - (7 - 3) = 1, so the toolbar shows 1 of 5.
                    mCurrentDifference = mNumberOfPrintableSheets - mCurrentPage + 1;
                    mCurrentPage = mCurrentDifference
                            - (mNumberOfPrintableSheets - mMinRangeValue);
                } else if (this.mPrintAttribute.getRangeSettings().getMode()
                        .equals(RangeSettings.MODE.ALL_PAGES)) {
                    PublishViewPanel publishView = (PublishViewPanel) mDocument.getCardViewer();

                    mMinRangeValue = 1;
                    // All pages: the offset is 1 and both the limit and the shown total are the
                    // number of report pages.
                    mNumberOfPrintableSheets = publishView.getPagePanel().getReportPages().size();
                    mCurrentDifference = mNumberOfPrintableSheets;
                } else if (this.mPrintAttribute.getRangeSettings().getMode()
                        .equals(RangeSettings.MODE.CURRENT)) {
                    PublishViewPanel publishView = (PublishViewPanel) mDocument.getCardViewer();

                    mMinRangeValue = publishView.getPagePanel().getReportPage().getPageNumber();
                    // Current page: the page is both offset and current, and the clamp below
                    // brings current down to 1, so page 4 previews as 1 + 4 - 1 = 4.
                    mCurrentPage = publishView.getPagePanel().getReportPage().getPageNumber();
                    mNumberOfPrintableSheets = 1;
                    mCurrentDifference = 1;
                }

                // Keeps the one-based position within the limit; in range mode the limit is the
                // last page number, not the count.
                if (mCurrentPage > mNumberOfPrintableSheets) {
                    mCurrentPage = mNumberOfPrintableSheets;
                }

                mPrintDialog.getPreviewArea().getPreviewToolBar()
                        .setSheetNumbers(mCurrentPage, mCurrentDifference);

                break;

            case PrintControl.EVENT_CHANGE_PAGE:
                mPrintDialog.getPreviewArea().getPreviewToolBar()
                        .setSheetNumbers(mCurrentPage, mCurrentDifference);

                break;

            default:
                break;
        }

        // Turns the one-based position back into the real publish view page to draw.
        previewSheet.setPublishViewPageNumber(mCurrentPage + mMinRangeValue - 1);

        PagePanel pagePanel = ((PublishViewPanel) mDocument.getCardViewer()).getPagePanel();
        // The chosen header, footer, problem break and border flags are applied to the live page
        // panel so the preview matches the output; shutdownPrint restores them.
        pagePanel.showHideProblemBreak(this.mPrintAttribute.getPublishViewSettings()
                .getPrintProblemBreaks());
        pagePanel.setShowHeaders(this.mPrintAttribute.getPublishViewSettings().getPrintHeaders());
        pagePanel.setShowFooters(this.mPrintAttribute.getPublishViewSettings().getPrintFooters());
        pagePanel.showHideBorders(this.mPrintAttribute.getPublishViewSettings().getPrintBorders());

        this.mPrintDialog.getPreviewArea().getPreviewSheetArea().repaint();

    }

    /**
     * Get print service by name
     * 
     * @param strName
     *            : service name
     * @return print service
     */
    public PrintService getPrintServiceByName(String strName) {
        // Runs a fresh lookup, so each call refreshes the cache. Names must match exactly, and
        // null is returned when nothing matches.
        PrintService[] services = lookUpPrintServices();
        for (PrintService service : services) {
            if (service.getName().equals(strName)) {
                return service;
            }
        }
        return null;
    }

    /**
     * Initialize the print process
     * 
     * @return true if initialized successfully otherwise false
     */
    public boolean initPrintProcess(boolean isVisibleDialog) {
        // The whole setup runs under LOCK, the same monitor that the constructor and shutdownPrint
        // use for INSTANCE.
        synchronized (LOCK) {
            boolean success = true;

            if (isPublishView()) {
                ((PublishViewPanel) mDocument.getCardViewer()).getPagePanel().getReportPage()
                        .getDrawPanel().requestFocus();
            }

            try {
                // With no printers the controller unregisters itself, shows the error message and
                // returns false without creating any settings.
                if (lookUpPrintServices().length <= 0) {
                    INSTANCE = null;
                    JOptionPane.showMessageDialog(
                            Application.getINSTANCE().getMainFrame(),
                            MessageUtils.lookupMessage("printDialog.error.noPrintersFound.desc"),
                            MessageUtils.lookupMessage("printDialog.error.title"),
                            JOptionPane.ERROR_MESSAGE);
                    success = false;
                } else {
                    // creates the "print attribute" to update
                    this.mPrintAttribute = new PrintAttribute();
                    this.mMetricAmount = new MetricAmount();

                    this.listenerIterator = new PrintDialogListenerIterator();

                    // The card viewer is resized before its current publish view state is read.
                    mDocument.getCardViewer().resizeCard(false);

                    if (isPublishView()) {
                        PublishViewPanel publishViewPanel = (PublishViewPanel) mDocument
                                .getCardViewer();

                        // The live header, footer, problem break and border flags are saved for
                        // shutdownPrint and also used as the print defaults.
                        publisherPrintHeaders = publishViewPanel.getPagePanel().isShowHeaders();
                        publisherPrintFooters = publishViewPanel.getPagePanel().isShowFooters();
                        publisherPrintProblemBreaks = publishViewPanel.getPagePanel()
                                .isShowProblemBreaks();
                        publisherPrintBorders = publishViewPanel.getPagePanel().isShowBorders();
                         
                        mCurrentPage = 1;
                        mNumberOfPrintableSheets = publishViewPanel.getPagePanel()
                                .getReportPages().size();

                        this.mPrintAttribute.getPublishViewSettings()
                                .setPrintHeaders(publisherPrintHeaders);
                        this.mPrintAttribute.getPublishViewSettings()
                                .setPrintFooters(publisherPrintFooters);
                        this.mPrintAttribute.getPublishViewSettings()
                                .setPrintProblemBreaks(publisherPrintProblemBreaks);
                        this.mPrintAttribute.getPublishViewSettings()
                                .setPrintBorders(publisherPrintBorders);

                        for (PublishViewPage page : publishViewPanel.getPagePanel()
                                .getReportPages()) {
                            // Each report page's listener is updated with both flags false before
                            // the preview starts.
                            page.getPublishViewPageListener().updateComponents(false, false);
                        }
                    }

                    // Without a dialog only the attributes and publish view defaults are set up
                    // and true is returned; no problems, sheets or preview are prepared.
                    if (isVisibleDialog) {

                        // prepares the problems and cards to print
                        loadProblemsAndCards();

                        if (!showPrintDialog()) {
                            // A dialog that cannot be shown is turned into an exception so the
                            // catch below logs it and returns false.
                            throw new Exception("Error creating the Print Dialog");
                        }

                        if (isPublishView()) {
                            // Publish view previews by page number, while other views need a
                            // builder and a first sheet before the dialog can paint.
                            this.mPrintDialog.getPreviewArea().getPreviewSheetArea()
                                    .getPreviewSheet()
                                    .setPublishViewPageNumber(getCurrentPage());
                        } else {
                            // create the PrintParameterBuilder instance
                            this.mPrintParametersBuilder = getNewPrintParametersBuilder();
                            // get the prinableList list
                            this.mPrintableSheets = this.mPrintParametersBuilder.buildSheets();
                            this.mNumberOfPrintableSheets = mPrintableSheets.size();
                            // sets all necessary values for the first page
                            Vector vector = this.mPrintParametersBuilder.updateSheet(1);
                            this.mPrintDialog.getPreviewArea().getPreviewSheetArea()
                                    .getPreviewSheet().setPrintableList(vector);
                        }

                        Dimension dimension = this.mPrintAttribute.getSheetSizeSettings()
                                .getMediaSize(SheetSizeSettings.POINTS);

                        this.mPrintDialog.getPreviewArea().getPreviewSheetArea().getPreviewSheet()
                                .setDimension(dimension.width, dimension.height);

                        this.mPrintDialog.getPreviewArea().getPreviewToolBar()
                                .setSheetNumbers(mCurrentPage, mNumberOfPrintableSheets);

                        // The full refresh and the choice of preview mode run later on the event
                        // thread, after this setup has returned.
                        SwingUtilities.invokeLater(new Runnable() {

                            @Override
                            public void run() {

                                // update preview panel
                                fireChangeEvent(EVENT_UPDATE_ALL);
                                mPrintDialog.showPreview(mPrintAttribute.getViewPreviewSettings()
                                        .getValue());
                            }
                        });

                    }
                }
            } catch (Exception exception) {
                LOG.log(Level.SEVERE, "Unable to show the print dialog", exception);
                success = false;
            }

            return success;
        }
    }

    /**
     * Get a new instance of the printer builder.
     * 
     * @return PrintParametersBuilder instance.
     */
    protected PrintParametersBuilder getNewPrintParametersBuilder() {
        // Factory for the builder, so a subclass can supply its own.
        return new PrintParametersBuilder();
    }

    /**
     * Gets the first available PrintService, if any.
     * 
     * @return a PrintService instance or null if there are no installed
     *         printers.
     */
    public PrintService getAvailablePrinter() {

        // Make sure the printer list will be refreshed
        refreshSystemPrinterList();

        PrintService printService = null;
        // Returns the first service in lookup order, or null when the list is empty.
        for (PrintService service : lookUpPrintServices()) {
            printService = service;
            break;
        }
        return printService;
    }

    /**
     * Makes the cached printer list to be refreshed after plugging in or
     * removing a printer from the system (without restarting the application).
     * 
     */
    public void refreshSystemPrinterList() {

        try {
            // The wait cursor is switched back only when no exception is thrown.
            Application.getINSTANCE().setWaitCursor();

            Class<?>[] classes = PrintServiceLookup.class.getDeclaredClasses();
            for (int i = 0; i < classes.length; i++) {

                // The nested class is found by name because it is not public. Removing it from the
                // current AppContext lets the next lookupPrintServices call rebuild the printer
                // list.
                if ("javax.print.PrintServiceLookup$Services".equals(classes[i].getName())) {
                    AppContext.getAppContext().remove(classes[i]);
                    break;
                }

            }
            Application.getINSTANCE().setDefaultCursor();

        } catch (Exception exception) {
            LOG.log(Level.SEVERE, exception.getMessage(), exception);
        }
    }

    public void setCurrentPage(int currentPage) {
        this.mCurrentPage = currentPage;
    }

    public void setDocument(Document document) {
        this.mDocument = document;
    }

    public void setPrintServiceError(boolean printServiceError) {
        this.printServiceError = printServiceError;
    }

    public boolean getPrintServiceError() {
        return printServiceError;
    }

    /**
     * These two accessors lock on the instance itself, not on LOCK.
     */
    public synchronized boolean isPrintValidationError() {
        return mPrintValidationError;
    }

    public synchronized void setPrintValidationError(boolean pPrintValidationError) {
        this.mPrintValidationError = pPrintValidationError;
    }

    public boolean isPublishView() {
        // Depends on mDocument, so every publish view branch in this class follows the viewer of
        // the document set at construction or by setDocument.
        return mDocument.getCardViewer() instanceof PublishViewPanel;
    }

    public int getMinimumRangeValue() {
        return mMinRangeValue;
    }

    private void preparePrintAttributes() {
        // Leaves preview mode; print() sets it back only after a job completes normally.
        mIsPreview = false;

        // creates the attribute set required for the print jobs
        mRequestAttrSet = new HashPrintRequestAttributeSet();

        SheetSizeSettings mSheetSizeSettings = this.mPrintAttribute.getSheetSizeSettings();
        Dimension dimension = mSheetSizeSettings.getMediaSize(SheetSizeSettings.POINTS);
        // Media size is in points at 72 per inch, so 612 by 792 points becomes 8.5 by 11 inches.
        float width = (float) (dimension.getWidth() / 72D);
        float height = (float) (dimension.getHeight() / 72D);

        if (isPublishView()) {
            // Publish view always prints portrait and never swaps the dimensions.
            mRequestAttrSet.add(OrientationRequested.PORTRAIT);
        } else {
            LayoutSettings layoutSettings = this.mPrintAttribute.getLayoutSettings();
            mRequestAttrSet.add(layoutSettings.getOrientation());

            // for layout value 0, swap width and height
            if (layoutSettings.getValue().intValue() == LayoutSettings.LANDSCAPE) {
                // A landscape 8.5 by 11 sheet becomes 11 by 8.5 so the printable area follows the
                // page orientation.
                float a = width;
                width = height;
                height = a;
            }
        }

        // sets the sheet dimensions
        MediaPrintableArea area = new MediaPrintableArea(0.0F, 0.0F, width, height,
                MediaPrintableArea.INCH);
        mRequestAttrSet.add(area);

        // we set the number of copies
        Copies Copies = new Copies(mPrintAttribute.getCopiesSettings().getValue());
        // Adds the sheet size value and the requested copy count from the dialog settings to the
        // request.
        mRequestAttrSet.add(mSheetSizeSettings.getValue());
        mRequestAttrSet.add(Copies);
    }

    /**
     * Show Save As PDF Dialog
     */
    private void showSaveAsPDFDialog() {
        
        // Must run before makePrintBook, which reads mRequestAttrSet for every page format.
        preparePrintAttributes();
        SaveAsPDFDialog dialog = SaveAsPDFDialog.createDialog(mPrintDialog);
        dialog.setSelectedFile(mDocument.getDocumentTitle());
        int action = dialog.show();
        
        if (action == SaveAsPDFDialog.SAVE) { //save pdf
            // When the chosen file is not accepted, the dialog opens again recursively until the
            // user saves a usable file or cancels.
            if (dialog.proceedWithFile()) {
                mPrintDialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                File fileName = dialog.getSelectedFile();
                Book book = makePrintBook();
                SaveAsPDF saveAsPDF = new SaveAsPDF(fileName, book, mPrintAttribute, isPublishView());
                saveAsPDF.createPDF();
                // Marked only after the PDF is written; the print dialog is then closed.
                setSaveSettings(true);
                mPrintDialog.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                mPrintDialog.closeDialog();             
            } else {
              //show again the dialog to chose a file name
              showSaveAsPDFDialog();
            }            
        } 
        // Runs on every exit, including after each recursive call returns.
        dialog.reset();
        
    }

    public boolean isSaveSettings() {
        return saveSettings;
    }

    public void setSaveSettings(boolean saveSettings) {
        this.saveSettings = saveSettings;
    }
}
