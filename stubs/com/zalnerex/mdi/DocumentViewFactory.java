/*
 * Stand-in for the maker's document-management library (com.zalnerex.mdi), which no registry
 * serves: makes the view of a document. The stand-in manager asks it for none, since nothing asks
 * the manager for views.
 */
package com.zalnerex.mdi;

/**
 * Makes the view of a document.
 *
 * @param <D> the type of the documents
 */
public interface DocumentViewFactory<D extends Document> {

    /**
     * @param document the document
     * @return the view of the document
     */
    Object createView(D document);
}
