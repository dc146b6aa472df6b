package com.zalnerex.color_combine.model;

/**
 * Интерфейс цветовой схемы. Цветовая схема это маска секторов цветового колеса
 * в заданной позиции (ориентации).
 *
 */
public interface ColorScheme {
    
    /**
     * Возвращает имя цветовой схемы.
     * @return имя.
     */
    public String getName();
    
    /**
     * Возвращает битовую маску в соответствии с количеством секторов.
     */
    public boolean[] getMask();
    
    /**
     * Возвращает угол выравнивания цветовой схемы.
     * @return угол в градусах.
     */
    public double getAlignmentAngle();
}
