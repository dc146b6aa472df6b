/*
 * Stand-in for the maker's document-management library (com.zalnerex.mdi), which no registry
 * serves: a file format, the key under which DocumentIO keeps a reader and a writer.
 */
package com.zalnerex.mdi;

/**
 * A file format of documents. Two formats are the same only when they are the same object.
 */
public class FileFormat {

    private final String name;

    /**
     * @param name the name of the format
     */
    public FileFormat(final String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
