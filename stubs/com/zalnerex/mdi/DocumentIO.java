/*
 * Stand-in for the maker's document-management library (com.zalnerex.mdi), which no registry
 * serves: the readers and writers registered for each file format, and reading and writing a
 * document file through them (UTF-8 text).
 */
package com.zalnerex.mdi;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

/**
 * The readers and writers of the file formats.
 */
public final class DocumentIO {

    private static final Map<FileFormat, DocumentReader<?>> READERS = new HashMap<>();
    private static final Map<FileFormat, DocumentWriter<?>> WRITERS = new HashMap<>();

    private DocumentIO() {
    }

    /**
     * @param reader the reader of the format
     * @param format the format
     */
    public static void registerReader(final DocumentReader<?> reader, final FileFormat format) {
        READERS.put(format, reader);
    }

    /**
     * @param writer the writer of the format
     * @param format the format
     */
    public static void registerWriter(final DocumentWriter<?> writer, final FileFormat format) {
        WRITERS.put(format, writer);
    }

    /**
     * Reads the file into the document with the reader registered for the format.
     *
     * @param file the file
     * @param document the document to fill
     * @param format the format of the file
     * @throws IOException if no reader is registered or the file cannot be read
     * @throws ParseException if the file is malformed
     */
    @SuppressWarnings("unchecked")
    public static void read(final File file, final Document document, final FileFormat format)
            throws IOException, ParseException {
        final DocumentReader<Document> l_reader = (DocumentReader<Document>) READERS.get(format);
        if (l_reader == null) {
            throw new IOException("No reader for the format " + format);
        }
        if (!file.isFile()) {
            throw new FileNotFoundException("No such file");
        }
        try (BufferedReader l_in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            // a byte order mark at the start is skipped
            l_in.mark(1);
            if (l_in.read() != '\uFEFF') {
                l_in.reset();
            }
            l_reader.read(l_in, document);
        }
    }

    /**
     * Writes the document to the file with the writer registered for the format.
     *
     * @param document the document
     * @param file the file
     * @param format the format of the file
     * @throws IOException if no writer is registered or the file cannot be written
     */
    @SuppressWarnings("unchecked")
    public static void write(final Document document, final File file, final FileFormat format)
            throws IOException {
        final DocumentWriter<Document> l_writer = (DocumentWriter<Document>) WRITERS.get(format);
        if (l_writer == null) {
            throw new IOException("No writer for the format " + format);
        }
        try (Writer l_out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            l_writer.write(l_out, document);
        }
    }
}
