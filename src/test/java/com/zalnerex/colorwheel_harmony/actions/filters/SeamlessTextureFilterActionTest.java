/*
 * Builds a gradient image whose opposite edges differ as much as possible, runs createTexture on
 * it, and checks that the texture keeps the size and that each pair of opposite edge pixels
 * differs by at most 12 in every channel.
 */
package com.zalnerex.colorwheel_harmony.actions.filters;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class SeamlessTextureFilterActionTest {

    @Test
    void oppositeEdgesMatch() {
        // red rises left to right, blue top to bottom: the source's opposite edges differ by 255
        final int l_w = 120, l_h = 90;
        final BufferedImage l_image = new BufferedImage(l_w, l_h, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < l_w; x++) {
            for (int y = 0; y < l_h; y++) {
                // Red runs from 0 at x 0 to 255 at x 119, and blue from 0 at y 0 to 255 at y 89;
                // green stays 0. With integer division, x 60 gives 60 × 255 / 119 = 128.
                l_image.setRGB(x, y, ((x * 255 / (l_w - 1)) << 16) | (y * 255 / (l_h - 1)));
            }
        }
        final BufferedImage l_texture = SeamlessTextureFilterAction.createTexture(l_image);
        assertEquals(l_w, l_texture.getWidth());
        assertEquals(l_h, l_texture.getHeight());
        for (int y = 0; y < l_h; y++) {
            // A seam counts as hidden when no channel differs by more than 12 out of 255.
            assertTrue(difference(l_texture.getRGB(0, y), l_texture.getRGB(l_w - 1, y)) <= 12, "row " + y);
        }
        for (int x = 0; x < l_w; x++) {
            assertTrue(difference(l_texture.getRGB(x, 0), l_texture.getRGB(x, l_h - 1)) <= 12, "column " + x);
        }
    }

    private static int difference(int rgb1, int rgb2) {
        int l_max = 0;
        // Shifts 0, 8 and 16 select blue, green and red; alpha is not compared.
        for (int l_shift = 0; l_shift <= 16; l_shift += 8) {
            l_max = Math.max(l_max, Math.abs(((rgb1 >> l_shift) & 0xff) - ((rgb2 >> l_shift) & 0xff)));
        }
        return l_max;
    }
}
