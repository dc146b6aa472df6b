package com.zalnerex.colorwheel_harmony.app_core.features;

import com.zalnerex.app_skeleton.AbstractFeature;
import com.zalnerex.color_chart.ColorChart;
import com.zalnerex.colorwheel_harmony.model.ColorChartManager;
import com.zalnerex.colorwheel_harmony.model.ColorCombineToolkit;
import com.zalnerex.colorwheel_harmony.model.ColorSpaceProvider;
import com.zalnerex.colorwheel_harmony.resources.HarmonyResources;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.JMenuItem;

/**
 * The colour charts: the charts bundled with the program and a pool of slots for charts loaded at
 * run time, each slot with its (at first hidden) menu item. Every chart is registered with the
 * ColorChartManager of ColorSpaceProvider, so that ColorSpaceProvider.provide finds it by name.
 */
public class ColorChartsFeature extends AbstractFeature {

    public static final int ID = 12;
    public static final String NAME = "feature.color_charts";

    /** The bundled charts: files color_charts/NAME.txt beside HarmonyResources. */
    private static final String[] BUNDLED_CHARTS = {"css_named_colours"};
    private static final String CHART_FOLDER = "color_charts/";
    private static final int POOL_SIZE = 4;

    private final List<ColorChart> colorCharts = new ArrayList<>();
    private final ColorChart[] additionalColorCharts = new ColorChart[POOL_SIZE];
    private JMenuItem[] additionalMenuItems = new JMenuItem[0];
    private int nextSlot = 0;
    private ColorCombineToolkit toolkit = null;

    /**
     * Reads the bundled charts.
     */
    public ColorChartsFeature() {
        super(ID, NAME);
        for (final String l_name : BUNDLED_CHARTS) {
            try (Reader l_reader = new InputStreamReader(
                    HarmonyResources.class.getResourceAsStream(CHART_FOLDER + l_name + ".txt"), StandardCharsets.UTF_8)) {
                final ColorChart l_chart = ColorChartManager.readColorChart(l_reader, l_name, l_name);
                colorCharts.add(l_chart);
                getColorChartManager().addColorChart(l_chart);
            } catch (IOException | ParseException ex) {
                throw new IllegalStateException("Bundled colour chart " + l_name + " is damaged", ex);
            }
        }
    }

    /**
     * @return the bundled charts
     */
    public Collection<ColorChart> getColorCharts() {
        return Collections.unmodifiableList(colorCharts);
    }

    /**
     * @return the number of slots for charts loaded at run time
     */
    public int getAdditionalColorChartNumber() {
        return POOL_SIZE;
    }

    /**
     * @param menuItems the menu items of the slots, one a slot
     */
    public void setAdditionalColorChartMenuItems(final JMenuItem[] menuItems) {
        additionalMenuItems = menuItems;
    }

    /**
     * @param index the slot
     * @return the chart in the slot, or null
     */
    public ColorChart getAdditionalColorChart(final int index) {
        return additionalColorCharts[index];
    }

    /**
     * Puts a loaded chart into the next slot (after the last one the first again), registers it and
     * shows the slot's menu item.
     *
     * @param chart the chart
     * @return the slot
     */
    public int addAdditionalColorChart(final ColorChart chart) {
        final int l_slot = nextSlot;
        nextSlot = (nextSlot + 1) % POOL_SIZE;
        additionalColorCharts[l_slot] = chart;
        getColorChartManager().addColorChart(chart);
        if (l_slot < additionalMenuItems.length) {
            additionalMenuItems[l_slot].setVisible(true);
        }
        return l_slot;
    }

    /**
     * @param toolkit the toolkit that matches colours against the charts
     */
    public void setToolkit(final ColorCombineToolkit toolkit) {
        this.toolkit = toolkit;
    }

    private static ColorChartManager getColorChartManager() {
        return ColorSpaceProvider.getInstance().getColorChartManager();
    }
}
