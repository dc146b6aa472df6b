package com.zalnerex.colorwheel_harmony.actions.image_io;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

/**
 * Reading and writing of images.
 */
public final class ImageHelper {

    private ImageHelper() {
    }

    /**
     * A file to write an image to, with its format suffix.
     */
    public static class ImageFileDescriptor {

        public final File file;
        public final String suffix;

        public ImageFileDescriptor(final File file, final String suffix) {
            this.file = file;
            this.suffix = suffix;
        }
    }

    /**
     * A task that writes an image with ImageIO.
     */
    public static class WriteImageTask implements Runnable {

        private final BufferedImage image;
        private final String format;
        private final File file;

        public WriteImageTask(final BufferedImage image, final String format, final File file) {
            this.image = image;
            this.format = format;
            this.file = file;
        }

        @Override
        public void run() {
            try {
                if (!ImageIO.write(image, format, file)) {
                    throw new IOException("No writer for " + format);
                }
            } catch (IOException ex) {
                throw new UncheckedIOException(ex);
            }
        }
    }
}
