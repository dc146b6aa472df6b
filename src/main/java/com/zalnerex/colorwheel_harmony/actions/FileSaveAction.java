package com.zalnerex.colorwheel_harmony.actions;

import com.zalnerex.colorwheel_harmony.document.AbstractColorDocument;

import java.awt.event.ActionEvent;

/**
 * Saves a document to its file in its format; a document without a file goes to Save As.
 */
public class FileSaveAction extends AbstractFileAction {

    private static final String ACTION_NAME = "action.file.save";

    /**
     * The document to save, or null for the selected one.
     */
    private final AbstractColorDocument document;

    /**
     * Creates the action that saves the selected document.
     */
    public FileSaveAction() {
        this(null);
    }

    /**
     * @param document the document to save
     */
    public FileSaveAction(final AbstractColorDocument document) {
        super(getString(ACTION_NAME), ACTION_NAME);
        this.document = document;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        saveDocument(document != null ? document : getSelectedDocument());
    }
}
