/*
 * Defines three palette formats and a file type for each. Each type pairs a file name extension
 * and a description with the format of the same extension. The class only holds these shared
 * constants.
 */
package com.zalnerex.colorwheel_harmony.document;

import com.zalnerex.mdi.FileFormat;
import com.zalnerex.mdi.FileType;

/**
 * The file formats and types of palette documents: the native .chp, GIMP .gpl and Paint.NET .txt.
 */
public final class SupportedFileFormats {

    /**
     * The native format: the documented text that CHPWriter writes and CHPReader reads.
     */
    public static final FileFormat NATIVE_FILE_FORMAT = new FileFormat("chp");
    public static final FileType DEFAULT_FILE_TYPE =
            new FileType("chp", "Harmony palette", NATIVE_FILE_FORMAT);

    public static final FileFormat GIMP_GPL_FILE_FORMAT = new FileFormat("gpl");
    public static final FileType GIMP_FILE_TYPE =
            new FileType("gpl", "GIMP palette", GIMP_GPL_FILE_FORMAT);

    public static final FileFormat PAINTNET_TXT_FILE_FORMAT = new FileFormat("txt");
    public static final FileType PAINTNET_FILE_TYPE =
            new FileType("txt", "Paint.NET palette", PAINTNET_TXT_FILE_FORMAT);

    /**
     * Private, so the class is never instantiated.
     */
    private SupportedFileFormats() {
    }
}
