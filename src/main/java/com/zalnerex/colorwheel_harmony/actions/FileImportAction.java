package com.zalnerex.colorwheel_harmony.actions;

import com.zalnerex.colorwheel_harmony.document.AbstractColorDocument;
import com.zalnerex.colorwheel_harmony.document.SupportedFileFormats;
import com.zalnerex.mdi.DocumentIO;
import com.zalnerex.mdi.FileFormat;
import com.zalnerex.mdi.FileType;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.text.ParseException;

/**
 * Reads the colours and labels of a GIMP .gpl or Paint.NET .txt palette into the current
 * document's palette, entry by entry (entries the file has no colour for become empty). The
 * document keeps its file and format and is marked changed; the undo history is cleared.
 */
public class FileImportAction extends AbstractFileAction {

    private static final String ACTION_NAME = "action.file.import";

    public FileImportAction() {
        super(getString(ACTION_NAME), ACTION_NAME);
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        final File l_file = chooseFile(new FileType[] {
            SupportedFileFormats.GIMP_FILE_TYPE, SupportedFileFormats.PAINTNET_FILE_TYPE }, false, null);
        if (l_file != null) {
            importFile(l_file);
        }
    }

    /**
     * @param file the palette file
     * @return true if the file was read into the document
     */
    public boolean importFile(final File file) {
        final FileFormat l_format = getFileFormat(file);
        final AbstractColorDocument l_imported = getDocumentManager().getDocumentFactory().createDocument(l_format);
        try {
            DocumentIO.read(file, l_imported, l_format);
        } catch (IOException | ParseException ex) {
            showErrorDialog(MessageFormat.format(getString(STR_READ_ERROR), file, ex.getMessage()), null);
            return false;
        }
        final AbstractColorDocument l_document = getSelectedDocument();
        // the palette takes all entries at once; the undo history of the old entries no longer fits
        l_document.getColorPalette().setPalette(l_imported.getColorPalette());
        application.getUndoManager().discardAllEdits();
        l_document.setChanged(true);
        return true;
    }
}
