/*
 * Marks the last position, position 1, and the two neighbours of the midpoint colors / 2, so 12
 * colors gives 11, 1, 5 and 7.
 */
package com.zalnerex.color_combine.model.color_schemes;

public class DoubleComplementaryColorScheme extends AbstractColorScheme {
    
    public static final String NAME = "color_scheme.double_complementary";
    
    public DoubleComplementaryColorScheme(int colors) {
        super(NAME, colors, 75);
        int l_interleave = colors / 2;
        setMask(colors - 1, true);
        setMask(1, true);
        setMask(l_interleave - 1, true);
        setMask(l_interleave + 1, true);
    }

}
