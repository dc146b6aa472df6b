package com.zalnerex.colorwheel_harmony.actions;

import java.awt.Color;

/**
 * Adds a green flavor to the selected color.
 */
public class EditAddGreenFlavorAction extends AbstractAddColorFlavorAction {

    private static final String ACTION_NAME = "action.edit.add_green";

    /**
     * Creates new EditAddGreenFlavorAction.
     */
    public EditAddGreenFlavorAction() {
        super(getString(ACTION_NAME), ACTION_NAME, Color.GREEN);
    }
}
