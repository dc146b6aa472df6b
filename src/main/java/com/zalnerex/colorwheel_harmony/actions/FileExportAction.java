package com.zalnerex.colorwheel_harmony.actions;

import com.zalnerex.colorwheel_harmony.document.AbstractColorDocument;
import com.zalnerex.colorwheel_harmony.document.SupportedFileFormats;
import com.zalnerex.mdi.DocumentIO;
import com.zalnerex.mdi.FileType;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;

/**
 * Writes the current palette as a GIMP .gpl or Paint.NET .txt palette, leaving the document's
 * own file, format and changed flag as they are.
 */
public class FileExportAction extends AbstractFileAction {

    private static final String ACTION_NAME = "action.file.export";

    public FileExportAction() {
        super(getString(ACTION_NAME), ACTION_NAME);
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        final FileType[] l_types = { SupportedFileFormats.GIMP_FILE_TYPE, SupportedFileFormats.PAINTNET_FILE_TYPE };
        final File l_file = chooseFile(l_types, true,
                fileInCurrentDirectory(getSelectedDocument().getBaseName() + "." + l_types[0].getExtension()));
        if (l_file != null) {
            exportFile(l_file);
        }
    }

    /**
     * @param file the palette file to write, in the format of its type
     * @return true if it was written
     */
    public boolean exportFile(final File file) {
        final AbstractColorDocument l_document = getSelectedDocument();
        try {
            DocumentIO.write(l_document, file, getFileFormat(file));
            return true;
        } catch (IOException ex) {
            showErrorDialog(MessageFormat.format(getString(STR_WRITE_ERROR), file, ex.getMessage()), null);
            return false;
        }
    }
}
