/*
 * Stand-in for the maker's colour chart library (com.zalnerex.color_chart): finds the colour of a
 * set nearest to a given colour, by one colour difference formula shared by all tables.
 */
package com.zalnerex.color_chart;

import com.zalnerex.colorimetry.CIE_ColourDifference;

import java.awt.Color;
import java.util.List;

/**
 * A lookup of the nearest colour in a list of colours.
 */
public class ColorLookupTable {

    /**
     * A colour difference formula.
     */
    public interface ColorDifferenceFormula {
        /**
         * @param c1 the reference colour
         * @param c2 the sample colour
         * @return the difference of the colours
         */
        float delta(Color c1, Color c2);
    }

    private static ColorDifferenceFormula colorDifferenceFormula = CIE_ColourDifference.getInstance(CIE_ColourDifference.CIE1976)::delta;

    private final List<Color> colors;

    /**
     * @param colors the colours to look up in; the list is read at each lookup
     */
    public ColorLookupTable(final List<Color> colors) {
        this.colors = colors;
    }

    /**
     * Sets the formula that all tables use (the CIE 1976 Delta E until set).
     *
     * @param formula the formula
     */
    public static void setColorDifferenceFormula(final ColorDifferenceFormula formula) {
        colorDifferenceFormula = formula;
    }

    /**
     * @param color the colour
     * @return the index of the nearest colour, the first of equally near ones; -1 when the list is empty
     */
    public int lookup(final Color color) {
        int l_index = -1;
        float l_min = Float.MAX_VALUE;
        for (int i = 0; i < colors.size(); i++) {
            final float l_delta = colorDifferenceFormula.delta(color, colors.get(i));
            if (l_delta < l_min) {
                l_min = l_delta;
                l_index = i;
            }
        }
        return l_index;
    }
}
