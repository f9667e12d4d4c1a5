package com.ti.et.phoenix.print;

import com.ti.et.phoenix.print.model.CopiesSettings;
import com.ti.et.phoenix.print.model.LayoutSettings;
import com.ti.et.phoenix.print.model.PageMediaSettings;
import com.ti.et.phoenix.print.model.PublishViewSettings;
import com.ti.et.phoenix.print.model.RangeSettings;
import com.ti.et.phoenix.print.model.ServiceSettings;
import com.ti.et.phoenix.print.model.SheetSizeSettings;
import com.ti.et.phoenix.print.model.ViewPreviewSettings;

import java.awt.Dimension;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;

/**
 * The settings of a print job, as the print dialog sets them.
 */
public class PrintAttribute {

    /** Width of the sheet body used by the print-all test layout, in points */
    public int page_w;
    /** Height of the sheet body used by the print-all test layout, in points */
    public int page_h;

    private final RangeSettings rangeSettings = new RangeSettings();
    private final SheetSizeSettings sheetSizeSettings = new SheetSizeSettings();
    /**
     * Built on sheetSizeSettings, so that field must be declared first; field initialisers run in
     * order.
     */
    private final PageMediaSettings pageMediaSettings = new PageMediaSettings(sheetSizeSettings);
    private final ServiceSettings serviceSettings;
    private final LayoutSettings layoutSettings = new LayoutSettings();
    private final CopiesSettings copiesSettings = new CopiesSettings();
    private final PublishViewSettings publishViewSettings = new PublishViewSettings();
    private final ViewPreviewSettings viewPreviewSettings = new ViewPreviewSettings();
    /**
     * Off by default, so each page prints what it shows.
     */
    private boolean printAll = false;

    /**
     * Starts with the default printer, one copy, the country's paper in portrait, all pages.
     */
    public PrintAttribute() {
        // Null when no printer is installed; the service settings then get a null name.
        PrintService service = PrintServiceLookup.lookupDefaultPrintService();
        serviceSettings = new ServiceSettings(service == null ? null : service.getName());
        // page_w and page_h start at the default sheet size in points, so the print-all test
        // layout has a size from the start.
        Dimension size = sheetSizeSettings.getMediaSize(SheetSizeSettings.POINTS);
        // These are plain int copies; changing the sheet size later does not update them.
        page_w = size.width;
        page_h = size.height;
    }

    public RangeSettings getRangeSettings() {
        return rangeSettings;
    }

    public PageMediaSettings getPageMediaSettings() {
        return pageMediaSettings;
    }

    public ServiceSettings getServiceSettings() {
        return serviceSettings;
    }

    public SheetSizeSettings getSheetSizeSettings() {
        return sheetSizeSettings;
    }

    public LayoutSettings getLayoutSettings() {
        return layoutSettings;
    }

    public CopiesSettings getCopiesSettings() {
        return copiesSettings;
    }

    public PublishViewSettings getPublishViewSettings() {
        return publishViewSettings;
    }

    public ViewPreviewSettings getViewPreviewSettings() {
        return viewPreviewSettings;
    }

    /**
     * @return true to print the whole content of each page (the engine lays it out on as many
     *         sheets as it needs), false to print what each page shows
     */
    public boolean isPrintAll() {
        return printAll;
    }

    public void setPrintAll(boolean printAll) {
        this.printAll = printAll;
    }
}
