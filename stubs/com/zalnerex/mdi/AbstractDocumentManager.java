/*
 * Stand-in for the maker's document-management library (com.zalnerex.mdi), which no registry
 * serves: holds the open documents of an application, the selected one, and opens, makes and
 * saves documents through the document factory and the registered readers and writers.
 */
package com.zalnerex.mdi;

import com.zalnerex.mdi.event.DocumentManagerEvent;
import com.zalnerex.mdi.event.DocumentManagerListener;

import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

/**
 * Runs the documents of an application.
 *
 * @param <D> the type of the documents
 */
public abstract class AbstractDocumentManager<D extends Document> {

    private final FileType defaultFileType;
    private final List<FileType> fileTypes = new ArrayList<>();
    private final List<D> documents = new ArrayList<>();
    private final List<DocumentManagerListener> listeners = new ArrayList<>();
    private DocumentFactory<? extends D> documentFactory = null;
    private D selectedDocument = null;

    /**
     * Tells the listeners when a held document changes a property.
     */
    private final PropertyChangeListener documentListener =
            e -> fire((Document) e.getSource(), DocumentManagerListener::documentChanged);

    /**
     * @param defaultFileType the type of new documents, and of files of no known type
     * @param otherFileTypes the other types the manager opens and saves
     */
    protected AbstractDocumentManager(final FileType defaultFileType, final FileType[] otherFileTypes) {
        this.defaultFileType = defaultFileType;
        fileTypes.add(defaultFileType);
        fileTypes.addAll(List.of(otherFileTypes));
    }

    /**
     * @return true if the manager holds more than one document at a time
     */
    public abstract boolean isMultipleDocumentManager();

    public void setDocumentFactory(final DocumentFactory<? extends D> factory) {
        this.documentFactory = factory;
    }

    public DocumentFactory<? extends D> getDocumentFactory() {
        return documentFactory;
    }

    /**
     * Nothing asks the manager for the views of its documents, so it makes and keeps none.
     *
     * @param factory the view factory (not used)
     */
    public void setViewFactory(final DocumentViewFactory<? super D> factory) {
    }

    public void addDocumentListener(final DocumentManagerListener listener) {
        listeners.add(listener);
    }

    /**
     * @return the known file types, the default type first
     */
    public FileType[] getFileTypes() {
        return fileTypes.toArray(new FileType[0]);
    }

    /**
     * @param file a file
     * @return the type whose extension the file has, else the default type
     */
    public FileType getFileType(final File file) {
        for (final FileType t : fileTypes) {
            if (t.accept(file)) {
                return t;
            }
        }
        return defaultFileType;
    }

    /**
     * @return a new document of the default type, not yet added
     */
    public D fileNew() {
        return documentFactory.createDocument(defaultFileType.getFileFormat(null));
    }

    /**
     * Reads the file into the document through the reader registered for the document's format
     * (or the file's, when the document has none). The document then has the file and is
     * unchanged.
     *
     * @param file the file
     * @param document the document to read into
     * @param add true to add the document to the manager afterwards
     * @return the document
     * @throws IOException if the file cannot be read
     * @throws ParseException if the file is malformed
     */
    public D fileOpen(final File file, final D document, final boolean add) throws IOException, ParseException {
        FileFormat l_format = document.getFileFormat();
        if (l_format == null) {
            l_format = getFileType(file).getFileFormat(file);
        }
        DocumentIO.read(file, document, l_format);
        document.setFileFormat(l_format);
        document.setFile(file);
        document.setChanged(false);
        if (add) {
            add(document);
        }
        return document;
    }

    /**
     * Writes the document to the file through the writer registered for the format. The
     * document then has this file and format and is unchanged.
     *
     * @param document the document
     * @param file the file
     * @param format the format
     * @throws IOException if the file cannot be written
     */
    public void fileSave(final D document, final File file, final FileFormat format) throws IOException {
        final File l_oldFile = document.getFile();
        // the file is written under the name the document takes with it; a failed write gives the old file back
        document.setFile(file);
        try {
            DocumentIO.write(document, file, format);
        } catch (IOException ex) {
            document.setFile(l_oldFile);
            throw ex;
        }
        document.setFileFormat(format);
        document.setChanged(false);
    }

    /**
     * @param document the document to hold
     */
    public void add(final D document) {
        if (documents.contains(document)) {
            return;
        }
        documents.add(document);
        document.addPropertyChangeListener(documentListener);
        fire(document, DocumentManagerListener::documentAdded);
    }

    /**
     * @param document the document to drop; when it was selected, none is selected
     */
    public void remove(final D document) {
        if (!documents.remove(document)) {
            return;
        }
        document.removePropertyChangeListener(documentListener);
        if (selectedDocument == document) {
            selectedDocument = null;
        }
        fire(document, DocumentManagerListener::documentRemoved);
    }

    /**
     * @return the held documents
     */
    public List<D> listDocuments() {
        return new ArrayList<>(documents);
    }

    /**
     * @return the selected document, or null
     */
    public D getSelectedDocument() {
        return selectedDocument;
    }

    /**
     * @param document the document to select
     */
    public void setSelectedDocument(final D document) {
        if (document != selectedDocument) {
            selectedDocument = document;
            fire(document, DocumentManagerListener::documentSelected);
        }
    }

    /**
     * @param document the document of the event
     * @param call the listener method to call
     */
    private void fire(final Document document,
                      final BiConsumer<DocumentManagerListener, DocumentManagerEvent> call) {
        final DocumentManagerEvent l_event = new DocumentManagerEvent(this, document);
        for (final DocumentManagerListener l : new ArrayList<>(listeners)) {
            call.accept(l, l_event);
        }
    }
}
