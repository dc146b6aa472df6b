package com.zalnerex.colorwheel_harmony.actions;

import java.awt.event.ActionEvent;

/**
 * Check-box action: shows or hides the captions of the palette colours that are not selected.
 * The state ({@code SELECTED_KEY}) is saved in the settings.
 */
public class ViewLabelPaletteColorsAction extends AbstractApplicationAction {

    private static final String ACTION_NAME = "action.view.show_palette_colors";

    /**
     * Creates new ViewLabelPaletteColorsAction.
     */
    public ViewLabelPaletteColorsAction() {
        super(getString(ACTION_NAME), ACTION_NAME);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        final boolean l_flag = Boolean.TRUE.equals(getValue(SELECTED_KEY));
        settings.setLabelPaletteColorsEnabled(l_flag);
        getMainWindow().getColorCombinePanel().colorPalette.setLabelPaletteColors(l_flag);
    }
}
