/*
 * Stand-in for the maker's document-management library (com.zalnerex.mdi), which no registry
 * serves: the listener of a document manager.
 */
package com.zalnerex.mdi.event;

import java.util.EventListener;

/**
 * Told when a document manager takes, drops or selects a document, and when a document it holds
 * changes its name, file, format or changed flag.
 */
public interface DocumentManagerListener extends EventListener {

    /**
     * @param e the event of the added document
     */
    void documentAdded(DocumentManagerEvent e);

    /**
     * @param e the event of the removed document
     */
    void documentRemoved(DocumentManagerEvent e);

    /**
     * @param e the event of the newly selected document
     */
    void documentSelected(DocumentManagerEvent e);

    /**
     * @param e the event of the document whose name, file, format or changed flag changed
     */
    void documentChanged(DocumentManagerEvent e);
}
