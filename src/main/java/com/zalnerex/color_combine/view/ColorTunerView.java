/*
 * Extends ColorCombineView without a type argument and declares a getter returning a
 * ColorTunerController.
 */
package com.zalnerex.color_combine.view;

import com.zalnerex.color_combine.controller.ColorTunerController;
import com.zalnerex.color_combine.interfaces.ColorCombineView;

public interface ColorTunerView 
        extends ColorCombineView {
    
    ColorTunerController getController();

}
