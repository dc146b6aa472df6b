package com.zalnerex.color_combine.interfaces;

/**
 * Интерфейс модели приложения ColorCombine.
 */
public interface ColorCombineModel extends ColorCombineComponent{
}
