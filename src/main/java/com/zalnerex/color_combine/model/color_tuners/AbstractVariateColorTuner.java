/*
 * Keeps a fixed-size array of variation colors plus the last color set. setColor stores the color,
 * then calls the subclass hook variate, which fills the array through setVariation. getVariations
 * returns a copy of the array, while getColor and getOriginalColor both return the stored color.
 */
package com.zalnerex.color_combine.model.color_tuners;

import com.zalnerex.color_combine.model.VariateColorTuner;

import java.awt.Color;
import java.util.Arrays;

/**
 * Abstract implementation of the {@link VariateColorTuner}.
 * Use {@link #setVariation(int, Color)} 
 * to setup color variations of the original color.
 */
public abstract class AbstractVariateColorTuner
        implements VariateColorTuner {
    
    /**
     * Its length is fixed by the constructor and is what getVariationCount reports; entries stay
     * null until a subclass sets them.
     */
    private final Color[] variations;
    private Color color = null;
    
    public AbstractVariateColorTuner(int count) {
        variations = new Color[count];
    }
    
    /**
     * An index outside 0 to length - 1 raises a RuntimeException with a message rather than an
     * array exception.
     */
    protected void setVariation(int index, Color color) {
        if (index >= 0 && index < variations.length)
            variations[index] = color;
        
        else throw new RuntimeException("Invalid index.");
    }
    
    @Override public Color getVariation(int index) {
        if (index >= 0 && index < variations.length)
            return variations[index];
    
        throw new RuntimeException("Invalid index.");
    }
        
    @Override public Color[] getVariations() {
        return Arrays.copyOf(variations, variations.length);
    }

    @Override public final int getVariationCount() {
        return variations.length;
    }
    
    @Override public Color getColor() {
        return color;
    }

    /**
     * The color is stored before variate runs, so getColor called inside variate already sees the
     * new value.
     */
    @Override public void setColor(Color color) {
        this.color = color;
        variate(color);
    }
    
    @Override public Color getOriginalColor() {
        return color;
    }
    
    /**
     * Runs on every setColor call, null included, and decides how each variation entry is filled
     * or cleared.
     */
    protected abstract void variate(Color color);
    
    @Override public String toString() {
        return getName();
    }
    
}
