/*
 * Controller contract for components that expose a color through getColor and let
 * ColorProduceListener objects subscribe to or leave the colors they create.
 */
package com.zalnerex.color_combine.controller.interfaces;

import com.zalnerex.color_combine.events.ColorProduceListener;
import com.zalnerex.color_combine.interfaces.ColorCombineController;

import java.awt.Color;

/**
 * Интерфейс контроллера, который производит цвета.
 */
public interface ColorProducerController extends ColorCombineController{

    public Color getColor();
    
    public void addColorProduceListener(ColorProduceListener listener);
    
    public void removeColorProduceListener(ColorProduceListener listener);
}
