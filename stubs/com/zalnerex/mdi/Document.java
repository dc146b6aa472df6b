/*
 * Stand-in for the maker's document-management library (com.zalnerex.mdi), which no registry
 * serves: what the document manager needs of a document.
 */
package com.zalnerex.mdi;

import java.beans.PropertyChangeListener;
import java.io.File;

/**
 * A document run by a document manager. It tells its listeners when its name, file, format or
 * changed flag change.
 */
public interface Document {

    /**
     * @return the name of the document
     */
    String getName();

    /**
     * @return the file of the document, or null if it has none yet
     */
    File getFile();

    /**
     * @param file the file of the document
     */
    void setFile(File file);

    /**
     * @return the format the document is saved in
     */
    FileFormat getFileFormat();

    /**
     * @param format the format the document is saved in
     */
    void setFileFormat(FileFormat format);

    /**
     * @return true if the document changed since it was last opened or saved
     */
    boolean isChanged();

    /**
     * @param changed true if the document changed since it was last opened or saved
     */
    void setChanged(boolean changed);

    /**
     * @param listener the listener told of the changes of the document's properties
     */
    void addPropertyChangeListener(PropertyChangeListener listener);

    /**
     * @param listener the listener to remove
     */
    void removePropertyChangeListener(PropertyChangeListener listener);
}
