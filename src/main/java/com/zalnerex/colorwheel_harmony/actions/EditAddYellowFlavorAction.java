package com.zalnerex.colorwheel_harmony.actions;

import java.awt.Color;

/**
 * Adds a yellow flavor to the selected color.
 */
public class EditAddYellowFlavorAction extends AbstractAddColorFlavorAction {

    private static final String ACTION_NAME = "action.edit.add_yellow";

    /**
     * Creates new EditAddYellowFlavorAction.
     */
    public EditAddYellowFlavorAction() {
        super(getString(ACTION_NAME), ACTION_NAME, Color.YELLOW);
    }
}
