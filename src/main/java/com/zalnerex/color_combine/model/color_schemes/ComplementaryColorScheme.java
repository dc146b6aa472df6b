/*
 * Marks position 0 and the opposite position colors / 2, so 12 colors gives positions 0 and 6.
 */
package com.zalnerex.color_combine.model.color_schemes;

public class ComplementaryColorScheme extends AbstractColorScheme {
    
    public static final String NAME = "color_scheme.complementary";
    
    public ComplementaryColorScheme(int colors) {
        super(NAME, colors, 75);
        setMask(0, true);
        setMask(colors / 2, true);
    }

}
