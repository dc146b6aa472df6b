/*
 * Declares a setter and getter pair for a ColorPalette model.
 */
package com.zalnerex.color_combine.view;

import com.zalnerex.color_combine.model.ColorPalette;

public interface ColorPaletteView {
    
    void setModel(ColorPalette model);
    ColorPalette getModel();

}
