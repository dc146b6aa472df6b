package com.zalnerex.colorwheel_harmony.actions;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.text.MessageFormat;

import javax.swing.JComponent;

/**
 * Prints the palette as the main window shows it, scaled to the page.
 */
public class FilePrintAction extends AbstractApplicationAction {

    private static final String STR_ERROR = "dialog.print.error";

    /**
     * Creates new FilePrintAction.
     */
    public FilePrintAction() {
        this("action.file.print");
    }

    /**
     * @param command the command of the action, also the key of its name
     */
    protected FilePrintAction(final String command) {
        super(getString(command), command);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void actionPerformed(final ActionEvent e) {
        final Printable l_printable = createPrintable();
        if (l_printable == null) {
            return;
        }
        final PrinterJob l_job = PrinterJob.getPrinterJob();
        l_job.setJobName(application.getName());
        l_job.setPrintable(l_printable, FilePageSetupAction.getPageFormat());
        // nothing is printed when the print dialog is cancelled
        if (l_job.printDialog()) {
            try {
                l_job.print();
            } catch (PrinterException ex) {
                // a spooling failure carries its reason in the cause
                final Throwable l_reason = (ex.getCause() != null) ? ex.getCause() : ex;
                showErrorDialog(MessageFormat.format(getString(STR_ERROR), l_reason.getMessage()), null);
            }
        }
    }

    /**
     * @return what to print, or null for nothing
     */
    protected Printable createPrintable() {
        return new PagePrintable(getMainWindow().getColorCombinePanel().colorPalette);
    }

    /**
     * Prints a component or an image on one page, scaled to the imageable area.
     */
    public static class PagePrintable implements Printable {

        private final JComponent component;
        private final BufferedImage image;

        /**
         * @param component the component, printed at its current size and look
         */
        public PagePrintable(final JComponent component) {
            this.component = component;
            this.image = null;
        }

        /**
         * @param image the image
         */
        public PagePrintable(final BufferedImage image) {
            this.component = null;
            this.image = image;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public int print(final Graphics graphics, final PageFormat pageFormat, final int pageIndex) {
            final int l_width = (component != null) ? component.getWidth() : image.getWidth();
            final int l_height = (component != null) ? component.getHeight() : image.getHeight();
            if (pageIndex > 0 || l_width <= 0 || l_height <= 0) {
                return NO_SUCH_PAGE;
            }
            final Graphics2D l_g = (Graphics2D) graphics.create();
            l_g.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
            final double l_scale = Math.min(pageFormat.getImageableWidth() / l_width,
                    pageFormat.getImageableHeight() / l_height);
            l_g.scale(l_scale, l_scale);
            if (component != null) {
                component.print(l_g);
            } else {
                l_g.drawImage(image, 0, 0, null);
            }
            l_g.dispose();
            return PAGE_EXISTS;
        }
    }
}
