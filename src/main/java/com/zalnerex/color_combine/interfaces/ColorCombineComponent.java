package com.zalnerex.color_combine.interfaces;

/**
 * Интерфейс компонента приложения ColorCombine.
 */
public interface ColorCombineComponent {
    
    /**
     * Возвращает имя компонента приложения.
     * @return имя компонента.
     */
    public String getName();
}
