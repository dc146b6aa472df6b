package com.zalnerex.colorwheel_harmony.actions;

import com.zalnerex.colorwheel_harmony.document.AbstractColorDocument;

import java.awt.event.ActionEvent;

/**
 * Replaces the document with a new, empty one, after offering to save a changed document.
 */
public class FileNewAction extends AbstractFileAction {

    private static final String ACTION_NAME = "action.file.new";

    public FileNewAction() {
        super(getString(ACTION_NAME), ACTION_NAME);
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        if (!offerSaveChanged()) {
            return;
        }
        final AbstractColorDocument l_document = getDocumentManager().fileNew();
        getDocumentManager().add(l_document);
        getDocumentManager().setSelectedDocument(l_document);
    }
}
