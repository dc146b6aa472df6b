package com.zalnerex.color_combine.events;

import java.util.EventListener;

/**
 * Слушатель событий установки цвета {@link ColorChangeEvent}.
 */
public interface ColorChangeListener extends EventListener{
    
    /**
     * Called with the event describing a color that was set on a consumer.
     */
    public void colorChanged(ColorChangeEvent event);
}
