package com.zalnerex.color_combine.model;

import java.awt.Color;

/**
 * Tuner which generates a collection of colors
 * particularly structured in term of µvariations.
 */
public interface VariateColorTuner extends ColorTuner {
    
    /**
     * Get color variation at the specified zero-based index.
     * 
     * @param index Zero-based index of a variation color.
     * 
     * @return Color variation of the original. 
     */
    Color getVariation(int index);
    
    /**
     * Get a collection of color µvariations.
     * 
     * @return Collection of all possible color µvariations.
     */
    Color[] getVariations();
    
    /**
     * Get number of generated color µvariations.
     * 
     * @return Number of color µvariations
     */
    int getVariationCount();

}
