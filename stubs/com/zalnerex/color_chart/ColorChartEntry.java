/*
 * Stand-in for the maker's colour chart library (com.zalnerex.color_chart): one colour of a chart,
 * with its code and name.
 */
package com.zalnerex.color_chart;

import java.awt.Color;

/**
 * An entry of a colour chart.
 */
public class ColorChartEntry {

    private final ColorChart chart;
    private final String code;
    private final String name;
    private final Color color;

    ColorChartEntry(final ColorChart chart, final String code, final String name, final Color color) {
        this.chart = chart;
        this.code = code;
        this.name = name;
        this.color = color;
    }

    public ColorChart getColorChart() {
        return chart;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * @return the colour, in the colour space of the chart
     */
    public Color getColor() {
        return color;
    }
}
