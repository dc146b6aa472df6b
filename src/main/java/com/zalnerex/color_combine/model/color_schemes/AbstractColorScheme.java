/*
 * Holds the fixed data each color scheme reports: a name key, a color count, an alignment angle in
 * degrees and a boolean mask of that length. Subclasses switch mask positions on in their
 * constructors through setMask. getMask returns the live array, not a copy.
 */
package com.zalnerex.color_combine.model.color_schemes;

import com.zalnerex.color_combine.model.ColorScheme;

/**
 * Abstract implementation of the {@link ColorScheme}.
 */
public abstract class AbstractColorScheme implements ColorScheme {

    private final String name;
    protected final int colornum;
    private final double angleAlign;
    protected final boolean[] mask;

    protected AbstractColorScheme(String name, int colornum, double degrees) {
        this.name = name;
        this.colornum = colornum;
        this.angleAlign = degrees;
        this.mask = new boolean[colornum];
        for (int i = 0; i < colornum; ++i) mask[i] = false;
    }
    
    /**
     * An index outside 0 to colornum - 1 throws ArrayIndexOutOfBoundsException, so subclass
     * constructors fail when the count is too small.
     */
    protected void setMask(int index, boolean value) {
        mask[index] = value;
    }
    
    @Override public double getAlignmentAngle() {
        return angleAlign;
    }
    
    @Override public boolean[] getMask() {
        return mask;
    }

    @Override public String getName() {
        return name;
    }
    
}
