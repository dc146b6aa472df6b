package com.zalnerex.colorwheel_harmony.model;

import com.zalnerex.cns.color_wheel.ColorWheelCNS;
import com.zalnerex.color_chart.ColorChart;
import com.zalnerex.color_chart.ColorChartEntry;
import com.zalnerex.colorwheel_harmony.app_core.StringTable;

import java.awt.Color;

/**
 * The details shown for a colour: its code, sRGB value and name. A colour in the colour space of
 * a colour chart is that chart's entry; any other colour is coded by its hex sRGB value and named
 * by the colour naming system set with setUCL.
 */
public final class ColorDetails {

    private static ColorWheelCNS ucl = null;

    private final Color color;
    private final ColorChartEntry entry;

    private ColorDetails(final Color color, final ColorChartEntry entry) {
        this.color = color;
        this.entry = entry;
    }

    /**
     * Sets the colour naming system for all details (the hues are named by RYBColors.COLOR_NAMES).
     *
     * @param cns the colour naming system, or null for no names
     */
    public static void setUCL(final ColorWheelCNS cns) {
        ucl = cns;
    }

    /**
     * @param color the colour
     * @return the details of the colour
     */
    public static ColorDetails getDetails(final Color color) {
        final ColorChartEntry l_entry = (color.getColorSpace() instanceof ColorChart)
                ? ((ColorChart) color.getColorSpace()).getEntry(color) : null;
        return new ColorDetails(color, l_entry);
    }

    /**
     * @return true when the colour is an entry of a colour chart
     */
    public boolean isColorChartEntry() {
        return entry != null;
    }

    /**
     * @return the chart entry of the colour, or null
     */
    public ColorChartEntry getColorChartEntry() {
        return entry;
    }

    /**
     * @return the chart code of a chart colour, else the hex sRGB value (as getValue)
     */
    public String getCode() {
        return entry != null ? entry.getCode() : getValue();
    }

    /**
     * @return the sRGB value as six hex digits, e.g. "FF8000"
     */
    public String getValue() {
        return String.format("%06X", color.getRGB() & 0xFFFFFF);
    }

    /**
     * @return the entry's name for a chart colour, else the name of its hue, or null for a gray
     */
    public String getDisplayName() {
        if (entry != null) {
            return entry.getName();
        }
        final int l_index = (ucl != null) ? ucl.getHueIndex(color) : -1;
        return (l_index >= 0 && l_index < RYBColors.COLOR_NAMES.length)
                ? StringTable.get(RYBColors.COLOR_NAMES[l_index]) : null;
    }
}
