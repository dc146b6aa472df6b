package com.zalnerex.color_combine.model;

/**
 * Tuner which generates a collectin of grayscale colors.
 */
public interface GrayscaleColorTuner extends VariateColorTuner {
    
    /**
     * Get a value of the specified color at the specified 
     * zero-based index. 
     * 
     * @param index Zero-based index of a color in collection.
     * 
     * @return Value of a color.
     */
    float getValue(int index);
    
    /**
     * Get an integer value of a color at the specified zero-based index.
     * 
     * @param index Zero-based index of a color in collection.
     * 
     * @return Integer value of a color.
     */
    int valueOf(int index);

}
