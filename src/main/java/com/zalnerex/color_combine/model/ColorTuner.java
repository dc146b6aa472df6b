/*
 * Model contract for a tuner that stores a current color and also reports an original color
 * through a separate getter.
 */
package com.zalnerex.color_combine.model;

import com.zalnerex.color_combine.interfaces.ColorCombineModel;

import java.awt.Color;

/**
 * Интерфейс простой модели настройщика цвета.
 */
public interface ColorTuner extends ColorCombineModel{
    
    public void setColor(Color color);
    
    public Color getColor();
    
    public Color getOriginalColor();
}
