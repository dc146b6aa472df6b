/*
 * Stand-in for the maker's document-management library (com.zalnerex.mdi), which no registry
 * serves: a document manager that holds one document at a time.
 */
package com.zalnerex.mdi;

/**
 * Holds one document at a time: adding a document drops the one held before.
 *
 * @param <D> the type of the documents
 */
public class SingleDocumentManager<D extends Document> extends AbstractDocumentManager<D> {

    /**
     * @param defaultFileType the type of new documents, and of files of no known type
     * @param otherFileTypes the other types the manager opens and saves
     */
    public SingleDocumentManager(final FileType defaultFileType, final FileType[] otherFileTypes) {
        super(defaultFileType, otherFileTypes);
    }

    @Override
    public boolean isMultipleDocumentManager() {
        return false;
    }

    @Override
    public void add(final D document) {
        for (final D d : listDocuments()) {
            if (d != document) {
                remove(d);
            }
        }
        super.add(document);
    }
}
