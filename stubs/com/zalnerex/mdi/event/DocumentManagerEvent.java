/*
 * Stand-in for the maker's document-management library (com.zalnerex.mdi), which no registry
 * serves: the event a document manager sends to its listeners.
 */
package com.zalnerex.mdi.event;

import com.zalnerex.mdi.Document;

import java.util.EventObject;

/**
 * An event of a document manager about one document.
 */
public class DocumentManagerEvent extends EventObject {

    private final transient Document document;

    /**
     * @param source the document manager
     * @param document the document the event is about (null when none is selected)
     */
    public DocumentManagerEvent(final Object source, final Document document) {
        super(source);
        this.document = document;
    }

    /**
     * @return the document the event is about
     */
    public Document getDocument() {
        return document;
    }
}
