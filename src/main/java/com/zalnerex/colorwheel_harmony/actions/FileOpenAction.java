package com.zalnerex.colorwheel_harmony.actions;

import com.zalnerex.colorwheel_harmony.document.AbstractColorDocument;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.text.ParseException;

/**
 * Opens a palette file (.chp, .gpl or .txt) into a new document that replaces the current one.
 * The file is read first: a missing or malformed file gives an error and leaves the current
 * document as it was. A changed document is offered for saving before it is replaced.
 */
public class FileOpenAction extends AbstractFileAction {

    private static final String ACTION_NAME = "action.file.open";

    public FileOpenAction() {
        super(getString(ACTION_NAME), ACTION_NAME);
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        final File l_file = chooseFile(getDocumentManager().getFileTypes(), false, null);
        if (l_file != null) {
            openFile(l_file);
        }
    }

    /**
     * Opens the file into a new document and selects it.
     *
     * @param file the file
     * @return true if the file was opened
     */
    public boolean openFile(final File file) {
        AbstractColorDocument l_document = getDocumentManager().getDocumentFactory()
                .createDocument(getFileFormat(file));
        try {
            l_document = getDocumentManager().fileOpen(file, l_document, false);
        } catch (IOException | ParseException ex) {
            showErrorDialog(MessageFormat.format(getString(STR_READ_ERROR), file, ex.getMessage()), null);
            return false;
        }
        if (!offerSaveChanged()) {
            return false;
        }
        getDocumentManager().add(l_document);
        getDocumentManager().setSelectedDocument(l_document);
        return true;
    }
}
