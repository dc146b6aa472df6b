/*
 * Stand-in for the maker's document-management library (com.zalnerex.mdi), which no registry
 * serves: writes a document in one file format.
 */
package com.zalnerex.mdi;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes a document's content as text in one file format.
 *
 * @param <D> the type of the documents
 */
public interface DocumentWriter<D extends Document> {

    /**
     * @param out the text to write to
     * @param document the document to write
     * @throws IOException if the text cannot be written
     */
    void write(Writer out, D document) throws IOException;
}
