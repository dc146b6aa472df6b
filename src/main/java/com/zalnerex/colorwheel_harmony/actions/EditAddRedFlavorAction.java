package com.zalnerex.colorwheel_harmony.actions;

import java.awt.Color;

/**
 * Adds a red flavor to the selected color.
 */
public class EditAddRedFlavorAction extends AbstractAddColorFlavorAction {

    private static final String ACTION_NAME = "action.edit.add_red";

    /**
     * Creates new EditAddRedFlavorAction.
     */
    public EditAddRedFlavorAction() {
        super(getString(ACTION_NAME), ACTION_NAME, Color.RED);
    }
}
