/*
 * Stand-in for the maker's colour naming library (com.zalnerex.cns): names a colour by the hue of
 * the colour wheel spectrum it is given that is nearest to the colour's hue.
 */
package com.zalnerex.cns.color_wheel;

import java.awt.Color;

/**
 * A colour naming system over a colour wheel spectrum: a colour is named by the spectrum colour
 * of the nearest hue.
 */
public class ColorWheelCNS {

    /** Colours with less saturation or brightness than this have no hue (grays, near black). */
    private static final float MIN_CHROMA = 0.15f;

    private final float[] hues;

    /**
     * @param spectrum the colours of the wheel, in wheel order
     */
    public ColorWheelCNS(final Color[] spectrum) {
        hues = new float[spectrum.length];
        for (int i = 0; i < spectrum.length; i++) {
            hues[i] = hsb(spectrum[i])[0];
        }
    }

    /**
     * @param color the colour
     * @return the index of the spectrum colour nearest in hue, or -1 for a colour without hue
     */
    public int getHueIndex(final Color color) {
        final float[] l_hsb = hsb(color);
        if (l_hsb[1] < MIN_CHROMA || l_hsb[2] < MIN_CHROMA) {
            return -1;
        }
        int l_index = -1;
        float l_min = Float.MAX_VALUE;
        for (int i = 0; i < hues.length; i++) {
            final float l_d = Math.abs(hues[i] - l_hsb[0]);
            final float l_distance = Math.min(l_d, 1f - l_d);
            if (l_distance < l_min) {
                l_min = l_distance;
                l_index = i;
            }
        }
        return l_index;
    }

    private static float[] hsb(final Color color) {
        return Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), null);
    }
}
