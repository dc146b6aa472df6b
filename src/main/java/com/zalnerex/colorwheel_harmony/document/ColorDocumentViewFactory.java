package com.zalnerex.colorwheel_harmony.document;

import com.zalnerex.mdi.DocumentViewFactory;

/**
 * The view of a palette document is its palette: the main window shows the palette of the
 * selected document (see DefaultDocumentManagerListener).
 */
public class ColorDocumentViewFactory implements DocumentViewFactory<AbstractColorDocument> {

    @Override
    public Object createView(final AbstractColorDocument document) {
        return document.getColorPalette();
    }
}
