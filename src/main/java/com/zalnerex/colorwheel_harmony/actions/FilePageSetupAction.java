package com.zalnerex.colorwheel_harmony.actions;

import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;

/**
 * Asks for the page format, which the print actions then use.
 */
public class FilePageSetupAction extends AbstractApplicationAction {

    private static PageFormat pageFormat = null;

    /**
     * Creates new FilePageSetupAction.
     */
    public FilePageSetupAction() {
        super(getString("action.file.page_setup"), "action.file.page_setup");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void actionPerformed(final ActionEvent e) {
        // the dialog gives back the same format when cancelled
        pageFormat = PrinterJob.getPrinterJob().pageDialog(getPageFormat());
    }

    /**
     * @return the page format chosen last, or the printer's default page
     */
    public static PageFormat getPageFormat() {
        if (pageFormat == null) {
            pageFormat = PrinterJob.getPrinterJob().defaultPage();
        }
        return pageFormat;
    }
}
