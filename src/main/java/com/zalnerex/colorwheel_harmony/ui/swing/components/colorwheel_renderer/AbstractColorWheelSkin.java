package com.zalnerex.colorwheel_harmony.ui.swing.components.colorwheel_renderer;

import com.zalnerex.color_combine.view.renderer.ColorWheelSkin;

import java.awt.Color;
import java.awt.Paint;
import java.awt.Stroke;

/**
 * A colour wheel skin holding its values, plus the stroke of the cover's outline.
 */
public abstract class AbstractColorWheelSkin implements ColorWheelSkin {

    private final Paint paint;
    private final Color outlineColor;
    private final Color textColor;
    private final Stroke stroke;
    private final int holeSize;
    private final int outerMargin;

    /**
     * @param a_paint paint of the cover
     * @param a_outlineColor colour of the cover's outline
     * @param a_textColor colour of the texts on the cover
     * @param a_stroke stroke of the cover's outline
     * @param a_holeSize diameter of the area inside the stripes
     * @param a_outerMargin width of the cover's rim outside the stripes
     */
    protected AbstractColorWheelSkin(Paint a_paint, Color a_outlineColor, Color a_textColor, Stroke a_stroke,
            int a_holeSize, int a_outerMargin) {
        this.paint = a_paint;
        this.outlineColor = a_outlineColor;
        this.textColor = a_textColor;
        this.stroke = a_stroke;
        this.holeSize = a_holeSize;
        this.outerMargin = a_outerMargin;
    }

    /**
     * @return the stroke of the cover's outline
     */
    public Stroke getStroke() {
        return stroke;
    }

    @Override
    public boolean isTransparent() {
        return false;
    }

    @Override
    public Paint getPaint() {
        return paint;
    }

    @Override
    public Color getOutlineColor() {
        return outlineColor;
    }

    @Override
    public Color getTextColor() {
        return textColor;
    }

    @Override
    public double getRotate() {
        return 0;
    }

    @Override
    public int getHoleSize() {
        return holeSize;
    }

    @Override
    public int getOuterMargin() {
        return outerMargin;
    }
}
