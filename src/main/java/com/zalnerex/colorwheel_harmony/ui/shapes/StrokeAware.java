package com.zalnerex.colorwheel_harmony.ui.shapes;

import java.awt.Rectangle;

/**
 * Shape helpers that take the width of the outline stroke into account.
 */
public final class StrokeAware {

    private StrokeAware() {
    }

    /**
     * A stroke is drawn centred on the outline, so the stroked rectangle covers half the stroke
     * width more on every side.
     *
     * @param a_rectangle the outlined rectangle
     * @param a_strokeWidth the width of its outline
     * @return the area the outlined rectangle covers
     */
    public static Rectangle createOverlayRectangle(Rectangle a_rectangle, float a_strokeWidth) {
        int l_half = (int) Math.ceil(a_strokeWidth / 2);
        return new Rectangle(a_rectangle.x - l_half, a_rectangle.y - l_half,
                a_rectangle.width + l_half * 2, a_rectangle.height + l_half * 2);
    }
}
