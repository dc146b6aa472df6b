/*
 * Concrete color preview controller that takes all its behaviour from the abstract base class and
 * only supplies the fixed name that getName returns.
 */
package com.zalnerex.color_combine.controller.impl;

import com.zalnerex.color_combine.controller.AbstractColorPreviewController;

public class DefaultColorPreviewController extends AbstractColorPreviewController{

    private static final String CONTROLLER_NAME = "controller.color_preview";
    
    @Override
    public String getName() {
        return CONTROLLER_NAME;
    }
    
}
