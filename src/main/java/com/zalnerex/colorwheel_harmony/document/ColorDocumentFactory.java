package com.zalnerex.colorwheel_harmony.document;

import com.zalnerex.colorwheel_harmony.app_core.StringTable;
import com.zalnerex.mdi.DocumentFactory;
import com.zalnerex.mdi.FileFormat;

/**
 * Makes new palette documents, named "Untitled" until they have a file, with eight empty entries.
 */
public class ColorDocumentFactory implements DocumentFactory<AbstractColorDocument> {

    private static final String STR_UNTITLED = "document.untitled";

    @Override
    public AbstractColorDocument createDocument(final FileFormat format) {
        return new ColorDocument(StringTable.get(STR_UNTITLED), format);
    }
}
