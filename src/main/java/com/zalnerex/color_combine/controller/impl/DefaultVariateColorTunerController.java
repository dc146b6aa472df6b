/*
 * Default variate color tuner controller that keeps the inherited behaviour unchanged and only
 * supplies the fixed name that getName returns as its identifier.
 */
package com.zalnerex.color_combine.controller.impl;

import com.zalnerex.color_combine.controller.AbstractVariateColorTunerController;

public class DefaultVariateColorTunerController extends AbstractVariateColorTunerController{

    private static final String CONTROLLER_NAME = "color_tuner_controller.default_variate_color";
    
    @Override
    public String getName() {
        return CONTROLLER_NAME;
    }
    
}
