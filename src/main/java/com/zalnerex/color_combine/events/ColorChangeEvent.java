package com.zalnerex.color_combine.events;

import java.awt.Color;
import java.util.EventObject;

/**
 * Event of a consumer whose color was set from outside.
 */
public class ColorChangeEvent extends EventObject {

    private final transient Color color;

    /**
     * @param source the controller whose color was set
     * @param color the color that was set, may be null
     */
    public ColorChangeEvent(Object source, Color color) {
        super(source);
        this.color = color;
    }

    /**
     * Returns the color that was set.
     */
    public Color getColor() {
        return color;
    }
}
