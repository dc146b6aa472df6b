/*
 * Writes a small image with WriteImageTask and reads it back with readImage, once as PNG and once
 * as JPEG, then checks that a file holding text instead of image data makes readImage throw
 * IOException.
 */
package com.zalnerex.colorwheel_harmony.actions.image_io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ImageHelperTest {

    @Test
    void writtenImageReadsBack(@TempDir Path dir) throws IOException {
        // Only one pixel is set; every other pixel of the ARGB image stays fully transparent zero.
        final BufferedImage l_image = new BufferedImage(7, 5, BufferedImage.TYPE_INT_ARGB);
        l_image.setRGB(3, 2, 0xff123456);
        final File l_png = dir.resolve("a.png").toFile();
        // run is called directly on the test thread, so the file is complete when it returns.
        new ImageHelper.WriteImageTask(l_image, "png", l_png).run();
        final BufferedImage l_read = ImageHelper.readImage(l_png);
        assertEquals(7, l_read.getWidth());
        // PNG is lossless and keeps alpha, so the exact ARGB value comes back.
        assertEquals(0xff123456, l_read.getRGB(3, 2));

        // JPEG holds no alpha: the image is written opaque
        final File l_jpg = dir.resolve("a.jpg").toFile();
        new ImageHelper.WriteImageTask(l_image, "jpg", l_jpg).run();
        // Only the size is checked, since JPEG compression changes pixel values.
        assertEquals(5, ImageHelper.readImage(l_jpg).getHeight());
    }

    @Test
    void unreadableFileFails(@TempDir Path dir) throws IOException {
        final File l_file = dir.resolve("b.png").toFile();
        Files.writeString(l_file.toPath(), "no image");
        // Bytes that hold no readable image must end in IOException.
        assertThrows(IOException.class, () -> ImageHelper.readImage(l_file));
    }
}
