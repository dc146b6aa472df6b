/*
 * Stand-in for the maker's document-management library (com.zalnerex.mdi), which no registry
 * serves: a file type, that is a file name extension with its description and format.
 */
package com.zalnerex.mdi;

import java.io.File;

/**
 * A type of document file, known by its file name extension.
 */
public class FileType {

    private final String extension;
    private final String description;
    private final FileFormat fileFormat;

    /**
     * @param extension the file name extension, without the dot
     * @param description the description shown in file dialogs
     * @param fileFormat the format of the files of this type
     */
    public FileType(final String extension, final String description, final FileFormat fileFormat) {
        this.extension = extension;
        this.description = description;
        this.fileFormat = fileFormat;
    }

    /**
     * @return the file name extension, without the dot
     */
    public String getExtension() {
        return extension;
    }

    /**
     * @return the description shown in file dialogs
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param file the file (a type has one format, so the file is not looked at)
     * @return the format of the file
     */
    public FileFormat getFileFormat(final File file) {
        return fileFormat;
    }

    /**
     * @param file the file
     * @return true if the file's name ends with this type's extension (case ignored)
     */
    public boolean accept(final File file) {
        return file.getName().toLowerCase().endsWith("." + extension.toLowerCase());
    }
}
