/*
 * Variate tuner controller that, when a choice is approved, blends the chosen variation into the
 * model's current color and publishes the blended color to produce listeners.
 */
package com.zalnerex.color_combine.controller.impl;

import com.zalnerex.color_combine.controller.AbstractVariateColorTunerController;
import com.zalnerex.color_combine.events.ColorProduceEvent;
import com.zalnerex.color_combine.model.ColorMixer;

import java.awt.Color;

public class GrayscaleColorTunerController extends AbstractVariateColorTunerController{

    private static final String CONTROLLER_NAME = "color_tuner_controller.grayscale_variate";
    
    @Override
    public String getName() {
        return CONTROLLER_NAME;
    }
    
    @Override
    public void approve() {
        int l_index = getSelectedIndex();
        Color l_color = model.getColor();
        // With no current color, the variation is used as it is. Otherwise both colors are
        // averaged component by component, so red (200,0,0) and gray (100,100,100) give
        // (150,50,50).
        l_color = ((l_color == null) ? model.getVariation(l_index) : 
            ColorMixer.mix(l_color, model.getVariation(l_index)));
        
        ColorProduceEvent l_event = new ColorProduceEvent(this, l_color);
        fireColorProduced(l_event);
    }
}
