package com.zalnerex.colorwheel_harmony.actions;

import java.awt.image.BufferedImage;
import java.awt.print.Printable;

/**
 * Prints the image of the image colour picker, scaled to the page.
 */
public class FilePrintImageAction extends FilePrintAction {

    private static final String STR_NO_IMAGE = "dialog.print_image.no_image";

    /**
     * Creates new FilePrintImageAction.
     */
    public FilePrintImageAction() {
        super("action.file.print_image");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Printable createPrintable() {
        final BufferedImage l_image = colorCombineToolkit.getImage();
        if (l_image == null) {
            showWarningDialog(getString(STR_NO_IMAGE), null);
            return null;
        }
        return new PagePrintable(l_image);
    }
}
