package com.zalnerex.colorwheel_harmony.actions;

import com.zalnerex.color_chart.ColorChart;
import com.zalnerex.colorwheel_harmony.app_core.features.ColorChartsFeature;
import com.zalnerex.colorwheel_harmony.model.ColorSpaceProvider;

import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;

/**
 * Matches colours against a colour chart, a bundled one (by name) or the one in a slot of the
 * pool of loaded charts, and remembers the chart's name in the settings.
 */
public class ToolsSetMatchingColorChartAction extends AbstractApplicationAction {

    private static final String COMMAND_PREFIX = "action.tools.match_color_chart.chart.";
    private static final String POOL_COMMAND_PREFIX = "action.tools.match_color_chart.pool.";

    /** The name of the bundled chart, or null for a pool slot. */
    private final String chartName;
    private final int poolIndex;

    /**
     * Creates the action of a bundled chart, named by the chart.
     *
     * @param chartName the name of the chart
     */
    public ToolsSetMatchingColorChartAction(String chartName) {
        super(((ColorChart) ColorSpaceProvider.getInstance().provide(chartName)).getDisplayName(),
                commandName(chartName));
        this.chartName = chartName;
        this.poolIndex = -1;
    }

    /**
     * Creates the action of a pool slot; FileLoadColorChartAction names it after the chart it loads.
     *
     * @param poolIndex the slot
     */
    public ToolsSetMatchingColorChartAction(int poolIndex) {
        super("", commandName(poolIndex));
        this.chartName = null;
        this.poolIndex = poolIndex;
    }

    /**
     * @param chartName the name of a bundled chart
     * @return the command of its action
     */
    public static String commandName(String chartName) {
        return COMMAND_PREFIX + chartName;
    }

    /**
     * @param poolIndex a slot of the pool
     * @return the command of its action
     */
    public static String commandName(int poolIndex) {
        return POOL_COMMAND_PREFIX + poolIndex;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        final ColorChart l_chart = (chartName != null)
                ? (ColorChart) ColorSpaceProvider.getInstance().provide(chartName)
                : ((ColorChartsFeature) application.getFeature(ColorChartsFeature.ID)).getAdditionalColorChart(poolIndex);
        if (l_chart == null) {
            return;
        }
        colorCombineToolkit.setColorMatchingColorSpace(l_chart);
        settings.setMatchingColorSystem(l_chart.getName());
        final JMenuItem l_item = application.getMenuItem(getCommand());
        if (l_item != null) {
            l_item.setSelected(true);
        }
    }
}
