/*
 * Declares a component that is given a ColorPalette to show and that also listens for Swing change
 * events and AWT item events.
 */
package com.zalnerex.color_combine.view;

import com.zalnerex.color_combine.interfaces.ColorCombineComponent;
import com.zalnerex.color_combine.model.ColorPalette;

import java.awt.event.ItemListener;

import javax.swing.event.ChangeListener;

public interface ColorPalettePreview 
        extends ColorCombineComponent,
            ChangeListener,
            ItemListener {

    void setColorPalette(ColorPalette palette);
    
}
