/*
 * Builds a fixed ten-step gray ramp once in the constructor and keeps it for the object's life,
 * since variate does nothing and setColor only stores the color. getValue returns the step
 * fraction behind each gray.
 */
package com.zalnerex.color_combine.model.color_tuners;

import com.zalnerex.color_combine.model.GrayscaleColorTuner;

import java.awt.Color;

public class GrayscaleVariateColorTuner 
        extends AbstractVariateColorTuner
        implements GrayscaleColorTuner {
    
    private static final String COLOR_ENTITY_NAME = "color_tuner.grayscale_variate";
    private static final int SCALE_SIZE = 10;
    
    private final float[] values = new float[SCALE_SIZE];
    
    public GrayscaleVariateColorTuner() {
        super(SCALE_SIZE);
        
        for (int i = 0; i < SCALE_SIZE; ++i) {
            // Step i is i / 9, running from 0 to 1; step 4 gives 0.444, and (int)(0.444 * 255) =
            // 113 for every channel.
            final float l_value = i / (float) (SCALE_SIZE - 1);
            final int l_int = (int) (l_value * 255);
            
            values[i] = l_value;
            
            setVariation(i, new Color(l_int, l_int, l_int));
        }
    }

    @Override protected void variate(Color color) {
        // empty due to grayscale scaling
    }

    @Override public String getName() {
        return COLOR_ENTITY_NAME;
    }

    /**
     * Indexes outside 0 to 9 throw ArrayIndexOutOfBoundsException.
     */
    @Override public float getValue(int index) {
        return values[index];
    }

    /**
     * Returns a one-based position, so index 0 gives 1; it does not read values.
     */
    @Override public int valueOf(int index) {
        return index + 1;
    }
    
}
