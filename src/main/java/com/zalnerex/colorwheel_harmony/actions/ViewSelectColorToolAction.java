package com.zalnerex.colorwheel_harmony.actions;

import java.awt.event.ActionEvent;

/**
 * Selects the colour tool of the main panel: colour wheel, contrast pattern or image colour
 * picker.
 */
public class ViewSelectColorToolAction extends AbstractApplicationAction {

    private static final String COMMAND_PREFIX = "action.view.select_tool.";

    private final String mode;

    /**
     * @param mode the mode key of the tool, e.g. "mode.color_wheel"
     */
    public ViewSelectColorToolAction(String mode) {
        super(getString(mode), commandName(mode));
        this.mode = mode;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        getMainWindow().getColorCombinePanel().selectColorTool(mode);
    }

    /**
     * @param mode the mode key of the tool
     * @return the command of the action selecting the tool
     */
    public static String commandName(String mode) {
        return COMMAND_PREFIX + mode;
    }
}
