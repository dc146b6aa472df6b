package com.zalnerex.colorwheel_harmony.ui.swing;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * Makes the borders of the main panel's parts.
 */
public abstract class AbstractComponentBorderFactory {

    private AbstractComponentBorderFactory() {
    }

    /**
     * @param a_color colour of the rounded outline, null for light gray
     * @return a rounded outline with some room inside
     */
    public static Border createPanelBorder(Color a_color) {
        return BorderFactory.createCompoundBorder(
                BorderFactory.createLineBorder(a_color != null ? a_color : new Color(190, 190, 190), 1, true),
                BorderFactory.createEmptyBorder(4, 4, 4, 4));
    }
}
