/*
 * Marks mask positions 0, 1 and 2 with a 45 degree alignment, so fewer than three colors makes the
 * constructor throw.
 */
package com.zalnerex.color_combine.model.color_schemes;

/**
 * Color scheme combining three adjacent colors.
 */
public class AnalogousColorScheme extends AbstractColorScheme {
    
    public static final String NAME = "color_scheme.analogous";
    
    public AnalogousColorScheme(int colors) {
        super(NAME, colors, 45);
        setMask(0, true);
        setMask(1, true);
        setMask(2, true);
    }

}
