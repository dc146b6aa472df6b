/*
 * Turns off colour matching in the toolkit, clears the stored chart name and ticks this action's
 * own menu item.
 */
package com.zalnerex.colorwheel_harmony.actions;

import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;

/**
 * Turns colour matching off: no chart is matched, and that is remembered.
 */
public class ToolsSetColorMatchingNoneAction extends AbstractApplicationAction {

    public static final String ACTION_NAME = "action.tools.match_color_chart.none";

    /**
     * Creates new ToolsSetColorMatchingNoneAction.
     */
    public ToolsSetColorMatchingNoneAction() {
        super(getString(ACTION_NAME), ACTION_NAME);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        colorCombineToolkit.setColorMatchingColorSpace(null);
        // Null removes the stored key, so getMatchingColorSystem returns null afterwards.
        settings.setMatchingColorSystem(null);
        final JMenuItem l_item = application.getMenuItem(getCommand());
        // Ticked only when a menu item is registered under this command.
        if (l_item != null) {
            l_item.setSelected(true);
        }
    }
}
