package com.zalnerex.colorwheel_harmony.model.filters;

import com.zalnerex.colorimetry.CIE_ColourDifference;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Path2D;
import java.awt.image.BufferedImage;
import java.util.HashMap;

/**
 * Searches an image for flat colour cards: connected areas of one colour, at least
 * {@link #MIN_CARD_SIDE} pixels wide and high. Of these it finds the card whose colour is nearest a
 * given colour.
 */
public class SearchColorCardFilter {

    /** The least width and height of a colour card, in pixels. */
    public static final int MIN_CARD_SIDE = 6;

    private final CIE_ColourDifference formula;
    private final int tolerance;
    private Color sampleColor = null;

    /**
     * Creates the filter.
     *
     * @param formula the colour difference formula, or null for CIE 1976
     * @param tolerance the greatest difference by the formula at which a card is near the colour
     */
    public SearchColorCardFilter(CIE_ColourDifference formula, int tolerance) {
        this.formula = (formula != null) ? formula : CIE_ColourDifference.getInstance(CIE_ColourDifference.CIE1976);
        this.tolerance = tolerance;
    }

    /**
     * Finds the colour card nearest the colour. Of equally near cards the largest is taken.
     *
     * @param image the image to search
     * @param color the colour to look for
     * @param exactArea true to return the card's own pixels, false for its bounding rectangle
     * @return the area of the card in image coordinates, or null when no card is within the
     *         tolerance
     */
    public Shape filter(BufferedImage image, Color color, boolean exactArea) {
        final int l_w = image.getWidth();
        final int l_h = image.getHeight();
        final int[] l_rgb = image.getRGB(0, 0, l_w, l_h, null, 0, l_w);
        final int[] l_label = new int[l_w * l_h];
        final int[] l_stack = new int[l_w * l_h];
        final HashMap<Integer, Float> l_deltas = new HashMap<>();

        sampleColor = null;
        int l_bestLabel = 0;
        float l_bestDelta = Float.MAX_VALUE;
        int l_bestCount = 0;
        Rectangle l_bestBounds = null;
        int l_labels = 0;

        // Label the areas of one colour (4-connected) by flood fill.
        for (int l_start = 0; l_start < l_label.length; l_start++) {
            if (l_label[l_start] != 0) {
                continue;
            }
            final int l_colour = l_rgb[l_start] & 0xffffff;
            final int l_id = ++l_labels;
            int l_top = 0;
            int l_count = 0;
            int l_minX = l_w, l_minY = l_h, l_maxX = -1, l_maxY = -1;
            l_label[l_start] = l_id;
            l_stack[l_top++] = l_start;
            while (l_top > 0) {
                final int l_p = l_stack[--l_top];
                final int l_x = l_p % l_w;
                final int l_y = l_p / l_w;
                l_count++;
                l_minX = Math.min(l_minX, l_x);
                l_maxX = Math.max(l_maxX, l_x);
                l_minY = Math.min(l_minY, l_y);
                l_maxY = Math.max(l_maxY, l_y);
                if (l_x > 0) {
                    l_top = push(l_rgb, l_label, l_stack, l_top, l_p - 1, l_colour, l_id);
                }
                if (l_x < l_w - 1) {
                    l_top = push(l_rgb, l_label, l_stack, l_top, l_p + 1, l_colour, l_id);
                }
                if (l_y > 0) {
                    l_top = push(l_rgb, l_label, l_stack, l_top, l_p - l_w, l_colour, l_id);
                }
                if (l_y < l_h - 1) {
                    l_top = push(l_rgb, l_label, l_stack, l_top, l_p + l_w, l_colour, l_id);
                }
            }
            if (l_maxX - l_minX + 1 < MIN_CARD_SIDE || l_maxY - l_minY + 1 < MIN_CARD_SIDE) {
                continue;
            }
            Float l_delta = l_deltas.get(l_colour);
            if (l_delta == null) {
                l_delta = formula.delta(color, new Color(l_colour));
                l_deltas.put(l_colour, l_delta);
            }
            if (l_delta < l_bestDelta || (l_delta == l_bestDelta && l_count > l_bestCount)) {
                l_bestDelta = l_delta;
                l_bestCount = l_count;
                l_bestLabel = l_id;
                l_bestBounds = new Rectangle(l_minX, l_minY, l_maxX - l_minX + 1, l_maxY - l_minY + 1);
                sampleColor = new Color(l_colour);
            }
        }

        if (l_bestBounds == null || l_bestDelta > tolerance) {
            return null;
        }
        if (!exactArea) {
            return l_bestBounds;
        }
        // The card's pixels as one rectangle per run of a row.
        final Path2D.Float l_area = new Path2D.Float(Path2D.WIND_NON_ZERO);
        for (int l_y = l_bestBounds.y; l_y < l_bestBounds.y + l_bestBounds.height; l_y++) {
            int l_x = l_bestBounds.x;
            final int l_end = l_bestBounds.x + l_bestBounds.width;
            while (l_x < l_end) {
                if (l_label[l_y * l_w + l_x] != l_bestLabel) {
                    l_x++;
                    continue;
                }
                final int l_runStart = l_x;
                while (l_x < l_end && l_label[l_y * l_w + l_x] == l_bestLabel) {
                    l_x++;
                }
                l_area.append(new Rectangle(l_runStart, l_y, l_x - l_runStart, 1), false);
            }
        }
        return l_area;
    }

    // labels and pushes the pixel when it has the colour and no label yet
    private static int push(int[] rgb, int[] label, int[] stack, int top, int p, int colour, int id) {
        if (label[p] == 0 && (rgb[p] & 0xffffff) == colour) {
            label[p] = id;
            stack[top++] = p;
        }
        return top;
    }

    /**
     * @return the colour of the card found by the last {@link #filter}, also when it was not near
     *         enough; null when the image had no card
     */
    public Color getSampleColor() {
        return sampleColor;
    }
}
