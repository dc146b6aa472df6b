package com.zalnerex.colorwheel_harmony.actions;

import com.zalnerex.colorwheel_harmony.document.AbstractColorDocument;
import com.zalnerex.mdi.AbstractDocumentManager;
import com.zalnerex.mdi.FileFormat;
import com.zalnerex.mdi.FileType;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Base of the actions that work on files and documents: the document manager, the file dialog,
 * saving, and the offer to save a changed document.
 */
public abstract class AbstractFileAction extends AbstractApplicationAction {

    protected static final String STR_READ_ERROR = "message.file.read_error";
    protected static final String STR_WRITE_ERROR = "message.file.write_error";
    private static final String STR_ALL_PALETTES = "file_type.all_palettes";
    private static final String STR_SAVE_CHANGED = "application.message.save_changed_file";
    private static final String SAVE_COMMAND = "action.file.save";

    /**
     * The folder of the last chosen file, where the next file dialog starts.
     */
    private static File currentDirectory = null;

    /**
     * @param name the name shown for the action
     * @param command the command of the action
     */
    protected AbstractFileAction(final String name, final String command) {
        super(name, command);
    }

    /**
     * @return the application's document manager
     */
    @SuppressWarnings("unchecked")
    protected static AbstractDocumentManager<AbstractColorDocument> getDocumentManager() {
        return application.getDocumentManager();
    }

    /**
     * @return the selected document
     */
    protected static AbstractColorDocument getSelectedDocument() {
        return getDocumentManager().getSelectedDocument();
    }

    /**
     * @param file a file
     * @return the format of the file's type
     */
    protected static FileFormat getFileFormat(final File file) {
        return getDocumentManager().getFileType(file).getFileFormat(file);
    }

    /**
     * Asks for a file of the given types. A file to save whose name has none of the types'
     * extensions gets the extension of the chosen type.
     *
     * @param types the file types, the first one chosen at first
     * @param save true for a save dialog, false for an open dialog
     * @param suggestedFile the file suggested at first, or null
     * @return the file, or null when cancelled
     */
    protected File chooseFile(final FileType[] types, final boolean save, final File suggestedFile) {
        final JFileChooser l_chooser = new JFileChooser(currentDirectory);
        l_chooser.setAcceptAllFileFilterUsed(false);
        if (!save && types.length > 1) {
            // one filter over all the types comes first when opening
            final String[] l_extensions = new String[types.length];
            for (int i = 0; i < types.length; i++) {
                l_extensions[i] = types[i].getExtension();
            }
            l_chooser.addChoosableFileFilter(new FileNameExtensionFilter(
                    getString(STR_ALL_PALETTES) + " (*." + String.join(", *.", l_extensions) + ")", l_extensions));
        }
        for (final FileType t : types) {
            l_chooser.addChoosableFileFilter(new FileNameExtensionFilter(
                    t.getDescription() + " (*." + t.getExtension() + ")", t.getExtension()));
        }
        l_chooser.setFileFilter(l_chooser.getChoosableFileFilters()[0]);
        if (suggestedFile != null) {
            l_chooser.setSelectedFile(suggestedFile);
        }
        final int l_option = save ? l_chooser.showSaveDialog(getMainWindow())
                : l_chooser.showOpenDialog(getMainWindow());
        if (l_option != JFileChooser.APPROVE_OPTION) {
            return null;
        }
        File l_file = l_chooser.getSelectedFile();
        currentDirectory = l_file.getParentFile();
        if (save) {
            for (final FileType t : types) {
                if (t.accept(l_file)) {
                    return l_file;
                }
            }
            final String l_extension = ((FileNameExtensionFilter) l_chooser.getFileFilter()).getExtensions()[0];
            l_file = new File(l_file.getPath() + "." + l_extension);
        }
        return l_file;
    }

    /**
     * @param name a file name
     * @return the file of this name in the folder of the last chosen file
     */
    protected static File fileInCurrentDirectory(final String name) {
        return new File(currentDirectory, name);
    }

    /**
     * Offers to save the selected document when it changed, as the application does before it
     * quits.
     *
     * @return true if the document may be replaced: it was unchanged, saved, or not to be saved
     */
    protected boolean offerSaveChanged() {
        final AbstractColorDocument l_document = getSelectedDocument();
        if (l_document == null || !l_document.isChanged()) {
            return true;
        }
        final int l_option = JOptionPane.showConfirmDialog(getMainWindow(),
                MessageFormat.format(getString(STR_SAVE_CHANGED), l_document.getName()),
                application.getName(), JOptionPane.YES_NO_CANCEL_OPTION);
        if (l_option == JOptionPane.YES_OPTION) {
            return saveDocument(l_document);
        }
        return l_option == JOptionPane.NO_OPTION;
    }

    /**
     * Saves the document to its file, or asks for one when it has none. Nothing is saved while
     * the licence has Save turned off.
     *
     * @param document the document
     * @return true if it was saved
     */
    protected boolean saveDocument(final AbstractColorDocument document) {
        if (document.getFile() == null) {
            return saveDocumentAs(document);
        }
        return isSaveEnabled() && writeDocument(document, document.getFile(), document.getFileFormat());
    }

    /**
     * Asks for a file of any of the document types and saves the document to it in that type's
     * format; the document then has this file and format.
     *
     * @param document the document
     * @return true if it was saved
     */
    protected boolean saveDocumentAs(final AbstractColorDocument document) {
        if (!isSaveEnabled()) {
            return false;
        }
        final FileType[] l_types = getDocumentManager().getFileTypes();
        final File l_suggested = document.getFile() != null ? document.getFile()
                : fileInCurrentDirectory(document.getName() + "." + l_types[0].getExtension());
        final File l_file = chooseFile(l_types, true, l_suggested);
        return l_file != null && writeDocument(document, l_file, getFileFormat(l_file));
    }

    /**
     * @return false while the licence has turned the Save action off
     */
    private static boolean isSaveEnabled() {
        final AbstractApplicationAction l_save = application.getAction(SAVE_COMMAND);
        return l_save == null || l_save.isEnabled();
    }

    private boolean writeDocument(final AbstractColorDocument document, final File file, final FileFormat format) {
        try {
            getDocumentManager().fileSave(document, file, format);
            return true;
        } catch (IOException ex) {
            showErrorDialog(MessageFormat.format(getString(STR_WRITE_ERROR), file, ex.getMessage()), null);
            return false;
        }
    }
}
