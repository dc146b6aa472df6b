package com.zalnerex.colorwheel_harmony.actions;

import java.awt.event.ActionEvent;

/**
 * Saves the selected document to a file the user chooses, in the format of the chosen type
 * (.chp, .gpl or .txt); the document then has this file and format.
 */
public class FileSaveAsAction extends AbstractFileAction {

    private static final String ACTION_NAME = "action.file.saveas";

    public FileSaveAsAction() {
        super(getString(ACTION_NAME), ACTION_NAME);
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        saveDocumentAs(getSelectedDocument());
    }
}
