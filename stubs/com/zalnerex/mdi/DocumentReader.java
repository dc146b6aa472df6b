/*
 * Stand-in for the maker's document-management library (com.zalnerex.mdi), which no registry
 * serves: reads one file format into a document.
 */
package com.zalnerex.mdi;

import java.io.BufferedReader;
import java.io.IOException;
import java.text.ParseException;

/**
 * Reads a document's content from text in one file format.
 *
 * @param <D> the type of the documents
 */
public interface DocumentReader<D extends Document> {

    /**
     * Reads the text into the document. The document is left as it was when the text is
     * malformed.
     *
     * @param in the text
     * @param document the document to fill
     * @throws IOException if the text cannot be read
     * @throws ParseException if the text is malformed (the offset is the line number)
     */
    void read(BufferedReader in, D document) throws IOException, ParseException;
}
