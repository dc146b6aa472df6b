package com.zalnerex.colorwheel_harmony.actions;

import com.zalnerex.color_chart.ColorChart;
import com.zalnerex.colorwheel_harmony.app_core.features.ColorChartsFeature;
import com.zalnerex.colorwheel_harmony.ui.swing.components.JxColorMatching;

import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;

/**
 * Shows a popup on the colour matching view with the choices of the Match colour chart menu:
 * none, the bundled charts, the loaded charts, and loading a chart.
 */
public class ToolsMatchColorChartPopupAction extends AbstractApplicationAction {

    public static final String ACTION_NAME = "action.tools.match_color_chart.popup";

    private final JxColorMatching colorMatching;

    /**
     * Creates new ToolsMatchColorChartPopupAction.
     *
     * @param colorMatching the view the popup shows on
     */
    public ToolsMatchColorChartPopupAction(JxColorMatching colorMatching) {
        super(getString(ACTION_NAME), ACTION_NAME);
        this.colorMatching = colorMatching;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        final ColorChartsFeature l_feature = (ColorChartsFeature) application.getFeature(ColorChartsFeature.ID);
        final JPopupMenu l_popup = new JPopupMenu();
        final ButtonGroup l_group = new ButtonGroup();
        addChoice(l_popup, l_group, ToolsSetColorMatchingNoneAction.ACTION_NAME);
        l_popup.addSeparator();
        for (final ColorChart l_chart : l_feature.getColorCharts()) {
            addChoice(l_popup, l_group, ToolsSetMatchingColorChartAction.commandName(l_chart.getName()));
        }
        for (int i = 0; i < l_feature.getAdditionalColorChartNumber(); i++) {
            if (l_feature.getAdditionalColorChart(i) != null) {
                addChoice(l_popup, l_group, ToolsSetMatchingColorChartAction.commandName(i));
            }
        }
        l_popup.addSeparator();
        l_popup.add(new JMenuItem(application.getAction(FileLoadColorChartAction.ACTION_NAME)));
        l_popup.show(colorMatching, colorMatching.getWidth() - l_popup.getPreferredSize().width, 0);
    }

    // a radio item for the action of the command, selected like its item in the menu bar
    private void addChoice(JPopupMenu popup, ButtonGroup group, String command) {
        final JRadioButtonMenuItem l_item = new JRadioButtonMenuItem(application.getAction(command));
        final JMenuItem l_menuItem = application.getMenuItem(command);
        l_item.setSelected(l_menuItem != null && l_menuItem.isSelected());
        group.add(l_item);
        popup.add(l_item);
    }
}
