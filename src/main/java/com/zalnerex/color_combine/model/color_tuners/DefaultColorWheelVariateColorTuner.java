/*
 * Produces four variations of the set color: a shade, a tone and a tint, each at 0.4 through
 * ColorMixer, followed by the color itself.
 */
package com.zalnerex.color_combine.model.color_tuners;

import com.zalnerex.color_combine.model.ColorMixer;

import java.awt.Color;

/**
 * The default implementation of {@link VariateColorTuner} which tunes colors in a round manner.
 */
public class DefaultColorWheelVariateColorTuner extends AbstractVariateColorTuner {
    
    private static final String COLOR_ENTITY_NAME = "color_tuner.default_color_wheel";

    public DefaultColorWheelVariateColorTuner() {
        super(4);
    }

    /**
     * There is no null branch here, so setColor(null) hands null to each of the three ColorMixer
     * calls.
     */
    @Override protected void variate(Color color) {
        setVariation(0, ColorMixer.shade(color, 0.4f));
        setVariation(1, ColorMixer.tone(color, 0.4f));
        setVariation(2, ColorMixer.tint(color, 0.4f));
        setVariation(3, color);
    }

    @Override public String getName() {
        return COLOR_ENTITY_NAME;
    }
    
}
