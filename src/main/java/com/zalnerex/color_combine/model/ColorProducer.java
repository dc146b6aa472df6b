package com.zalnerex.color_combine.model;

import com.zalnerex.color_combine.interfaces.ColorCombineModel;

/**
 * Интерфейс модели-поставщика цветов с заданной цветовой схемой.
 */
public interface ColorProducer extends ColorCombineModel{
    
    /**
     * Sets the scheme that restricts which colors can be produced. ColorWheel accepts null, which
     * enables every sector.
     */
    public void setColorScheme(ColorScheme scheme);
}
