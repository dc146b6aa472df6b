/*
 * Derives nine variations from one color in a 3 by 3 grid stored row by row. The top row holds
 * tints at 0.1, 0.2 and 0.3, and the bottom row holds shades at the same amounts. The middle row
 * puts the color itself at the center between two adjustments by DEFAULT_DEVIATION of opposite
 * sign. Callers locate a cell with indexAt, bounded by getColumnCount and getRowCount.
 */
package com.zalnerex.color_combine.model.color_tuners;

import com.zalnerex.color_combine.model.ColorMixer;

import java.awt.Color;

/**
 * The default implementation of {@link VariateColorTuner} which tunes colors in a column/row manner.
 * Use {@link #indexAt(int, int)} to get color position in a tuned color array,
 * as well as {@link #getColumnCount()} {@link #getRowCount()} to get bounds of possible inputs.
 */
public class Default3X3VariateColorTuner extends AbstractVariateColorTuner {
    
    private static final String COLOR_ENTITY_NAME = "color_tuner.3x3_variate";
    private static final int DEFAULT_ROW_COUNT = 3;
    private static final int DEFAULT_COLUMN_COUNT = 3;
    
    protected static final float DEFAULT_DEVIATION = 0.1f;
    
    protected final int columnCount;
    protected final int rowCount;
    
    /**
     * Equals rows times columns, the same length passed to super, and bounds the loop that clears
     * every entry.
     */
    private final int count;
    
    public Default3X3VariateColorTuner() {
        super(DEFAULT_ROW_COUNT * DEFAULT_COLUMN_COUNT);
        this.rowCount = DEFAULT_ROW_COUNT;
        this.columnCount = DEFAULT_COLUMN_COUNT;
        count = rowCount * columnCount;
    }
    
    /**
     * Row-major layout: column 2, row 1 gives 1 * 3 + 2 = 5, the right cell of the middle row.
     */
    public final int indexAt(int column, int row) {
        return row * columnCount + column;
    }
    
    public final int getColumnCount() {
        return columnCount;
    }
    
    public final int getRowCount() {
        return rowCount;
    }

    @Override protected void variate(Color color) {
        // A null color clears all nine entries and returns before any ColorMixer call.
        if (color == null) {
            for (int i = 0; i < count; ++i)
                setVariation(i, null);
            return;
        }
        
        setVariation(0, ColorMixer.tint(color, 0.1f));
        setVariation(1, ColorMixer.tint(color, 0.2f));
        setVariation(2, ColorMixer.tint(color, 0.3f));
        
        // Grays use ColorMixer.adjust on the last argument instead of tone, with the sign flipped
        // relative to the tone call.
        setVariation(3, !isGrayscale(color) ? ColorMixer.tone(color, -DEFAULT_DEVIATION)
                : ColorMixer.adjust(color, 0.0f, 0.0f, DEFAULT_DEVIATION));
        setVariation(4, color);
        setVariation(5, !isGrayscale(color) ? ColorMixer.tone(color, DEFAULT_DEVIATION)
                : ColorMixer.adjust(color, 0.0f, 0.0f, -DEFAULT_DEVIATION));
        
        setVariation(6, ColorMixer.shade(color, 0.1f));
        setVariation(7, ColorMixer.shade(color, 0.2f));
        setVariation(8, ColorMixer.shade(color, 0.3f));
    }

    @Override public String getName() {
        return COLOR_ENTITY_NAME;
    }
    
    /**
     * A color counts as gray when red, green and blue are equal; alpha is not compared.
     */
    protected static boolean isGrayscale(Color c) {
        int g = c.getGreen();
        return c.getRed() == g && g == c.getBlue();
    }
    
}
