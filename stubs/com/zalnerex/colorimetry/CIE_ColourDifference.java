/*
 * Stand-in for the maker's colorimetry library (com.zalnerex.colorimetry): the CIE colour
 * difference formulas, computed in CIELab_ColorSpace.
 */
package com.zalnerex.colorimetry;

import com.zalnerex.colorimetry.colour_difference.CIE94Formula;

import java.awt.Color;

/**
 * A CIE colour difference formula (Delta E).
 */
public abstract class CIE_ColourDifference {

    /** The CIE 1976 Delta E: the distance in L*a*b*. */
    public static final int CIE1976 = 1;
    /** The CIE 1994 Delta E (graphic arts weights). */
    public static final int CIE1994 = 2;

    /**
     * @param formula CIE1976 (1) or CIE1994 (2)
     * @return the formula
     */
    public static CIE_ColourDifference getInstance(final int formula) {
        switch (formula) {
            case CIE1976:
                return new CIE76Formula();
            case CIE1994:
                return new CIE94Formula();
            default:
                throw new IllegalArgumentException("No such colour difference formula: " + formula);
        }
    }

    /**
     * @param c1 the reference colour
     * @param c2 the sample colour
     * @return the difference of the two colours
     */
    public float delta(final Color c1, final Color c2) {
        final CIELab_ColorSpace l_lab = CIELab_ColorSpace.getInstance();
        return delta(l_lab.fromRGB(c1.getRGBColorComponents(null)), l_lab.fromRGB(c2.getRGBColorComponents(null)));
    }

    /**
     * @param lab1 the reference colour in L*a*b*
     * @param lab2 the sample colour in L*a*b*
     * @return the difference of the two colours
     */
    public abstract float delta(float[] lab1, float[] lab2);

    /**
     * The CIE 1976 Delta E.
     */
    private static final class CIE76Formula extends CIE_ColourDifference {
        @Override
        public float delta(final float[] lab1, final float[] lab2) {
            final double l_dL = lab1[0] - lab2[0];
            final double l_da = lab1[1] - lab2[1];
            final double l_db = lab1[2] - lab2[2];
            return (float) Math.sqrt(l_dL * l_dL + l_da * l_da + l_db * l_db);
        }
    }
}
