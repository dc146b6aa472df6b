/*
 * Marks three positions spaced colors / 3 apart from 0, so 12 colors gives 0, 4 and 8, and 10
 * colors gives 0, 3 and 6.
 */
package com.zalnerex.color_combine.model.color_schemes;

public class TriadicColorScheme extends AbstractColorScheme {
    
    public static final String NAME = "color_scheme.triadic";
    
    public TriadicColorScheme(int colors) {
        super(NAME, colors, 75);
        int l_interleave = colors / 3;
        setMask(0, true);
        setMask(l_interleave, true);
        setMask(l_interleave * 2, true);
    }

}
