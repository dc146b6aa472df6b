package com.zalnerex.colorwheel_harmony.ui.swing;

import com.zalnerex.colorwheel_harmony.ui.swing.components.colorwheel_renderer.AbstractColorWheelSkin;

import java.awt.BasicStroke;
import java.awt.Color;

/**
 * Makes the skins of the colour wheel.
 */
public abstract class AbstractColorWheelSkinFactory {

    private AbstractColorWheelSkinFactory() {
    }

    /**
     * @return the light gray cover the program starts with
     */
    public static AbstractColorWheelSkin createDefaultColorWheelSkin() {
        return new AbstractColorWheelSkin(new Color(238, 238, 238), new Color(150, 150, 150),
                new Color(80, 80, 80), new BasicStroke(1.5f), 120, 14) {
        };
    }
}
