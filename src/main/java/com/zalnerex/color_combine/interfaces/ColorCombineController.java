package com.zalnerex.color_combine.interfaces;

/**
 * Интерфейс контроллера приложения ColorCombine. Контроллер обеспечивает логику
 * работы с моделью и его возможности должны быть отображены связанным представлением.
 */
public interface ColorCombineController extends ColorCombineComponent{
    
    /**
     * Enabled state of the controller; the bound view is expected to reflect it.
     */
    public void setEnabled(boolean enabled);
    
    public boolean isEnabled();
}
