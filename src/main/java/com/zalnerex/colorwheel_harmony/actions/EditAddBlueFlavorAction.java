package com.zalnerex.colorwheel_harmony.actions;

import java.awt.Color;

/**
 * Adds a blue flavor to the selected color.
 */
public class EditAddBlueFlavorAction extends AbstractAddColorFlavorAction {

    private static final String ACTION_NAME = "action.edit.add_blue";

    /**
     * Creates new EditAddBlueFlavorAction.
     */
    public EditAddBlueFlavorAction() {
        super(getString(ACTION_NAME), ACTION_NAME, Color.BLUE);
    }
}
