package com.zalnerex.colorwheel_harmony.actions;

import java.awt.event.ActionEvent;

/**
 * Check-box action: shows or hides the caption of the selected palette colour. The state
 * ({@code SELECTED_KEY}) is saved in the settings.
 */
public class ViewLabelSelectedColorAction extends AbstractApplicationAction {

    private static final String ACTION_NAME = "action.view.show_selected_color";

    /**
     * Creates new ViewLabelSelectedColorAction.
     */
    public ViewLabelSelectedColorAction() {
        super(getString(ACTION_NAME), ACTION_NAME);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        final boolean l_flag = Boolean.TRUE.equals(getValue(SELECTED_KEY));
        settings.setLabelSelectedColorEnabled(l_flag);
        getMainWindow().getColorCombinePanel().colorPalette.setLabelSelectedColor(l_flag);
    }
}
