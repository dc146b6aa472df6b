package com.zalnerex.color_combine;

import java.awt.Color;

/**
 * Compares two {@link java.awt.Color} objects and returns their difference.
 */
public interface ColorDifferenceFormula {

    /**
     * Compares two colors and returns their difference.
     * The result depends on the algorithm of the implementation of the formula.
     *
     * @param color1 the first color for the comparison
     * @param color2 the second color for the comparison
     * @return the difference between the specified colors
     */
    public float getDifference(Color color1, Color color2);

} // end of ColorDifferenceFormula
