package com.zalnerex.colorwheel_harmony.actions;

import com.zalnerex.colorwheel_harmony.ui.swing.layout.CellLayoutManager;

import java.awt.event.ActionEvent;
import java.util.Arrays;

/**
 * Steps to the previous or next palette layout, in the order of the View menu, wrapping around at
 * either end. The layout's radio menu item gets selected too.
 */
public class ViewCyclePaletteLayoutAction extends AbstractApplicationAction {

    private static final String ACTION_PREVIOUS = "action.view.previous_palette_layout";
    private static final String ACTION_NEXT = "action.view.next_palette_layout";

    private final int step;

    /**
     * @param step -1 for the previous layout, 1 for the next
     */
    public ViewCyclePaletteLayoutAction(int step) {
        super(getString(step < 0 ? ACTION_PREVIOUS : ACTION_NEXT), step < 0 ? ACTION_PREVIOUS : ACTION_NEXT);
        this.step = step;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        final String[] l_layouts = CellLayoutManager.LAYOUTS;
        final int l_index = Arrays.asList(l_layouts).indexOf(settings.getColorPaletteLayout());
        final int l_next = Math.floorMod(l_index + step, l_layouts.length);
        final String l_command = ViewSelectPaletteLayoutAction.commandName(l_layouts[l_next]);

        application.getAction(l_command).actionPerformed(e);
        application.getMenuItem(l_command).setSelected(true);
    }
}
