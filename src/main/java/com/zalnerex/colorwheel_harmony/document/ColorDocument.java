package com.zalnerex.colorwheel_harmony.document;

import com.zalnerex.mdi.FileFormat;

/**
 * The palette document the application makes.
 */
public class ColorDocument extends AbstractColorDocument {

    /**
     * @param name the name of the document
     * @param fileFormat the format the document is saved in
     */
    public ColorDocument(final String name, final FileFormat fileFormat) {
        super(name, fileFormat);
    }
}
