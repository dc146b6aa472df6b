/*
 * A tuner view whose model is set and read as a GrayscaleColorTuner.
 */
package com.zalnerex.color_combine.view;

import com.zalnerex.color_combine.model.GrayscaleColorTuner;

public interface GrayscaleColorTunerView 
        extends ColorTunerView{
    
    void setModel(GrayscaleColorTuner model);
    GrayscaleColorTuner getModel();

}
