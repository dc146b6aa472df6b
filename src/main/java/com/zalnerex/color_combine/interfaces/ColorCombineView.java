package com.zalnerex.color_combine.interfaces;

/**
 * Интерфейс представления модели ColorCombine.
 */
public interface ColorCombineView<T extends ColorCombineController>{
    
    /**
     * Returns the controller whose logic this view displays.
     */
    public T getController();
}
