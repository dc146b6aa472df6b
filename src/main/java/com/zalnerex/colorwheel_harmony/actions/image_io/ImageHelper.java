package com.zalnerex.colorwheel_harmony.actions.image_io;

import java.awt.Color;
import java.awt.Graphics2D;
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
     * Reads an image file in any format ImageIO reads.
     *
     * @param file the image file
     * @return the image
     * @throws IOException when the file cannot be read or no reader knows its format
     */
    public static BufferedImage readImage(final File file) throws IOException {
        final BufferedImage l_image = ImageIO.read(file);
        if (l_image == null) {
            throw new IOException("No reader for " + file.getName());
        }
        return l_image;
    }

    /**
     * Returns a copy of the image without alpha, for formats that cannot hold it (JPEG, BMP).
     */
    private static BufferedImage toOpaque(final BufferedImage image) {
        final BufferedImage l_copy = new BufferedImage(image.getWidth(), image.getHeight(),
                BufferedImage.TYPE_INT_RGB);
        final Graphics2D l_g = l_copy.createGraphics();
        l_g.drawImage(image, 0, 0, Color.WHITE, null);
        l_g.dispose();
        return l_copy;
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
                // Formats without alpha have no writer for an image with alpha; they get an
                // opaque copy.
                if (!ImageIO.write(image, format, file) && !ImageIO.write(toOpaque(image), format, file)) {
                    throw new IOException("No writer for " + format);
                }
            } catch (IOException ex) {
                throw new UncheckedIOException(ex);
            }
        }
    }
}
