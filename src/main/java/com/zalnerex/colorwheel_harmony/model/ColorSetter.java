package com.zalnerex.colorwheel_harmony.model;

import java.awt.Color;

/**
 * Sets colors chosen elsewhere (the color chart window) as the selected palette color.
 */
public class ColorSetter {

    private final ColorCombineToolkit toolkit;

    /**
     * @param toolkit the toolkit receiving the colors
     */
    public ColorSetter(ColorCombineToolkit toolkit) {
        this.toolkit = toolkit;
    }

    /**
     * Sets the color as the selected palette color.
     */
    public void setColor(Color color) {
        toolkit.setColor(color);
    }
}
