package com.zalnerex.colorwheel_harmony.actions;

import com.zalnerex.colorwheel_harmony.ui.swing.layout.CellLayoutManager;

import java.awt.event.ActionEvent;

/**
 * Sets the layout of the colour palette and saves it in the settings.
 */
public class ViewSelectPaletteLayoutAction extends AbstractApplicationAction {

    private static final String COMMAND_PREFIX = "action.view.palette_layout.";

    private final String layout;

    /**
     * @param layout the name of the layout, one of {@link CellLayoutManager#LAYOUTS}
     */
    public ViewSelectPaletteLayoutAction(String layout) {
        super(getString(layout), commandName(layout));
        this.layout = layout;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        getMainWindow().getColorCombinePanel().colorPalette.setLayout(CellLayoutManager.create(layout));
        settings.setColorPaletteLayout(layout);
    }

    /**
     * @param layout the name of the layout
     * @return the command of the action selecting the layout
     */
    public static String commandName(String layout) {
        return COMMAND_PREFIX + layout;
    }
}
