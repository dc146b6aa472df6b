package com.zalnerex.colorwheel_harmony.ui;

import com.zalnerex.colorwheel_harmony.model.ColorCombineToolkit;

/**
 * A tool shown in the colour tool panel (colour wheel, contrast pattern, image colour picker). The
 * panel turns the selected tool on and the previous one off.
 */
public interface ColorTool {

    /**
     * Turns the tool on when it gets selected.
     *
     * @param toolkit the toolkit of the application
     */
    void activateTool(ColorCombineToolkit toolkit);

    /**
     * Turns the tool off when another tool gets selected.
     */
    void deactivateTool();
}
