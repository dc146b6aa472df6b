package com.zalnerex.colorwheel_harmony.ui.model;

import com.zalnerex.color_chart.ColorChart;
import com.zalnerex.colorwheel_harmony.model.ColorSetter;

import java.util.Collection;

/**
 * A view that lets the user browse colour charts and pick one of their colours.
 */
public interface ColorChartView {

    /**
     * Sets the colour charts the view shows.
     *
     * @param colorCharts the charts, in the order they are offered
     */
    void setColorCharts(Collection<ColorChart> colorCharts);

    /**
     * Sets the receiver of the colour the user picks in the view.
     *
     * @param colorSetter sets the picked colour as the current colour
     */
    void setColorSetter(ColorSetter colorSetter);
}
