/*
 * A tuner view whose model is set and read as a VariateColorTuner.
 */
package com.zalnerex.color_combine.view;

import com.zalnerex.color_combine.model.VariateColorTuner;

public interface VariateColorTunerView 
        extends ColorTunerView {
    
    void setModel(VariateColorTuner model);
    VariateColorTuner getModel();

}
