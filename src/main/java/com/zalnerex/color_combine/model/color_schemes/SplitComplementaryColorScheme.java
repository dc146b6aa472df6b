/*
 * Marks position 0 and the two neighbours of the opposite position colors / 2, so 12 colors gives
 * 0, 5 and 7.
 */
package com.zalnerex.color_combine.model.color_schemes;

public class SplitComplementaryColorScheme extends AbstractColorScheme {
    
    public static final String NAME = "color_scheme.split_complementary";
    
    public SplitComplementaryColorScheme(int colors) {
        super(NAME, colors, 75);
        int l_index = colors / 2;
        setMask(0, true);
        setMask(l_index - 1, true);
        setMask(l_index + 1, true);
    }

}
