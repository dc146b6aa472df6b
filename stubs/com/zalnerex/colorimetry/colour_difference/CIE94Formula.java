/*
 * Stand-in for the maker's colorimetry library (com.zalnerex.colorimetry): the CIE 1994 colour
 * difference with the graphic arts weights (kL = 1, K1 = 0.045, K2 = 0.015).
 */
package com.zalnerex.colorimetry.colour_difference;

import com.zalnerex.colorimetry.CIE_ColourDifference;

/**
 * The CIE 1994 Delta E. The chroma of the first (reference) colour weighs the chroma and hue
 * differences.
 */
public class CIE94Formula extends CIE_ColourDifference {

    private static final double K1 = 0.045;
    private static final double K2 = 0.015;

    @Override
    public float delta(final float[] lab1, final float[] lab2) {
        final double l_dL = lab1[0] - lab2[0];
        final double l_c1 = Math.hypot(lab1[1], lab1[2]);
        final double l_dC = l_c1 - Math.hypot(lab2[1], lab2[2]);
        final double l_da = lab1[1] - lab2[1];
        final double l_db = lab1[2] - lab2[2];
        final double l_dH2 = Math.max(0.0, l_da * l_da + l_db * l_db - l_dC * l_dC);
        final double l_sC = 1 + K1 * l_c1;
        final double l_sH = 1 + K2 * l_c1;
        return (float) Math.sqrt(l_dL * l_dL + (l_dC / l_sC) * (l_dC / l_sC) + l_dH2 / (l_sH * l_sH));
    }
}
