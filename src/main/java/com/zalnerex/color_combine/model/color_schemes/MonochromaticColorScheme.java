/*
 * Marks only mask position 0, so the scheme selects a single color at 75 degrees alignment.
 */
package com.zalnerex.color_combine.model.color_schemes;

public class MonochromaticColorScheme extends AbstractColorScheme {
    
    public static final String NAME = "color_scheme.monochromatic";
    
    public MonochromaticColorScheme(int colors) {
        super(NAME, colors, 75);
        setMask(0, true);
    }
    
}
