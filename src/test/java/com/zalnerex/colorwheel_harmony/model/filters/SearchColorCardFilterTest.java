/*
 * Paints a white image with three large single-colour rectangles and a 3×3 magenta speck, then
 * asks SearchColorCardFilter for the card nearest a given colour. With true the filter returns the
 * card's area as a shape, with false its bounding rectangle, and it returns null when no card
 * qualifies.
 */
package com.zalnerex.colorwheel_harmony.model.filters;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class SearchColorCardFilterTest {

    // white ground with a red, a blue and a green card, and a magenta speck too small for a card
    private static BufferedImage cards() {
        final BufferedImage l_image = new BufferedImage(200, 120, BufferedImage.TYPE_INT_RGB);
        final Graphics2D l_g = l_image.createGraphics();
        l_g.setColor(Color.WHITE);
        l_g.fillRect(0, 0, 200, 120);
        l_g.setColor(Color.RED);
        l_g.fillRect(10, 10, 40, 30);
        l_g.setColor(Color.BLUE);
        l_g.fillRect(80, 20, 30, 30);
        l_g.setColor(new Color(0, 160, 0));
        l_g.fillRect(130, 60, 50, 40);
        l_g.setColor(Color.MAGENTA);
        l_g.fillRect(60, 90, 3, 3);
        l_g.dispose();
        return l_image;
    }

    @Test
    void findsTheNearestCard() {
        final SearchColorCardFilter l_filter = new SearchColorCardFilter(null, 16);
        // (245, 12, 8) is closest to the red card at (10, 10, 40, 30).
        final Shape l_area = l_filter.filter(cards(), new Color(245, 12, 8), true);
        assertEquals(new Rectangle(10, 10, 40, 30), l_area.getBounds());
        assertTrue(l_area.contains(30, 25));
        // The shape covers the card only: (60, 25) is on the white between the red card, which
        // ends at x = 50, and the blue card, which starts at x = 80.
        assertFalse(l_area.contains(60, 25));
        // The sample is the card's own colour, not the searched one.
        assertEquals(Color.RED, l_filter.getSampleColor());

        // (0, 150, 10) finds the green card, which is painted as (0, 160, 0).
        final Shape l_bounds = new SearchColorCardFilter(null, 16).filter(cards(), new Color(0, 150, 10), false);
        assertEquals(new Rectangle(130, 60, 50, 40), l_bounds);
    }

    @Test
    void nullWhenNoCardIsNear() {
        // the magenta speck is too small to be a card; every card is far from magenta
        final SearchColorCardFilter l_filter = new SearchColorCardFilter(null, 16);
        assertNull(l_filter.filter(cards(), Color.MAGENTA, true));
    }
}
