/*
 * Controller contract for components that accept a color from outside through setColor and let
 * ColorChangeListener objects subscribe or unsubscribe, on top of the name and enable contract.
 */
package com.zalnerex.color_combine.controller.interfaces;

import com.zalnerex.color_combine.events.ColorChangeListener;
import com.zalnerex.color_combine.interfaces.ColorCombineController;

import java.awt.Color;

/**
 * Интерфейс контроллера, который потребляет цвета.
 */
public interface ColorConsumerController extends ColorCombineController{
    
    public void setColor(Color color);
    
    public void addColorChangeListener(ColorChangeListener listener);
    
    public void removeColorChangeListener(ColorChangeListener listener);
}
