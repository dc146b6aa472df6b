package com.zalnerex.color_combine.events;

import java.util.EventListener;

/**
 * Слушатель событий создания цвета {@link ColorProduceEvent}. 
 */
public interface ColorProduceListener extends EventListener{
    
    /**
     * Called with the event carrying a newly produced color.
     */
    public void colorProduced(ColorProduceEvent event);
}
