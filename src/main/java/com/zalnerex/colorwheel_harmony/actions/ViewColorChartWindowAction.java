/*
 * Makes the main window's colour chart window visible and raises it above other windows.
 */
package com.zalnerex.colorwheel_harmony.actions;

import com.zalnerex.colorwheel_harmony.ui.ColorChartWindow;

import java.awt.event.ActionEvent;

/**
 * Shows the colour chart window of the main window.
 */
public class ViewColorChartWindowAction extends AbstractApplicationAction {

    private static final String ACTION_NAME = "action.view.color_chart_window";

    /**
     * Creates new ViewColorChartWindowAction.
     */
    public ViewColorChartWindowAction() {
        super(getString(ACTION_NAME), ACTION_NAME);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        final ColorChartWindow l_window = getMainWindow().getColorChartWindow();
        l_window.setVisible(true);
        // Raises it even when it was already open but hidden behind other windows.
        l_window.toFront();
    }
}
