/*
 * Marks four positions spaced colors / 4 apart from 0 with a 15 degree alignment, so 12 colors
 * gives 0, 3, 6 and 9.
 */
package com.zalnerex.color_combine.model.color_schemes;

public class TetradicColorScheme extends AbstractColorScheme {
    
    public static final String NAME = "color_scheme.tetradic";
    
    public TetradicColorScheme(int colors) {
        super(NAME, colors, 15);
        // Integer division floors the spacing, so 10 colors gives 0, 2, 4 and 6.
        int l_interleave = colors / 4;
        setMask(0, true);
        setMask(l_interleave, true);
        setMask(l_interleave * 2, true);
        setMask(l_interleave * 3, true);
    }

}
