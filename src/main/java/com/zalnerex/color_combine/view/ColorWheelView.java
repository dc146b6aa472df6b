/*
 * A producer view whose model is set and read as a ColorWheel.
 */
package com.zalnerex.color_combine.view;

import com.zalnerex.color_combine.model.ColorWheel;

public interface ColorWheelView extends ColorProducerView {
    
    void setModel(ColorWheel model);
    ColorWheel getModel();

}
