/*
 * Stand-in for the maker's document-management library (com.zalnerex.mdi), which no registry
 * serves: makes the documents of an application.
 */
package com.zalnerex.mdi;

/**
 * Makes new, empty documents.
 *
 * @param <D> the type of the documents
 */
public interface DocumentFactory<D extends Document> {

    /**
     * @param format the format of the new document
     * @return a new, empty document of the given format
     */
    D createDocument(FileFormat format);
}
