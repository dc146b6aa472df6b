package com.zalnerex.color_combine.events;

import java.awt.Color;
import java.util.EventObject;

/**
 * Event of a producer that made a new color, for example a sampled wheel stripe or an approved
 * tuner variation.
 */
public class ColorProduceEvent extends EventObject {

    private final transient Color color;

    /**
     * @param source the controller that produced the color
     * @param color the produced color, may be null
     */
    public ColorProduceEvent(Object source, Color color) {
        super(source);
        this.color = color;
    }

    /**
     * Returns the produced color.
     */
    public Color getColor() {
        return color;
    }
}
